/*
 * Two-method contract to show or hide a loading indicator.
 */
package com.prirazo.yourdigitalcar.view.ui.helper.loading.interfaces;

public interface LoadingFacade {
    void hide();

    void show();
}
