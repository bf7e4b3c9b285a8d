/*
 * Maps one model or version that a promotion applies to, as listed under the promo's "Model" key.
 * It holds names and titles, model and version codes and descriptions, model-year and trim text, a
 * mobile-forms description, two tag strings, a modified marker and action buttons. Every value
 * except the actions list is a string kept as sent. Jackson binds each key through annotations
 * repeated on the field, getter and setter, so renaming a key means changing all three.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.promo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgActionButtonResponseDto;

import java.util.List;

public class GetPromoModelDto {

    /**
     * Every key in this class except "actions" starts with a capital letter.
     */
    @JsonProperty("Name")
    private String name;
    /**
     * DisplayTitle and Name are stored separately, and nothing here falls back from one to the
     * other when one is missing.
     */
    @JsonProperty("DisplayTitle")
    private String displayTitle;
    /**
     * The model code arrives under two keys, VehicleModelCode and VehicleModelCodeRaw. Each is
     * stored as its own string, and nothing links the two.
     */
    @JsonProperty("VehicleModelCode")
    private String vehicleModelCode;
    @JsonProperty("VehicleModelDescription")
    private String vehicleModelDescription;
    @JsonProperty("VehicleModelCodeRaw")
    private String vehicleModelCodeRaw;
    /**
     * A text description of the model year, not a number; nothing parses it.
     */
    @JsonProperty("VehicleModelYearDesc")
    private String vehicleModelYearDesc;
    /**
     * Version code and version description arrive as separate strings, and nothing checks that
     * they belong together.
     */
    @JsonProperty("VehicleVersionCode")
    private String vehicleVersionCode;
    @JsonProperty("VehicleVersionDesc")
    private String vehicleVersionDesc;
    @JsonProperty("VehicleTrimDesc")
    private String vehicleTrimDesc;
    @JsonProperty("VehicleDescriptionMobileForms")
    private String vehicleDescriptionMobileForms;
    /**
     * Both tag fields are plain strings passed through unchanged.
     */
    @JsonProperty("VehicleModelAdobeTag")
    private String vehicleModelAdobeTag;
    @JsonProperty("VehicleVersionAdobeTag")
    private String vehicleVersionAdobeTag;
    /**
     * Kept as the raw string that was sent; no date parsing happens here.
     */
    @JsonProperty("Modified")
    private String modified;
    /**
     * The explicit null matches the default: a missing "actions" key leaves null, not an empty
     * list, so callers must check for null before iterating.
     */
    @JsonProperty("actions")
    private List<ChatBotMsgActionButtonResponseDto> actions = null;

    /**
     * The getters and setters below run in alphabetical order of key rather than field order, and
     * each repeats its field's key.
     */
    @JsonProperty("actions")
    public List<ChatBotMsgActionButtonResponseDto> getActions() {
        return actions;
    }

    @JsonProperty("DisplayTitle")
    public String getDisplayTitle() {
        return displayTitle;
    }

    @JsonProperty("Modified")
    public String getModified() {
        return modified;
    }

    @JsonProperty("Name")
    public String getName() {
        return name;
    }

    /**
     * Each getter returns the stored reference or null; none supplies a default.
     */
    @JsonProperty("VehicleDescriptionMobileForms")
    public String getVehicleDescriptionMobileForms() {
        return vehicleDescriptionMobileForms;
    }

    @JsonProperty("VehicleModelAdobeTag")
    public String getVehicleModelAdobeTag() {
        return vehicleModelAdobeTag;
    }

    @JsonProperty("VehicleModelCode")
    public String getVehicleModelCode() {
        return vehicleModelCode;
    }

    @JsonProperty("VehicleModelCodeRaw")
    public String getVehicleModelCodeRaw() {
        return vehicleModelCodeRaw;
    }

    @JsonProperty("VehicleModelDescription")
    public String getVehicleModelDescription() {
        return vehicleModelDescription;
    }

    @JsonProperty("VehicleModelYearDesc")
    public String getVehicleModelYearDesc() {
        return vehicleModelYearDesc;
    }

    @JsonProperty("VehicleTrimDesc")
    public String getVehicleTrimDesc() {
        return vehicleTrimDesc;
    }

    @JsonProperty("VehicleVersionAdobeTag")
    public String getVehicleVersionAdobeTag() {
        return vehicleVersionAdobeTag;
    }

    @JsonProperty("VehicleVersionCode")
    public String getVehicleVersionCode() {
        return vehicleVersionCode;
    }

    @JsonProperty("VehicleVersionDesc")
    public String getVehicleVersionDesc() {
        return vehicleVersionDesc;
    }

    /**
     * Stores the caller's list reference as is.
     */
    @JsonProperty("actions")
    public void setActions(List<ChatBotMsgActionButtonResponseDto> actions) {
        this.actions = actions;
    }

    /**
     * Setters only assign. Jackson calls them while reading JSON, and no value is trimmed or
     * checked.
     */
    @JsonProperty("DisplayTitle")
    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    @JsonProperty("Modified")
    public void setModified(String modified) {
        this.modified = modified;
    }

    @JsonProperty("Name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("VehicleDescriptionMobileForms")
    public void setVehicleDescriptionMobileForms(String vehicleDescriptionMobileForms) {
        this.vehicleDescriptionMobileForms = vehicleDescriptionMobileForms;
    }

    @JsonProperty("VehicleModelAdobeTag")
    public void setVehicleModelAdobeTag(String vehicleModelAdobeTag) {
        this.vehicleModelAdobeTag = vehicleModelAdobeTag;
    }

    @JsonProperty("VehicleModelCode")
    public void setVehicleModelCode(String vehicleModelCode) {
        this.vehicleModelCode = vehicleModelCode;
    }

    @JsonProperty("VehicleModelCodeRaw")
    public void setVehicleModelCodeRaw(String vehicleModelCodeRaw) {
        this.vehicleModelCodeRaw = vehicleModelCodeRaw;
    }

    @JsonProperty("VehicleModelDescription")
    public void setVehicleModelDescription(String vehicleModelDescription) {
        this.vehicleModelDescription = vehicleModelDescription;
    }

    @JsonProperty("VehicleModelYearDesc")
    public void setVehicleModelYearDesc(String vehicleModelYearDesc) {
        this.vehicleModelYearDesc = vehicleModelYearDesc;
    }

    @JsonProperty("VehicleTrimDesc")
    public void setVehicleTrimDesc(String vehicleTrimDesc) {
        this.vehicleTrimDesc = vehicleTrimDesc;
    }

    @JsonProperty("VehicleVersionAdobeTag")
    public void setVehicleVersionAdobeTag(String vehicleVersionAdobeTag) {
        this.vehicleVersionAdobeTag = vehicleVersionAdobeTag;
    }

    @JsonProperty("VehicleVersionCode")
    public void setVehicleVersionCode(String vehicleVersionCode) {
        this.vehicleVersionCode = vehicleVersionCode;
    }

    @JsonProperty("VehicleVersionDesc")
    public void setVehicleVersionDesc(String vehicleVersionDesc) {
        this.vehicleVersionDesc = vehicleVersionDesc;
    }

    /**
     * Lists the fields in declaration order but skips vehicleModelCodeRaw, under the label
     * GetPromoPreSaleModelDto. actions prints through List.toString and each button's own
     * toString.
     */
    @Override
    public String toString() {
        return "GetPromoPreSaleModelDto{" +
                "name='" + name + '\'' +
                ", displayTitle='" + displayTitle + '\'' +
                ", vehicleModelCode='" + vehicleModelCode + '\'' +
                ", vehicleModelDescription='" + vehicleModelDescription + '\'' +
                ", vehicleModelYearDesc='" + vehicleModelYearDesc + '\'' +
                ", vehicleVersionCode='" + vehicleVersionCode + '\'' +
                ", vehicleVersionDesc='" + vehicleVersionDesc + '\'' +
                ", vehicleTrimDesc='" + vehicleTrimDesc + '\'' +
                ", vehicleDescriptionMobileForms='" + vehicleDescriptionMobileForms + '\'' +
                ", vehicleModelAdobeTag='" + vehicleModelAdobeTag + '\'' +
                ", vehicleVersionAdobeTag='" + vehicleVersionAdobeTag + '\'' +
                ", modified='" + modified + '\'' +
                ", actions=" + actions +
                '}';
    }
}
