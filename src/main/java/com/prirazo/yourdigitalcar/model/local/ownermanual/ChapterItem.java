/*
 * Parcelable node of the owner manual tree, walked by getParent and getChildren; isBookmap marks
 * the root.
 */
package com.prirazo.yourdigitalcar.model.local.ownermanual;

import android.os.Parcelable;

import java.util.List;

public interface ChapterItem extends Parcelable {
    ChapterItem getParent();

    String getTitle();

    boolean isSelectable();

    List<ChapterItem> getChildren();

    String getIconPath(String manualPath);

    boolean isBookmap();
}
