/*
 * Describes one stored vehicle configuration: identifiers, an import date, an active flag and a
 * nested Data block that carries the configuration value together with chatbot media and action
 * buttons. Jackson binds the fields from JSON, and the Parcel methods write and read the same five
 * fields in one fixed order, with Data nested as its own Parcelable. getConfigurationId is the one
 * method with logic, preferring the top-level id and falling back to the id inside Data's value.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration.current;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgActionButtonResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgMediaResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.config.ConfigurationValue;

import java.util.List;

public class ConfigurationDataDto implements Parcelable
{
    @JsonProperty("configurationId")
    private String configurationId;
    /**
     * Jackson fills this from the JSON key importData; callers reach it through getImportDate and
     * setImportDate.
     */
    @JsonProperty("importData")
    private String importDate;
    @JsonProperty("active")
    private boolean active;
    @JsonProperty("modelCode")
    private String modelCode;
    @JsonProperty("data")
    private Data data;

    public String getConfigurationId()
    {
        // TextUtils.isEmpty treats both null and an empty string as empty, so either one sends the
        // lookup to the nested value.
        if (!TextUtils.isEmpty(configurationId))
        {
            return configurationId;
        }
        else
        {
            // Both levels are checked before the nested call; for example, with configurationId
            // empty and data present but its value null, this branch is skipped and the method
            // returns an empty string rather than null.
            if (getData() != null && getData().getValue() != null)
            {
                return getData().getValue().getConfigurationId();
            }
        }

        return "";

    }

    public Data getData()
    {
        return data;
    }

    public String getImportDate()
    {
        return importDate;
    }

    public String getModelCode()
    {
        return modelCode;
    }

    public boolean isActive()
    {
        return active;
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }

    public void setConfigurationId(String configurationId)
    {
        this.configurationId = configurationId;
    }

    public void setData(Data data)
    {
        this.data = data;
    }

    public void setImportDate(String importDate)
    {
        this.importDate = importDate;
    }

    public void setModelCode(String modelCode)
    {
        this.modelCode = modelCode;
    }

    /**
     * Groups the configuration value with the media and action-button lists that come with it; its
     * Parcel methods keep the order media, value, actions.
     */
    public static class Data implements Parcelable
    {


        @JsonProperty("media")
        private List<ChatBotMsgMediaResponseDto> media;
        @JsonProperty("value")
        private ConfigurationValue value;
        @JsonProperty("actions")
        private List<ChatBotMsgActionButtonResponseDto> actions = null;
        public final static Parcelable.Creator<Data> CREATOR = new Creator<Data>() {


            @SuppressWarnings({
                    "unchecked"
            })
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            public Data[] newArray(int size) {
                return (new Data[size]);
            }

        }
        ;

        public List<ChatBotMsgActionButtonResponseDto> getActions() {
            return actions;
        }

        public List<ChatBotMsgMediaResponseDto> getMedia() {
            return media;
        }

        public ConfigurationValue getValue() {
            return value;
        }

        public void setActions(List<ChatBotMsgActionButtonResponseDto> actions) {
            this.actions = actions;
        }

        public void setMedia(List<ChatBotMsgMediaResponseDto> media) {
            this.media = media;
        }

        public void setValue(ConfigurationValue value) {
            this.value = value;
        }

        protected Data(Parcel in) {
            this.media = in.createTypedArrayList(ChatBotMsgMediaResponseDto.CREATOR);
            // readParcelable reads the class name that writeParcelable stored and loads it with
            // this class loader; a null value is written and read back as null.
            this.value = in.readParcelable(ConfigurationValue.class.getClassLoader());
            this.actions = in.createTypedArrayList(ChatBotMsgActionButtonResponseDto.CREATOR);
        }

        public Data() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.media);
            dest.writeParcelable(this.value, flags);
            dest.writeTypedList(this.actions);
        }
    }


    public ConfigurationDataDto()
    {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is configurationId, importDate, modelCode, data, active, and the Parcel
        // constructor reads in that same order, with active last here though it is third among the
        // fields.
        dest.writeString(this.configurationId);
        dest.writeString(this.importDate);
        dest.writeString(this.modelCode);
        dest.writeParcelable(this.data, flags);
        // The primitive flag is stored as one byte, 1 for true and 0 for false, and read back as
        // true for any nonzero byte.
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
    }

    protected ConfigurationDataDto(Parcel in) {
        this.configurationId = in.readString();
        this.importDate = in.readString();
        this.modelCode = in.readString();
        this.data = in.readParcelable(Data.class.getClassLoader());
        this.active = in.readByte() != 0;
    }

    public final static Parcelable.Creator<ConfigurationDataDto> CREATOR = new Creator<ConfigurationDataDto>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ConfigurationDataDto createFromParcel(Parcel in) {
            return new ConfigurationDataDto(in);
        }

        public ConfigurationDataDto[] newArray(int size) {
            return (new ConfigurationDataDto[size]);
        }

    };
}
