/*
 * Holds one notification as a mutable bean with its id, send time, message, read flag and action
 * URI, and makes it a Parcelable so Android can pass it between components. writeToParcel and the
 * Parcel constructor must handle the five fields in the same order. The date travels as epoch
 * milliseconds and the flag travels as a single byte.
 */
package com.prirazo.yourdigitalcar.view.modelview.notification;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

@SuppressWarnings({"unused", "WeakerAccess"})
public class NotificationItemModelView implements Parcelable {
    private String notificationId;
    private Date sendDate;
    private String message;
    private boolean isRead;
    private String actionUri;

    // Android looks up this CREATOR field to rebuild instances, and it delegates each one to the
    // protected Parcel constructor.
    public static final Creator<NotificationItemModelView> CREATOR = new Creator<NotificationItemModelView>() {
        @Override
        public NotificationItemModelView createFromParcel(Parcel in) {
            return new NotificationItemModelView(in);
        }

        @Override
        public NotificationItemModelView[] newArray(int size) {
            return new NotificationItemModelView[size];
        }
    };

    public NotificationItemModelView() {
    }

    public static Creator<NotificationItemModelView> getCREATOR() {
        return CREATOR;
    }

    public String getActionUri() {
        return actionUri;
    }

    public String getMessage() {
        return message;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public Date getSendDate() {
        return sendDate;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setActionUri(String actionUri) {
        this.actionUri = actionUri;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setSendDate(Date sendDate) {
        this.sendDate = sendDate;
    }

    @Override
    public String toString() {
        return "NotificationItemModelView{" +
                "notificationId='" + notificationId + '\'' +
                ", sendDate=" + sendDate +
                ", message='" + message + '\'' +
                ", isRead=" + isRead +
                ", actionUri='" + actionUri + '\'' +
                '}';
    }

    // Parcelable Functions ------------------------------------------------------------------------
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.notificationId);
        // A null date is written as the sentinel -1, so the reader turns -1 back into null; a Date
        // whose getTime() is exactly -1 also comes back as null.
        dest.writeLong(sendDate != null ? sendDate.getTime() : -1);
        dest.writeString(this.message);
        // Written as 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
        dest.writeString(this.actionUri);
    }

    // Reads fields in exactly the order writeToParcel wrote them (string, long, string, byte,
    // string); if either side changes order alone, values land in the wrong fields or the read
    // fails.
    protected NotificationItemModelView(Parcel in) {
        this.notificationId = in.readString();
        long tmpSendDate = in.readLong();
        this.sendDate = tmpSendDate == -1 ? null : new Date(tmpSendDate);
        this.message = in.readString();
        this.isRead = in.readByte() != 0;
        this.actionUri = in.readString();
    }
}
