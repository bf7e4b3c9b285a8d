/*
 * Divider row of the side menu, held as a parent view holder; it shows no item data, so binding
 * changes nothing.
 */
package com.prirazo.yourdigitalcar.view.main.sidemenu.viewholder;

import android.view.View;

import com.prirazo.yourdigitalcar.view.main.sidemenu.model.SideMenuItemGroupElement;
import com.prirazo.yourdigitalcar.view.main.sidemenu.viewholder.abstracts.ASideMenuParentViewHolder;

public class SideMenuDividerViewHolder extends ASideMenuParentViewHolder {
  public SideMenuDividerViewHolder(View itemView) {
    super(itemView);
  }

  @Override public void bind(SideMenuItemGroupElement item) {
  }
}
