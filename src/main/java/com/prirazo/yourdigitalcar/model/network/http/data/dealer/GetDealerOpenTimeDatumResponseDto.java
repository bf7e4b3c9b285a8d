/*
 * One day's opening hours: a date, a day-of-week value, and morning and afternoon from/to times,
 * all kept as strings exactly as received. The JSON uses upper-case keys such as MORNING_FROM and
 * DATEWEEK, and the annotations map them onto camel-case fields. The object is Parcelable. Writing
 * and reading follow the field declaration order, starting with afternoonTo, and the two must stay
 * aligned.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.dealer;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * NON_NULL drops any time or date that is null when the object is serialized back to JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetDealerOpenTimeDatumResponseDto implements Parcelable {

    /**
     * Keys are matched as written, in upper case. The declaration order that begins here, with
     * afternoonTo before morningFrom, is also the order used in the Parcel.
     */
    @JsonProperty("AFTERNOON_TO")
    private String afternoonTo;

    @JsonProperty("MORNING_FROM")
    private String morningFrom;

    @JsonProperty("DATEWEEK")
    private String dateWeek;

    @JsonProperty("DATE")
    private String date;

    @JsonProperty("AFTERNOON_FROM")
    private String afternoonFrom;

    @JsonProperty("MORNING_TO")
    private String morningTo;

    /**
     * The no-argument constructor lets Jackson create the object before it sets the annotated
     * fields.
     */
    public GetDealerOpenTimeDatumResponseDto(){}

    public String getAfternoonFrom() {
        return afternoonFrom;
    }

    public String getAfternoonTo() {
        return afternoonTo;
    }

    public String getDate() {
        return date;
    }

    public String getDateWeek() {
        return dateWeek;
    }

    public String getMorningFrom() {
        return morningFrom;
    }

    public String getMorningTo() {
        return morningTo;
    }

    public void setAfternoonFrom(String afternoonFrom) {
        this.afternoonFrom = afternoonFrom;
    }

    public void setAfternoonTo(String afternoonTo) {
        this.afternoonTo = afternoonTo;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateWeek(String dateWeek) {
        this.dateWeek = dateWeek;
    }

    public void setMorningFrom(String morningFrom) {
        this.morningFrom = morningFrom;
    }

    public void setMorningTo(String morningTo) {
        this.morningTo = morningTo;
    }

    @Override
    public String toString() {
        return "GetDealerOpenTimeResponseDto{" +
                "afternoonTo='" + afternoonTo + '\'' +
                ", morningFrom='" + morningFrom + '\'' +
                ", dateWeek='" + dateWeek + '\'' +
                ", date='" + date + '\'' +
                ", afternoonFrom='" + afternoonFrom + '\'' +
                ", morningTo='" + morningTo + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * No time or date is parsed or checked. A day without an afternoon session, for example,
     * writes two null strings here and reads them back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.afternoonTo);
        dest.writeString(this.morningFrom);
        dest.writeString(this.dateWeek);
        dest.writeString(this.date);
        dest.writeString(this.afternoonFrom);
        dest.writeString(this.morningTo);
    }

    /**
     * The six reads follow the exact write order above. Reordering one side alone would, for
     * example, put the date into dateWeek without any error.
     */
    protected GetDealerOpenTimeDatumResponseDto(Parcel in) {
        this.afternoonTo = in.readString();
        this.morningFrom = in.readString();
        this.dateWeek = in.readString();
        this.date = in.readString();
        this.afternoonFrom = in.readString();
        this.morningTo = in.readString();
    }

    /**
     * Android finds CREATOR by name. It rebuilds an entry through the protected Parcel
     * constructor, which is also how GetDealerOpenTimeDatumResponseDto instances can be restored
     * from a Parcel.
     */
    public static final Parcelable.Creator<GetDealerOpenTimeDatumResponseDto> CREATOR = new Parcelable.Creator<GetDealerOpenTimeDatumResponseDto>() {
        @Override
        public GetDealerOpenTimeDatumResponseDto createFromParcel(Parcel source) {
            return new GetDealerOpenTimeDatumResponseDto(source);
        }

        @Override
        public GetDealerOpenTimeDatumResponseDto[] newArray(int size) {
            return new GetDealerOpenTimeDatumResponseDto[size];
        }
    };


}
