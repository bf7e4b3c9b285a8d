/*
 * Base for plain text bot messages: fixes type to 0, allows the avatar and enables render delay,
 * leaving action type, label and text to subclasses.
 */
package com.prirazo.yourdigitalcar.view.modelview.abstracts;

public abstract class ATextMsgModelView extends ABotMessageModelView {
    public static final int TYPE = 0;

    public ATextMsgModelView() {
        type = TYPE;
        avatarAllowed = true;
        isRenderingDelayAvailable = true;
    }

    public abstract String getActionType();

    public abstract String getLabel();

    public abstract String getText();
}
