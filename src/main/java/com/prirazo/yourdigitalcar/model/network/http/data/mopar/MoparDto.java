/*
 * Groups offerings into three lists of BaseMoparSingleDto, read from the JSON keys "we", "mp" and
 * "cm", and carries them between Android components as a Parcelable. Jackson builds it through the
 * empty constructor and the setters. The parcel path writes the three lists with writeTypedList,
 * and the protected constructor reads them back in the same order using
 * BaseMoparSingleDto.CREATOR.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.mopar;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class MoparDto implements Parcelable {

    /**
     * The field names differ from the short JSON keys ("we" maps to warrantyExtension and "mp" to
     * maintenacePan), so only these annotations tell Jackson which key fills which list.
     */
    @JsonProperty("we")
    private List<BaseMoparSingleDto> warrantyExtension;
    @JsonProperty("mp")
    private List<BaseMoparSingleDto> maintenacePan;
    @JsonProperty("cm")
    private List<BaseMoparSingleDto> cm;

    public List<BaseMoparSingleDto> getCm() {
        return cm;
    }

    public List<BaseMoparSingleDto> getMaintenacePan() {
        return maintenacePan;
    }

    public List<BaseMoparSingleDto> getWarrantyExtension() {
        return warrantyExtension;
    }

    public void setCm(List<BaseMoparSingleDto> cm) {
        this.cm = cm;
    }

    public void setMaintenacePan(List<BaseMoparSingleDto> maintenacePan) {
        this.maintenacePan = maintenacePan;
    }

    public void setWarrantyExtension(List<BaseMoparSingleDto> warrantyExtension) {
        this.warrantyExtension = warrantyExtension;
    }


    public MoparDto() {
        // Empty constructor
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a null list as a marker, and createTypedArrayList turns that
        // marker back into null. A group missing from the JSON therefore stays null after the
        // round trip instead of becoming empty.
        dest.writeTypedList(this.warrantyExtension);
        dest.writeTypedList(this.maintenacePan);
        dest.writeTypedList(this.cm);
    }

    /**
     * Must read in the same order as writeToParcel: we, then mp, then cm. Each list comes back as
     * a new ArrayList of newly built items.
     */
    protected MoparDto(Parcel in) {
        this.warrantyExtension = in.createTypedArrayList(BaseMoparSingleDto.CREATOR);
        this.maintenacePan = in.createTypedArrayList(BaseMoparSingleDto.CREATOR);
        this.cm = in.createTypedArrayList(BaseMoparSingleDto.CREATOR);
    }

    public static final Parcelable.Creator<MoparDto> CREATOR = new Parcelable.Creator<MoparDto>() {
        @Override
        public MoparDto createFromParcel(Parcel source) {
            return new MoparDto(source);
        }

        @Override
        public MoparDto[] newArray(int size) {
            return new MoparDto[size];
        }
    };
}
