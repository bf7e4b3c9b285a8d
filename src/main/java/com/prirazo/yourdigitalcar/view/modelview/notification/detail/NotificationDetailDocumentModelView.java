/*
 * Carries a document-type notification detail: a header image URL, a title, a subtitle, the
 * dealer's DealerSeedModelView and a list of NotificationDocumentItemModelView rows. It is a
 * Parcelable whose writer and reader handle the fields in the same order. The dealer is nested
 * through writeParcelable, and the document rows go through writeTypedList and that item class's
 * own CREATOR.
 */
package com.prirazo.yourdigitalcar.view.modelview.notification.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerSeedModelView;

import java.util.List;

public class NotificationDetailDocumentModelView implements Parcelable {
    private String imageUrl;
    private String title;
    private String subtitle;
    private DealerSeedModelView dealerIdentifier;
    private List<NotificationDocumentItemModelView> documents;

    public static final Creator<NotificationDetailDocumentModelView> CREATOR = new Creator<NotificationDetailDocumentModelView>() {
        @Override
        public NotificationDetailDocumentModelView createFromParcel(Parcel in) {
            return new NotificationDetailDocumentModelView(in);
        }

        @Override
        public NotificationDetailDocumentModelView[] newArray(int size) {
            return new NotificationDetailDocumentModelView[size];
        }
    };

    public NotificationDetailDocumentModelView() {
    }

    public DealerSeedModelView getDealerIdentifier() {
        return dealerIdentifier;
    }

    public List<NotificationDocumentItemModelView> getDocuments() {
        return documents;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setDealerIdentifier(DealerSeedModelView dealerIdentifier) {
        this.dealerIdentifier = dealerIdentifier;
    }

    public void setDocuments(List<NotificationDocumentItemModelView> documents) {
        this.documents = documents;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // Parcelable ---------------------------------------------------------------------------------

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageUrl);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        // writeParcelable records the concrete class name before the object, which is why the
        // reader must supply DealerSeedModelView's class loader; a null dealer is written as a
        // null marker and read back as null.
        dest.writeParcelable(this.dealerIdentifier, flags);
        // writeTypedList writes the element count and then each element; a null list is written
        // with count -1, which createTypedArrayList turns back into null.
        dest.writeTypedList(this.documents);
    }

    protected NotificationDetailDocumentModelView(Parcel in) {
        this.imageUrl = in.readString();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.dealerIdentifier = in.readParcelable(DealerSeedModelView.class.getClassLoader());
        // Relies on each element having been written by
        // NotificationDocumentItemModelView.writeToParcel, since its CREATOR reads the fields in
        // that exact layout.
        this.documents = in.createTypedArrayList(NotificationDocumentItemModelView.CREATOR);
    }
}
