/*
 * Binds a secondary side menu group row that shows only a selection marker, a title and, for
 * groups with children, an expansion arrow. Groups with children expand on click; the rest send
 * their bound element to the adapter listener, read when the click happens.
 */
package com.prirazo.yourdigitalcar.view.main.sidemenu.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.main.sidemenu.SideMenuAdapter;
import com.prirazo.yourdigitalcar.view.main.sidemenu.model.SideMenuItemGroupElement;
import com.prirazo.yourdigitalcar.view.main.sidemenu.viewholder.abstracts.ASideMenuParentViewHolder;

import org.apache.commons.lang3.StringUtils;

public class SideMenuParentSecondaryViewHolder extends ASideMenuParentViewHolder {
  private final View selectedView;
  private final TextView titleView;
  private final ImageView arrowView;
  private final SideMenuAdapter.SideMenuAdapterListener listener;
  private SideMenuItemGroupElement element;

  public SideMenuParentSecondaryViewHolder(View itemView, SideMenuAdapter.SideMenuAdapterListener listener) {
    super(itemView);
    this.listener = listener;
    selectedView = itemView.findViewById(R.id.menu_view_selected);
    titleView = itemView.findViewById(R.id.menu_section_secondary_title);

    arrowView = itemView.findViewById(R.id.menu_section_arrow);
  }

  /**
   * True only once bound to an element with at least one child.
   */
  @Override public boolean shouldItemViewClickToggleExpansion() {
    return element != null && !element.getChildList().isEmpty();
  }

  @Override public void bind(SideMenuItemGroupElement item) {
    this.element = item;

    this.selectedView.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
    // A null label is shown as an empty string.
    SymbolUiUtils.setFormattedText(this.titleView, StringUtils.defaultString(item.getLabel()));

    boolean showArrow = !item.getChildList().isEmpty();
    this.arrowView.setVisibility(showArrow ? View.VISIBLE : View.GONE);
    this.arrowView.setImageResource(isExpanded() ? R.drawable.accordion_opened : R.drawable.accordion_closed);

    // The click behaviour is chosen anew on each bind, since the same holder may be rebound to a
    // group with or without children.
    if (showArrow) setMainItemClickToExpand();
    else itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Clicks are ignored when no listener was supplied.
        if (listener != null) {
          listener.onItemClicked(element);
        }
      }
    });
  }
}
