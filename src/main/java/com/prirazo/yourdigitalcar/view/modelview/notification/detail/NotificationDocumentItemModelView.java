/*
 * Describes one document entry inside a document notification: a numeric id, a display name, a
 * checked flag and tooltip text. It is a Parcelable and is normally parceled as an element of
 * NotificationDetailDocumentModelView's typed list. The writer and reader must keep the long,
 * string, byte, string order.
 */
package com.prirazo.yourdigitalcar.view.modelview.notification.detail;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings({"WeakerAccess", "unused"})
public class NotificationDocumentItemModelView implements Parcelable {
    private long documentId;
    private String name;
    // The flag is exposed through isChecked() and setChecked() and is parceled as one byte.
    private boolean isChecked;
    private String tooltipText;

    public static final Creator<NotificationDocumentItemModelView> CREATOR = new Creator<NotificationDocumentItemModelView>() {
        @Override
        public NotificationDocumentItemModelView createFromParcel(Parcel in) {
            return new NotificationDocumentItemModelView(in);
        }

        @Override
        public NotificationDocumentItemModelView[] newArray(int size) {
            return new NotificationDocumentItemModelView[size];
        }
    };

    public NotificationDocumentItemModelView() {
    }

    public long getDocumentId() {
        return documentId;
    }

    public String getName() {
        return name;
    }

    public String getTooltipText() {
        return tooltipText;
    }

    public boolean isChecked(){
        return this.isChecked;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }

    public void setDocumentId(long documentId) {
        this.documentId = documentId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTooltipText(String tooltipText) {
        this.tooltipText = tooltipText;
    }

    // Parcelable ---------------------------------------------------------------------------------

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is a primitive long, so it is always written; an instance that was never set
        // carries 0 rather than a missing value.
        dest.writeLong(this.documentId);
        dest.writeString(this.name);
        // Written as 1 or 0; on reading, any nonzero byte counts as true.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeString(this.tooltipText);
    }

    // Mirrors writeToParcel field by field; this constructor is what the CREATOR calls for every
    // element of a parceled document list.
    protected NotificationDocumentItemModelView(Parcel in) {
        this.documentId = in.readLong();
        this.name = in.readString();
        this.isChecked = in.readByte() != 0;
        this.tooltipText = in.readString();
    }
}
