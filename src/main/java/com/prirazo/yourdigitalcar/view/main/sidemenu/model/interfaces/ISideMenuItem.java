/*
 * Contract for side menu entries, which expose a string identifier.
 */
package com.prirazo.yourdigitalcar.view.main.sidemenu.model.interfaces;

public interface ISideMenuItem {
  String getId();
}
