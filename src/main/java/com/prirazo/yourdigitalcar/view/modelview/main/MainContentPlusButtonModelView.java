/*
 * Card with no fields of its own; its constructor only sets the inherited type field to this
 * class's TYPE of 6, and the class is marked deprecated.
 */
package com.prirazo.yourdigitalcar.view.modelview.main;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.AMainContentCardModelView;

/**
 * Should not be using this modelview object.
 */
@Deprecated
public class MainContentPlusButtonModelView extends AMainContentCardModelView{

    public static final int TYPE = 6;

    public MainContentPlusButtonModelView(){
        super();
        type = TYPE;
    }

}
