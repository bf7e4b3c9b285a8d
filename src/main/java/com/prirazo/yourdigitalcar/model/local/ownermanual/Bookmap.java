/*
 * Root node of an owner manual's chapter tree: it has no parent, title or icon, is not selectable,
 * and answers true to isBookmap. Only its children are stored and parcelled. When rebuilt from a
 * Parcel it sets itself as the parent of each Chapter child, because Chapter writes no parent of
 * its own.
 */
package com.prirazo.yourdigitalcar.model.local.ownermanual;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Bookmap implements ChapterItem, Parcelable {
    /**
     * Stays null until setChildren is called, and getChildren then returns null.
     */
    List<ChapterItem> children;

    public Bookmap() {}

    public void setChildren(List<ChapterItem> children) {
        this.children = children;
    }

    @Override
    public ChapterItem getParent() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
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
        return "";
    }

    @Override
    public boolean isBookmap() {
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.children);
    }

    protected Bookmap(Parcel in) {
        this.children = new ArrayList<>();
        // readList appends into the list it is given, so a new ArrayList is made first; a child
        // that is not a Chapter gets no parent link below.
        in.readList(this.children, ChapterItem.class.getClassLoader());
        for (ChapterItem child : this.children) {
            if (child instanceof Chapter) {
                ((Chapter) child).setParent(this);
            }
        }
    }

    public static final Parcelable.Creator<Bookmap> CREATOR = new Parcelable.Creator<Bookmap>() {
        @Override
        public Bookmap createFromParcel(Parcel source) {
            return new Bookmap(source);
        }

        @Override
        public Bookmap[] newArray(int size) {
            return new Bookmap[size];
        }
    };
}
