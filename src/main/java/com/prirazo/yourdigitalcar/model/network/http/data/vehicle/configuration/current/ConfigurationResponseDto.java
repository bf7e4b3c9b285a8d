/*
 * Wraps the configuration payload of a server response under the JSON key data, extending
 * AResponseDto, and lets it pass through a Parcel. isValid tells callers whether the nested
 * configuration value is actually present.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration.current;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

/**
 * Null fields are left out when Jackson writes this object as JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ConfigurationResponseDto extends AResponseDto implements Parcelable {

  @JsonProperty("data")
  private ConfigurationDataDto data;

  @JsonProperty("data")
  public ConfigurationDataDto getData() {
    return data;
  }

  public boolean isValid() {
    // True only when every link is non-null: the ConfigurationDataDto, its Data and that Data's
    // value; a response whose data holds a Data with a null value gives false.
    return getData() != null && getData().getData() != null && getData().getData().getValue() != null;
  }

  @JsonProperty("data")
  public void setData(ConfigurationDataDto data) {
    this.data = data;
  }

  @Override
  public String toString() {
    return "GetCurrentConfigurationResponseDto{" +
            "data=" + data +
            '}';
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Only the data field goes into the Parcel, and the constructor below reads just that one
    // value back.
    dest.writeParcelable(this.data, flags);
  }

  protected ConfigurationResponseDto(Parcel in) {
    this.data = in.readParcelable(ConfigurationDataDto.class.getClassLoader());
  }

  public static final Parcelable.Creator<ConfigurationResponseDto> CREATOR = new Parcelable.Creator<ConfigurationResponseDto>() {
    @Override
    public ConfigurationResponseDto createFromParcel(Parcel source) {
      return new ConfigurationResponseDto(source);
    }

    @Override
    public ConfigurationResponseDto[] newArray(int size) {
      return new ConfigurationResponseDto[size];
    }
  };

  public ConfigurationResponseDto() {

  }
}
