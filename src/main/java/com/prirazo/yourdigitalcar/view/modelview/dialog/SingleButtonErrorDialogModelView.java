/*
 * Carries an integer code and a text label, packed into a Parcel so it can be passed between
 * Android components. The int is written before the string, and the Parcel constructor reads them
 * back in that same order, so adding a field means changing both methods at matching positions.
 */
package com.prirazo.yourdigitalcar.view.modelview.dialog;

import android.os.Parcel;
import android.os.Parcelable;

public class SingleButtonErrorDialogModelView implements Parcelable {
    /**
     * Defaults to 0 when the no-argument constructor is used, since it is a primitive int.
     */
    private int codeError;
    private String contentLabel;

    public SingleButtonErrorDialogModelView() {
    }

    public SingleButtonErrorDialogModelView(int codeError, String contentLabel) {
        this.codeError = codeError;
        this.contentLabel = contentLabel;
    }

    public int getCodeError() {
        return codeError;
    }

    public String getContentLabel() {
        return contentLabel;
    }

    public void setCodeError(int codeError) {
        this.codeError = codeError;
    }

    public void setContentLabel(String contentLabel) {
        this.contentLabel = contentLabel;
    }

    @Override
    public String toString() {
        return "SingleButtonErrorDialogModelView{" +
                "codeError=" + codeError +
                ", contentLabel='" + contentLabel + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.codeError);
        dest.writeString(this.contentLabel);
    }

    protected SingleButtonErrorDialogModelView(Parcel in) {
        // The int must be read before the string, mirroring writeToParcel; swapping them would
        // misread the Parcel data.
        this.codeError = in.readInt();
        this.contentLabel = in.readString();
    }

    public static final Creator<SingleButtonErrorDialogModelView> CREATOR = new Creator<SingleButtonErrorDialogModelView>() {
        @Override
        public SingleButtonErrorDialogModelView createFromParcel(Parcel source) {
            return new SingleButtonErrorDialogModelView(source);
        }

        @Override
        public SingleButtonErrorDialogModelView[] newArray(int size) {
            return new SingleButtonErrorDialogModelView[size];
        }
    };
}
