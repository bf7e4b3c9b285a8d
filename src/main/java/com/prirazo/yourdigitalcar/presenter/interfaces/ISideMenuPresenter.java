/*
 * Declares a plain IMVPPresenter for the side menu: selecting by index or by item, logging out,
 * closing the menu, and opening a URL string.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.ISideMenuView;
import com.prirazo.yourdigitalcar.view.main.sidemenu.model.interfaces.ISideMenuItem;
import com.fennelia.android.mvp.presenter.IMVPPresenter;

public interface ISideMenuPresenter extends IMVPPresenter<ISideMenuView> {
    void selectMenuIndex(int menuSelected);
    void onMenuItemSelected(ISideMenuItem item);
    void onLogoutClicked();
    void closeMenu();
    void openMenuUrl(String url);
}
