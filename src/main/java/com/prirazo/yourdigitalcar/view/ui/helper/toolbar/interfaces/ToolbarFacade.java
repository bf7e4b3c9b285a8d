/*
 * Declares three show overloads that display a toolbar with a title, optionally with a command and
 * an explicit style.
 */
package com.prirazo.yourdigitalcar.view.ui.helper.toolbar.interfaces;

import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;

public interface ToolbarFacade {

    void show(String title);

    void show(String title, ToolbarHelper.IToolbarCommand command);

    void show(String title, ToolbarHelper.ToolbarStyle style, ToolbarHelper.IToolbarCommand command);

}
