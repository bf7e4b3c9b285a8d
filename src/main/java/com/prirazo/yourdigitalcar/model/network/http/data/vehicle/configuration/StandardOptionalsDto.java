/*
 * Holds the categories list under the JSON key categories, with the same shape and parceling as
 * OptionalsDto but without a lookup by code.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class StandardOptionalsDto implements Parcelable
{

    @JsonProperty("categories")
    private List<CategoryDto> categories = null;
    public final static Parcelable.Creator<StandardOptionalsDto> CREATOR = new Creator<StandardOptionalsDto>() {


        @SuppressWarnings({
                "unchecked"
        })
        public StandardOptionalsDto createFromParcel(Parcel in) {
            return new StandardOptionalsDto(in);
        }

        public StandardOptionalsDto[] newArray(int size) {
            return (new StandardOptionalsDto[size]);
        }

    }
    ;

    public List<CategoryDto> getCategories() {
        return categories;
    }

    public void setCategories(List<CategoryDto> categories) {
        this.categories = categories;
    }

    protected StandardOptionalsDto(Parcel in) {
        // readList adds into the list it is given, so a fresh ArrayList is made first; the field
        // then holds an empty or filled list, not null.
        this.categories = new ArrayList<CategoryDto>();
        in.readList(this.categories, CategoryDto.class.getClassLoader());
    }

    public StandardOptionalsDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each element as a generic value with its own type tag, which is why the
        // reading side passes CategoryDto's class loader.
        dest.writeList(categories);
    }

    @Override
    public String toString() {
        return "StandardOptionalsDto{" +
                "categories=" + categories +
                '}';
    }
}
