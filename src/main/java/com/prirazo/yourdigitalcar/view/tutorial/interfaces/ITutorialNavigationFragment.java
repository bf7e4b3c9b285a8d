package com.prirazo.yourdigitalcar.view.tutorial.interfaces;

/**
 * A tutorial fragment that handles back by moving to its previous page.
 */
public interface ITutorialNavigationFragment {

    /**
     * @return false when there is no previous page, so the activity runs its default back.
     */
    boolean goToPreviousPage();
}
