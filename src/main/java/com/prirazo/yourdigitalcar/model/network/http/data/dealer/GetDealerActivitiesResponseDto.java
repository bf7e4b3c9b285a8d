/*
 * An activity code plus its list of opening-time entries, bound from the JSON keys "activityCode"
 * and "openingInfo". Instances are Parcelable. writeToParcel writes the list first and the code
 * second, and the Parcel constructor reads them back in that same order. The list elements are
 * GetDealerOpenTimeResponseDto objects, which must themselves be writable to a Parcel for
 * writeList to succeed.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.dealer;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class GetDealerActivitiesResponseDto implements Parcelable{

    /**
     * The JSON key is "openingInfo" while the field is openingInfoList, and this annotation is
     * what links the two.
     */
    @JsonProperty("openingInfo")
    private List<GetDealerOpenTimeResponseDto> openingInfoList;

    @JsonProperty("activityCode")
    private String activityCode;

    public GetDealerActivitiesResponseDto(){}

    public String getActivityCode() {
        return activityCode;
    }

    public List<GetDealerOpenTimeResponseDto> getOpeningInfoList() {
        return openingInfoList;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setOpeningInfoList(List<GetDealerOpenTimeResponseDto> openingInfoList) {
        this.openingInfoList = openingInfoList;
    }

    @Override
    public String toString() {
        return "GetDealerActivitiesResponseDto{" +
                "openingInfoList=" + openingInfoList +
                ", activityCode='" + activityCode + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores the list length and then each element, so the list takes up a variable
        // amount of space before activityCode. If the list and the string are reordered on one
        // side only, reading breaks.
        dest.writeList(this.openingInfoList);
        dest.writeString(this.activityCode);
    }

    protected GetDealerActivitiesResponseDto(Parcel in) {
        // readList adds into a list it is given rather than creating one, so an empty list is made
        // first. A null list written by writeList therefore comes back here as an empty list, not
        // as null.
        this.openingInfoList = new ArrayList<>();

        // The element type's class loader lets the Parcel find each element's class when it
        // rebuilds the element.
        in.readList(this.openingInfoList, GetDealerOpenTimeResponseDto.class.getClassLoader());


        this.activityCode = in.readString();
    }

    public static final Parcelable.Creator<GetDealerActivitiesResponseDto> CREATOR = new Parcelable.Creator<GetDealerActivitiesResponseDto>() {
        @Override
        public GetDealerActivitiesResponseDto createFromParcel(Parcel source) {
            return new GetDealerActivitiesResponseDto(source);
        }

        @Override
        public GetDealerActivitiesResponseDto[] newArray(int size) {
            return new GetDealerActivitiesResponseDto[size];
        }
    };


}
