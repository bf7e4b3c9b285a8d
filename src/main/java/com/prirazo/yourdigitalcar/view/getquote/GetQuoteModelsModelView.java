/*
 * Holds one model's name and code as a Parcelable value, so lists of models can be carried in a
 * Bundle or Parcel. The private Parcel constructor reads the two strings in the order
 * writeToParcel writes them, name then code, and CREATOR exposes that constructor to the
 * framework.
 */
package com.prirazo.yourdigitalcar.view.getquote;

import android.os.Parcel;
import android.os.Parcelable;

public class GetQuoteModelsModelView implements Parcelable {

    public static final Creator<GetQuoteModelsModelView> CREATOR = new Creator<GetQuoteModelsModelView>() {
        @Override
        public GetQuoteModelsModelView createFromParcel(Parcel in) {
            return new GetQuoteModelsModelView(in);
        }

        @Override
        public GetQuoteModelsModelView[] newArray(int size) {
            return new GetQuoteModelsModelView[size];
        }
    };
    private String modelName;
    private String modelCode;

    /**
     * Leaves both fields null. Parcel.writeString accepts null, so such an instance still parcels,
     * and it unparcels with null fields.
     */
    public GetQuoteModelsModelView() {

    }

    public GetQuoteModelsModelView(String modelName, String modelCode) {
        this.modelName = modelName;
        this.modelCode = modelCode;
    }

    /**
     * The read order must match writeToParcel. Swapping the two reads would silently exchange name
     * and code.
     */
    private GetQuoteModelsModelView(Parcel in) {
        modelName = in.readString();
        modelCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelCode() {
        return modelCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(modelName);
        dest.writeString(modelCode);
    }
}
