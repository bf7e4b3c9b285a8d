/*
 * Side menu callbacks for a selection, which passes a previous id, and for closing the menu.
 */
package com.prirazo.yourdigitalcar.view.main.interfaces;

public interface ISideMenuController {

    void onItemSelected(String previousId);

    void closeMenu();
}
