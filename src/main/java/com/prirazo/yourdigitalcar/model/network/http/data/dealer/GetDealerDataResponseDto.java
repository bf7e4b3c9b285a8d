/*
 * The "data" body of a dealer lookup: an info object, an activities object and a list of service
 * links. Every part is Parcelable, so the whole tree travels in one Parcel. writeToParcel writes
 * info, activities and then servicesInfo, and the Parcel constructor reads them back in that
 * order. Each nested object reads and writes its own fields.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.dealer;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * NON_NULL omits any of the three parts that are null when the object is serialized back to JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetDealerDataResponseDto implements Parcelable{

    @JsonProperty("info")
    private GetDealerInfoResponseDto info;

    @JsonProperty("activities")
    private GetDealerActivitiesResponseDto activities;

    @JsonProperty("servicesInfo")
    private List<DealerServiceDto> servicesInfo;

    public GetDealerDataResponseDto(){}

    public GetDealerActivitiesResponseDto getActivities() {
        return activities;
    }

    public GetDealerInfoResponseDto getInfo() {
        return info;
    }

    public List<DealerServiceDto> getServicesInfo() {
        return servicesInfo;
    }

    public void setActivities(GetDealerActivitiesResponseDto activities) {
        this.activities = activities;
    }

    public void setInfo(GetDealerInfoResponseDto info) {
        this.info = info;
    }

    public void setServicesInfo(List<DealerServiceDto> servicesInfo) {
        this.servicesInfo = servicesInfo;
    }

    @Override
    public String toString() {
        return "GetDealerDataResponseDto{" +
                "info=" + info +
                ", activities=" + activities +
                ", servicesInfo=" + servicesInfo +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the object's class name before its contents, and it writes a null
        // marker when the object is null. A missing info or activities therefore comes back as
        // null and does not shift the fields after it.
        dest.writeParcelable(this.info, flags);
        dest.writeParcelable(this.activities, flags);
        // servicesInfo is written with writeList, so each DealerServiceDto element goes through
        // its own writeToParcel after the list length.
        dest.writeList(this.servicesInfo);
    }

    protected GetDealerDataResponseDto(Parcel in) {
        // Each nested read passes that class's loader so the Parcel can resolve the class name it
        // reads and reach the matching CREATOR.
        this.info = in.readParcelable(GetDealerInfoResponseDto.class.getClassLoader());
        this.activities = in.readParcelable(GetDealerActivitiesResponseDto.class.getClassLoader());
        // readList fills a list it is given, so the list is created first. A null servicesInfo
        // written earlier is read back as an empty list, not as null.
        this.servicesInfo = new ArrayList<>();

        in.readList(this.servicesInfo, DealerServiceDto.class.getClassLoader());

    }

    public static final Parcelable.Creator<GetDealerDataResponseDto> CREATOR = new Parcelable.Creator<GetDealerDataResponseDto>() {
        @Override
        public GetDealerDataResponseDto createFromParcel(Parcel source) {
            return new GetDealerDataResponseDto(source);
        }

        @Override
        public GetDealerDataResponseDto[] newArray(int size) {
            return new GetDealerDataResponseDto[size];
        }
    };



}
