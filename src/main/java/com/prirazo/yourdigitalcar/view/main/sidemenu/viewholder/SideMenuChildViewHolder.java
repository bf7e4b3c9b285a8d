/*
 * Binds a side menu child row: bind stores the item and shows its label, and a click listener
 * installed once in the constructor forwards the bound item to the adapter listener.
 */
package com.prirazo.yourdigitalcar.view.main.sidemenu.viewholder;

import android.view.View;
import android.widget.TextView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.main.sidemenu.SideMenuAdapter;
import com.prirazo.yourdigitalcar.view.main.sidemenu.model.SideMenuItem;
import com.prirazo.yourdigitalcar.view.main.sidemenu.model.interfaces.ISideMenuItem;
import com.prirazo.yourdigitalcar.view.main.sidemenu.viewholder.abstracts.ASideMenuChildViewHolder;

public class SideMenuChildViewHolder extends ASideMenuChildViewHolder {
  /**
   * Read at click time, so a click reports whichever item the recycled holder was last bound to.
   */
  private ISideMenuItem item;
  private final SideMenuAdapter.SideMenuAdapterListener listener;
  private TextView label;

  public SideMenuChildViewHolder(View itemView, SideMenuAdapter.SideMenuAdapterListener listener) {
    super(itemView);
    this.listener = listener;
    label = itemView.findViewById(R.id.menu_child_label);
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Clicks are dropped when no listener was supplied.
        if (SideMenuChildViewHolder.this.listener != null) {
          SideMenuChildViewHolder.this.listener.onItemClicked(item);
        }
      }
    });
  }

  @Override public void bind(SideMenuItem item) {
    this.item = item;
    this.label.setText(item.getLabel());
  }
}
