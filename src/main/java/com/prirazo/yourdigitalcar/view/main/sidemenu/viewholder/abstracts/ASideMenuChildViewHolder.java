/*
 * Base for side menu child rows in the expandable list, requiring subclasses to fill their views
 * from a SideMenuItem through bind.
 */
package com.prirazo.yourdigitalcar.view.main.sidemenu.viewholder.abstracts;

import android.view.View;

import androidx.annotation.NonNull;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.prirazo.yourdigitalcar.view.main.sidemenu.model.SideMenuItem;

public abstract class ASideMenuChildViewHolder extends ChildViewHolder {
  public ASideMenuChildViewHolder(@NonNull View itemView) {
    super(itemView);
  }

  public abstract void bind(SideMenuItem item);
}
