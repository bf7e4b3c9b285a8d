/*
 * Models a leaf entry of the owner-manual tree: a selectable item that points at a topic file
 * through href and, optionally, at an image. It can travel in a parcel. The parcel order is ident,
 * title, href, imageHref, then a null parent slot, and the parcel constructor reads in that same
 * order. The parent therefore comes back null unless an enclosing Topichead relinks it while it is
 * being unparcelled.
 */
package com.prirazo.yourdigitalcar.model.local.ownermanual;

import android.os.Parcel;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class Topicref implements ChapterItem {

    public static final Creator<Topicref> CREATOR = new Creator<Topicref>() {
        @Override
        public Topicref createFromParcel(Parcel in) {
            return new Topicref(in);
        }

        @Override
        public Topicref[] newArray(int size) {
            return new Topicref[size];
        }
    };
    String ident;
    String title;
    String href;
    String imageHref;
    private ChapterItem parent;

    public Topicref() {
    }

    protected Topicref(Parcel in) {
        ident = in.readString();
        title = in.readString();
        href = in.readString();
        imageHref = in.readString();
        // This always reads the null that writeToParcel writes, so parent stays null until a
        // parent Topichead's parcel constructor calls setParent.
        parent = (ChapterItem) in.readParcelable(ChapterItem.class.getClassLoader());
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setImageHref(String imageHref) {
        this.imageHref = imageHref;
    }

    public void setParent(ChapterItem parent) {
        this.parent = parent;
    }

    /**
     * A leaf has no children and returns null rather than an empty list, so callers walking the
     * tree must check for null.
     */
    @Override
    public List<ChapterItem> getChildren() {
        return null;
    }

    @Override
    public ChapterItem getParent() {
        return parent;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getIconPath(String basePath) {
        return StringUtils.isEmpty(imageHref) ? "" : "file://" + basePath + "/" + imageHref;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public boolean isBookmap() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ident);
        dest.writeString(this.title);
        dest.writeString(this.href);
        dest.writeString(this.imageHref);
        // Parent is written as null so that parceling a leaf never pulls in its ancestors.
        dest.writeParcelable(null, flags);
    }

}
