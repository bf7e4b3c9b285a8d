/*
 * Holds one vehicle-related notification item: an id, display texts, an external link with its
 * button text, and three flags that choose which actions are offered. The showExternalLink flag
 * overrides the others. When it is true, isShowBookAppointment() and isShowCoupon() both report
 * false whatever their stored values are. The setters and the Parcelable code still keep all three
 * raw flags, so the override is applied only when the getters are read.
 */
package com.prirazo.yourdigitalcar.view.modelview.notification.detail;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings({"unused", "WeakerAccess"})
public class NotificationVinItemModelView implements Parcelable {
    private long vinId;
    private String title;
    private String subtitle;
    private String message;
    private String externalLink;
    private String externalLinkBtnText;
    private boolean showBookAppointment;
    private boolean showCoupon;
    private boolean showExternalLink; //get super priority: if {@code true}, ignores showBookAppointment and showCoupon

    public static final Creator<NotificationVinItemModelView> CREATOR = new Creator<NotificationVinItemModelView>() {
        @Override
        public NotificationVinItemModelView createFromParcel(Parcel in) {
            return new NotificationVinItemModelView(in);
        }

        @Override
        public NotificationVinItemModelView[] newArray(int size) {
            return new NotificationVinItemModelView[size];
        }
    };

    public NotificationVinItemModelView() {
    }

    public String getExternalLink() {
        return externalLink;
    }

    public String getExternalLinkBtnText() {
        return externalLinkBtnText;
    }

    public String getMessage() {
        return message;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public long getVinId() {
        return vinId;
    }

    // Returns the effective flag: for example, showBookAppointment = true with showExternalLink =
    // true gives true && !true = false, while showExternalLink = false gives true.
    public boolean isShowBookAppointment() {
        return showBookAppointment && !showExternalLink;
    }

    // Same override as isShowBookAppointment(): a stored coupon flag of true only counts when
    // showExternalLink is false.
    public boolean isShowCoupon() {
        return showCoupon && !showExternalLink;
    }

    public boolean isShowExternalLink() {
        return showExternalLink;
    }

    public void setExternalLink(String externalLink) {
        this.externalLink = externalLink;
    }

    public void setExternalLinkBtnText(String externalLinkBtnText) {
        this.externalLinkBtnText = externalLinkBtnText;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    // Stores the raw value without checking showExternalLink, so a value set here can still be
    // hidden by the getter.
    public void setShowBookAppointment(boolean showBookAppointment) {
        this.showBookAppointment = showBookAppointment;
    }

    public void setShowCoupon(boolean showCoupon) {
        this.showCoupon = showCoupon;
    }

    // Setting this to true hides both the book-appointment and coupon flags through their getters,
    // even if they were set to true.
    public void setShowExternalLink(boolean showExternalLink) {
        this.showExternalLink = showExternalLink;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVinId(long vinId) {
        this.vinId = vinId;
    }

    // Prints the raw stored flags rather than the effective getter values, so showCoupon=true can
    // appear here while isShowCoupon() returns false.
    @Override
    public String toString() {
        return "NotificationVinItemModelView{" +
                "vinId=" + vinId +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", message='" + message + '\'' +
                ", externalLink='" + externalLink + '\'' +
                ", externalLinkBtnText='" + externalLinkBtnText + '\'' +
                ", showBookAppointment=" + showBookAppointment +
                ", showCoupon=" + showCoupon +
                ", showExternalLink=" + showExternalLink +
                '}';
    }

    // parcelable ---------------------------------------------------------------------------------
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.vinId);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.message);
        dest.writeString(this.externalLink);
        dest.writeString(this.externalLinkBtnText);
        // The three flags are written as raw bytes in the order book-appointment, coupon,
        // external-link; the external-link override is not folded in, so it still applies after
        // unparceling.
        dest.writeByte(this.showBookAppointment ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showCoupon ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showExternalLink ? (byte) 1 : (byte) 0);
    }

    // Reads one long, five strings and three flag bytes in the same order writeToParcel wrote
    // them; any nonzero byte restores a flag as true.
    protected NotificationVinItemModelView(Parcel in) {
        this.vinId = in.readLong();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.message = in.readString();
        this.externalLink = in.readString();
        this.externalLinkBtnText = in.readString();
        this.showBookAppointment = in.readByte() != 0;
        this.showCoupon = in.readByte() != 0;
        this.showExternalLink = in.readByte() != 0;
    }
}
