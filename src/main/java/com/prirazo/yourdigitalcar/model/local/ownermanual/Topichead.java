/*
 * Models a grouping node of the owner-manual chapter tree that can be written to and rebuilt from
 * a parcel. It holds an ordered list of child items and a link to its parent. Parent links are not
 * carried through the parcel. Instead, the parcel constructor restores the child list and then
 * points each Topichead or Topicref child back at the newly built instance, so the tree's upward
 * links survive a round trip.
 */
package com.prirazo.yourdigitalcar.model.local.ownermanual;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Grouping node of the owner-manual tree: it holds child items but is never selectable itself. The
 * parcel fields are title, then children, then an empty parent slot, and the constructor must read
 * them in that same order.
 */
public class Topichead implements ChapterItem, Parcelable {

    public static final Creator<Topichead> CREATOR = new Creator<Topichead>() {
        @Override
        public Topichead createFromParcel(Parcel in) {
            return new Topichead(in);
        }

        @Override
        public Topichead[] newArray(int size) {
            return new Topichead[size];
        }
    };
    String title;
    private List<ChapterItem> children;
    private ChapterItem parent;
    private String iconPath;

    public Topichead() {
    }

    protected Topichead(Parcel in) {
        title = in.readString();
        this.children = new ArrayList<>();
        in.readList(this.children, ChapterItem.class.getClassLoader());
        this.parent = in.readParcelable(ChapterItem.class.getClassLoader());
        // The parent slot reads back as null, so the upward links are rebuilt here from the
        // restored children. Children of any other ChapterItem type are left unchanged.
        for (ChapterItem child : this.children) {
            if (child instanceof Topichead) {
                ((Topichead) child).parent = this;
            } else if (child instanceof Topicref) {
                ((Topicref) child).setParent(this);
            }
        }
    }

    /**
     * basePath is not used here, unlike Topicref, which builds a file URL from it.
     */
    @Override
    public String getIconPath(String basePath) {
        return iconPath;
    }

    public void setTitle(String navtitle) {
        this.title = navtitle;
    }

    /**
     * Stores the caller's list reference as is. The parser passes the list it built, whose items
     * already point at this node as their parent.
     */
    public void setChildren(List<ChapterItem> children) {
        this.children = children;
    }

    public void setParent(ChapterItem parent) {
        this.parent = parent;
    }

    @Override
    public List<ChapterItem> getChildren() {
        return children;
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
    public boolean isSelectable() {
        return false;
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
        // Writes null in place of the parent, so a parceled subtree never carries its ancestors.
        // The parcel constructor relinks the children instead.
        dest.writeString(this.title);
        dest.writeList(this.children);
        dest.writeParcelable(null, flags);
    }
}
