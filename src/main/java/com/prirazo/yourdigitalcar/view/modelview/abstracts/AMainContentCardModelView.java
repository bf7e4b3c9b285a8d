/*
 * Base of the main content cards, which can be sent through an Android Parcel. writeToParcel
 * writes the type int first and then the two CO2 strings. CREATOR reads that int back, picks the
 * matching subclass by its TYPE constant, and hands the rest of the parcel to that subclass's
 * Parcel constructor. The read order must mirror the write order exactly, or fields shift into the
 * wrong places.
 */
package com.prirazo.yourdigitalcar.view.modelview.abstracts;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.view.modelview.main.MainContentBoxDigitalOwnedCarModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.MainContentBoxDigitalProspectModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.MainContentBoxDigitalTrackingModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.MainContentBoxNotDigitalOwnedCarModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.MainContentBoxNotDigitalProspectModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.MainContentBoxNotDigitalTrackingModelView;

public abstract class AMainContentCardModelView implements Parcelable {

    /**
     * Written to the parcel first. On unparcelling it must equal one of the six subclass TYPE
     * constants, or CREATOR throws.
     */
    protected int type;

    protected String disclaimerCo2;
    protected String co2Data;

    public static final Creator<AMainContentCardModelView> CREATOR = new Parcelable.Creator<AMainContentCardModelView>() {
        public AMainContentCardModelView createFromParcel(Parcel input) {

            //depending on the type of the main content card, create the correct one during unparcelling
            int mainContentCardType = input.readInt();

            // Matching is by value, not case order, so the last two cases being swapped is harmless.
            switch (mainContentCardType) {
                case MainContentBoxDigitalProspectModelView.TYPE:
                    return new MainContentBoxDigitalProspectModelView(input);
                case MainContentBoxDigitalTrackingModelView.TYPE:
                    return new MainContentBoxDigitalTrackingModelView(input);
                case MainContentBoxDigitalOwnedCarModelView.TYPE:
                    return new MainContentBoxDigitalOwnedCarModelView(input);
                case MainContentBoxNotDigitalProspectModelView.TYPE:
                    return new MainContentBoxNotDigitalProspectModelView(input);
                case MainContentBoxNotDigitalOwnedCarModelView.TYPE:
                    return new MainContentBoxNotDigitalOwnedCarModelView(input);
                case MainContentBoxNotDigitalTrackingModelView.TYPE:
                    return new MainContentBoxNotDigitalTrackingModelView(input);
                default:
                    // Any unknown type stops unparcelling with a RuntimeException rather than
                    // returning null.
                    throw new RuntimeException(String.format("Type unknown encountered during parcelling mechanism: %s", mainContentCardType));
            }
        }

        public AMainContentCardModelView[] newArray(int size) {
            return new AMainContentCardModelView[size];
        }
    };

    /**
     * Leaves type at 0 unless a subclass assigns it.
     */
    public AMainContentCardModelView() {}

    /**
     * Expects the type int to have been consumed already by CREATOR, so the next values are
     * disclaimerCo2 then co2Data, in the order writeToParcel wrote them.
     */
    public AMainContentCardModelView(Parcel input) {
        disclaimerCo2 = input.readString();
        co2Data = input.readString();
    }

    public String getCo2Data() {
        return co2Data;
    }

    public String getDisclaimerCo2() {
        return disclaimerCo2;
    }

    public int getType() {
        return type;
    }

    public void setCo2Data(String co2Data) {
        this.co2Data = co2Data;
    }

    public void setDisclaimerCo2(String disclaimer) {
        this.disclaimerCo2 = disclaimer;
    }

    @Override
    public String toString() {
        return "AMainContentCardModelView{" +
                "type=" + type +
                ", disclaimerCo2='" + disclaimerCo2 + '\'' +
                ", co2Data='" + co2Data + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel output, int flags) {
        // Must come first because CREATOR reads this int before any other field to choose the
        // subclass.
        output.writeInt(type);

        output.writeString(disclaimerCo2);
        output.writeString(co2Data);
    }
}
