/*
 * Carries an error in three parts: an HTTP status code, a backend error string and a message. It
 * can be parcelled between components. getTrackingString folds the three parts into one
 * pipe-separated string and puts NA in place of each missing part.
 */
package com.prirazo.yourdigitalcar.view.modelview.generic;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.StringUtils;

public class ErrorModelView implements Parcelable {

    private int httpError;
    private String beError;
    private String msgError;

    /**
     * Errors built with only a message keep httpError at 0 and beError null, so their tracking
     * string is "NA|NA|" followed by the message.
     */
    public ErrorModelView(String aMsgError) {
        this.msgError = aMsgError;
    }


    public ErrorModelView(int aHttpError, String aBeError, String aMsgError) {
        this.httpError = aHttpError;
        this.beError = aBeError;
        this.msgError = aMsgError;

    }

    public String getBeError() {
        return beError;
    }

    public int getHttpError() {
        return httpError;
    }

    public String getMsgError() {
        return msgError;
    }

    /**
     * A status of 0 counts as absent, and defaultIfEmpty treats both null and "" as absent. For
     * example, 404, null and "Timeout" give "404|NA|Timeout". The conditional boxes the int to
     * Integer before it is joined as text.
     */
    public String getTrackingString() {
        return (getHttpError() == 0 ? "NA" : getHttpError()) + "|" + StringUtils.defaultIfEmpty(getBeError(), "NA")
                + "|"
                + StringUtils.defaultIfEmpty(getMsgError(), "NA");
    }

    public void setBeError(String beError) {
        this.beError = beError;
    }

    public void setHttpError(int httpError) {
        this.httpError = httpError;
    }


    public void setMsgError(String msgError) {
        this.msgError = msgError;
    }

    @Override
    public String toString() {
        return "ErrorModelView{" +
                "httpError='" + httpError + '\'' +
                ", beError='" + beError + '\'' +
                ", msgError='" + msgError + '\'' +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is int, string, string, and the Parcel constructor reads in that same
        // order.
        dest.writeInt(this.httpError);
        dest.writeString(this.beError);
        dest.writeString(this.msgError);
    }

    protected ErrorModelView(Parcel in) {
        this.httpError = in.readInt();
        this.beError = in.readString();
        this.msgError = in.readString();
    }

    public static final Parcelable.Creator<ErrorModelView> CREATOR = new Parcelable.Creator<ErrorModelView>() {
        @Override
        public ErrorModelView createFromParcel(Parcel source) {
            return new ErrorModelView(source);
        }

        @Override
        public ErrorModelView[] newArray(int size) {
            return new ErrorModelView[size];
        }
    };
}
