/*
 * Wraps the list of option categories from the server, offers a lookup of one category by its
 * code, and parcels the list with writeList and readList.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class OptionalsDto implements Parcelable
{

    @JsonProperty("categories")
    private List<CategoryDto> categories = null;
    public final static Parcelable.Creator<OptionalsDto> CREATOR = new Creator<OptionalsDto>() {


        @SuppressWarnings({
                "unchecked"
        })
        public OptionalsDto createFromParcel(Parcel in) {
            return new OptionalsDto(in);
        }

        public OptionalsDto[] newArray(int size) {
            return (new OptionalsDto[size]);
        }

    }
    ;

    /**
     * Walks the categories in list order and returns the first whose code equals cod ignoring
     * case, so with codes "EXT" then "ext" a search for "Ext" returns the earlier one; returns
     * null when the list is null or nothing matches.
     */
    public CategoryDto getCategoryByCod(String cod){

        if (categories != null)
        {

            for (CategoryDto category : categories)
            {

                if (category.getCod().equalsIgnoreCase(cod))
                {

                    return category;

                }

            }

        }

        return null;

    }

    public List<CategoryDto> getCategories() {
        return categories;
    }

    public void setCategories(List<CategoryDto> categories) {
        this.categories = categories;
    }

    protected OptionalsDto(Parcel in) {
        // The list is created first because readList fills an existing list instead of returning
        // one, so after unparceling categories is non-null.
        this.categories = new ArrayList<CategoryDto>();
        in.readList(this.categories, CategoryDto.class.getClassLoader());
    }

    public OptionalsDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(categories);
    }

    @Override
    public String toString() {
        return "OptionalsDto{" +
                "categories=" + categories +
                '}';
    }
}
