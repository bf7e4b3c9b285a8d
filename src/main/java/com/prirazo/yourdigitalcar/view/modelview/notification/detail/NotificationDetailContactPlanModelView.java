/*
 * Pairs an image reference with the list of contact plan rows. The list is stored and returned as
 * the same reference, so later changes by the caller show through.
 */
package com.prirazo.yourdigitalcar.view.modelview.notification.detail;

import java.util.List;

@SuppressWarnings({"unused","WeakerAccess"})
public class NotificationDetailContactPlanModelView {
    private String image;
    private List<NotificationDetailContactPlanItemModelView> itemList;

    public String getImage() {
        return image;
    }

    public List<NotificationDetailContactPlanItemModelView> getItemList() {
        return itemList;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setItemList(List<NotificationDetailContactPlanItemModelView> itemList) {
        this.itemList = itemList;
    }

    // Only itemList is printed; image is left out of the output.
    @Override
    public String toString() {
        return "NotificationDetailContactPlanModelView{" +
                "itemList=" + itemList +
                '}';
    }
}
