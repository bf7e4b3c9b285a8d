package com.prirazo.yourdigitalcar.view.ownermanual;

import java.io.Serializable;

/**
 * One row of the owner's manual bottom dialog: a title and its image, handed over in the dialog's
 * arguments as a Serializable list.
 */
public class BottomDialogDto implements Serializable {
    private String title;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
