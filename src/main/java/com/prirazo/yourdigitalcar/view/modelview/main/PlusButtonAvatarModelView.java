/*
 * Gives a CarAvatarModelView a fixed id at construction, so isPlusButton can recognise it by a
 * case-insensitive id match.
 */
package com.prirazo.yourdigitalcar.view.modelview.main;

public class PlusButtonAvatarModelView extends CarAvatarModelView {

    private static final String KEY_FAKE_ID = "_plus_button";

    public PlusButtonAvatarModelView() {
        setId(KEY_FAKE_ID);
    }

    public static boolean isPlusButton(CarAvatarModelView content) {
        return KEY_FAKE_ID.equalsIgnoreCase(content.getId());
    }

}
