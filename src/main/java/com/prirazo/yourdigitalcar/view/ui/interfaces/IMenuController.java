/*
 * Deprecated contract for a menu: set title, query open state, close.
 */
package com.prirazo.yourdigitalcar.view.ui.interfaces;

@Deprecated
public interface IMenuController {

    void setTitle(String title);

    boolean isOpen();

    void close();

}
