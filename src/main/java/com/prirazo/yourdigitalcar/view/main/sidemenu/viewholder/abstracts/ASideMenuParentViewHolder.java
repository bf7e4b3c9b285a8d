/*
 * Base for side menu parent rows in the expandable list, requiring each subclass to fill its views
 * from a group element through bind.
 */
package com.prirazo.yourdigitalcar.view.main.sidemenu.viewholder.abstracts;

import android.view.View;

import androidx.annotation.NonNull;

import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.prirazo.yourdigitalcar.view.main.sidemenu.model.SideMenuItemGroupElement;

public abstract class ASideMenuParentViewHolder extends ParentViewHolder {
  public ASideMenuParentViewHolder(@NonNull View itemView) {
    super(itemView);
  }
  public abstract void bind(SideMenuItemGroupElement item);
}
