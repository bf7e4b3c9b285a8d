/*
 * Holds the list of MenuDrawerItem entries for a drawer menu behind plain accessors, and toString
 * prints that list.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.modelview.main.MenuDrawerItem;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

import java.util.List;

public class MainViewModel implements IMVPViewModel {

    private List<MenuDrawerItem> menuItemList;

    public List<MenuDrawerItem> getMenuItemList() {
        return menuItemList;
    }

    public void setMenuItemList(List<MenuDrawerItem> menuItemList) {
        this.menuItemList = menuItemList;
    }

    @Override
    public String toString() {
        return "MainViewModel{" +
                "menuItemList=" + menuItemList +
                '}';
    }
}
