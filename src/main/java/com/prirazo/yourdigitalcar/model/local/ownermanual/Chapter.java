/*
 * Middle node of the owner manual tree: a title, a list of children, an optional menu code that
 * names its icon, and a Bookmap parent. The parent is never parcelled; a rebuilt chapter receives
 * it from Bookmap's Parcel constructor and in turn sets itself as the parent of its Topichead and
 * Topicref children.
 */
package com.prirazo.yourdigitalcar.model.local.ownermanual;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class Chapter implements ChapterItem, Parcelable {
    String title;
    private List<ChapterItem> children;
    private String menuCode;
    private Bookmap parent;

    public Chapter() {}

    public void setChildren(List<ChapterItem> children) {
        this.children = children;
    }

    @Override
    public ChapterItem getParent() {
        return parent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public List<ChapterItem> getChildren() {
        return children;
    }

    @Override
    public String getIconPath(String manualPath) {
        if (!StringUtils.isEmpty(menuCode)) {
            String iconName = "_MENU_" + menuCode + ".png";
            return "file://" + manualPath + "/" + iconName;
        }
        return "";
    }

    @Override
    public boolean isBookmap() {
        return false;
    }

    public void setParent(Bookmap parent) {
        this.parent = parent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Read back as title, then children, then parent, then menu code. Both sides must keep this order.
        dest.writeString(this.title);
        dest.writeList(this.children);
        // A null placeholder keeps the slot that the constructor reads; writing the Bookmap here
        // would write its whole children list again.
        dest.writeParcelable(null, flags);
        dest.writeString(this.menuCode);
    }

    protected Chapter(Parcel in) {
        this.title = in.readString();
        // readList appends, so the list is created first; a children list written as null comes
        // back empty.
        this.children = new ArrayList<>();
        in.readList(this.children, ChapterItem.class.getClassLoader());
        // Always null here, because writeToParcel stores null in this slot.
        this.parent = in.readParcelable(Bookmap.class.getClassLoader());
        this.menuCode = in.readString();
        // Only Topichead and Topicref children get a parent link; any other ChapterItem is left as
        // it was read.
        for (ChapterItem child : this.children) {
            if (child instanceof Topichead) {
                ((Topichead) child).setParent(this);
            } else if (child instanceof Topicref) {
                ((Topicref) child).setParent(this);
            }
        }
    }

    public static final Parcelable.Creator<Chapter> CREATOR = new Parcelable.Creator<Chapter>() {
        @Override
        public Chapter createFromParcel(Parcel source) {
            return new Chapter(source);
        }

        @Override
        public Chapter[] newArray(int size) {
            return new Chapter[size];
        }
    };
}
