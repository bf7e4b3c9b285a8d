/*
 * Holds one key/value entry of dealer opening-time data, which Jackson fills through the no-args
 * constructor and setters and which can travel between Android components as a Parcelable.
 * writeToParcel writes the key and then the nested value. The protected Parcel constructor reads
 * them back in that same order, so the two methods must change together or fields will be read
 * into the wrong slots. The value type is passed to writeParcelable, so it must itself implement
 * Parcelable.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.dealer;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * When serialized, a null key or value is left out of the JSON instead of being written as null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetDealerOpenTimeResponseDto implements Parcelable{

    private String key;
    private GetDealerOpenTimeDatumResponseDto value;

    /**
     * No args constructor for use in serialization
     */
    public GetDealerOpenTimeResponseDto() {
    }

    /**
     * @return The key
     */
    public String getKey() {
        return key;
    }

    /**
     * @return The value
     */
    public GetDealerOpenTimeDatumResponseDto getValue() {
        return value;
    }

    /**
     * @param key The key
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * @param value The value
     */
    public void setValue(GetDealerOpenTimeDatumResponseDto value) {
        this.value = value;
    }


    /**
     * Android finds this static field by the name CREATOR to rebuild instances; createFromParcel
     * hands the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<GetDealerOpenTimeResponseDto> CREATOR = new Parcelable.Creator<GetDealerOpenTimeResponseDto>() {
        @Override
        public GetDealerOpenTimeResponseDto createFromParcel(Parcel source) {
            return new GetDealerOpenTimeResponseDto(source);
        }

        @Override
        public GetDealerOpenTimeResponseDto[] newArray(int size) {
            return new GetDealerOpenTimeResponseDto[size];
        }
    };

    /**
     * Returns 0 because neither field is flagged as a special object such as a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "GetDealerOpenTimeResponseDto{" +
                "key='" + key + '\'' +
                ", value=" + value +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        // The caller's flags are passed through so the nested value is written under the same
        // rules as this object.
        dest.writeParcelable(this.value, flags);
    }

    protected GetDealerOpenTimeResponseDto(Parcel in) {
        this.key = in.readString();
        // The datum class's own loader is used so readParcelable can resolve that class; a value
        // written as null reads back as null.
        this.value = in.readParcelable(GetDealerOpenTimeDatumResponseDto.class.getClassLoader());
    }
}
