/*
 * Holds the detail of a recall notification: a title, a message and the dealer identifier it
 * refers to. It is a Parcelable whose writer and reader handle title, message and dealer in the
 * same order. The dealer is nested with writeParcelable, so its own Parcelable code runs inside
 * this one.
 */
package com.prirazo.yourdigitalcar.view.modelview.notification.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerSeedModelView;

/**
 * Model per il dettaglio di una notifica
 */
@SuppressWarnings({"unused","WeakerAccess"})
public class NotificationDetailRecallModelView implements Parcelable {
    private String title;
    private String message;
    // May be null; that case survives parceling because writeParcelable and readParcelable both
    // handle a null value.
    private DealerSeedModelView dealerIdentifier;

    public static final Creator<NotificationDetailRecallModelView> CREATOR = new Creator<NotificationDetailRecallModelView>() {
        @Override
        public NotificationDetailRecallModelView createFromParcel(Parcel in) {
            return new NotificationDetailRecallModelView(in);
        }

        @Override
        public NotificationDetailRecallModelView[] newArray(int size) {
            return new NotificationDetailRecallModelView[size];
        }
    };

    public NotificationDetailRecallModelView() {
    }

    public DealerSeedModelView getDealerIdentifier() {
        return dealerIdentifier;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public void setDealerIdentifier(DealerSeedModelView dealerIdentifier) {
        this.dealerIdentifier = dealerIdentifier;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "NotificationDetailRecallModelView{" +
                "title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", dealerIdentifier=" + dealerIdentifier +
                '}';
    }

    // Parcelable Functions ------------------------------------------------------------------------
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.message);
        // Must stay the last write, and the constructor's readParcelable mirrors it; inserting a
        // field elsewhere on one side only would shift every following read.
        dest.writeParcelable(this.dealerIdentifier, flags);
    }

    protected NotificationDetailRecallModelView(Parcel in) {
        this.title = in.readString();
        this.message = in.readString();
        // The class loader lets readParcelable resolve the stored class name of the dealer object
        // when the Parcel is unpacked in another context.
        this.dealerIdentifier = in.readParcelable(DealerSeedModelView.class.getClassLoader());
    }
}
