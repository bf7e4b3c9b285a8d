package com.prirazo.yourdigitalcar.view.tutorial;

/**
* Tutorial activity result listener
*/
public interface ITutorialActivityResultListener {
    /**
     * TutorialPagerFragment calls this on submit, and on skip when the tutorial is not a first
     * access.
     */
    void onTutorialFinished();}
