/*
 * Maps one promotion entry of the promo list response: name, display title, abstract, content,
 * legal notes, media items, the models it applies to, offer and campaign ids, a business area and
 * a gamma flag. Jackson binds the keys through the annotations. No NON_NULL rule applies here, so
 * null fields are written out as null.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.promo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgMediaResponseDto;

import java.util.List;

public class GetPromoDataDto {

    /**
     * The keys mix styles: the text fields and "Model" start with a capital letter, while media,
     * offerId, campaignId, businessarea and gamma are lowercase.
     */
    @JsonProperty("Name")
    private String name;
    @JsonProperty("DisplayTitle")
    private String displayTitle;
    /**
     * Named _abstract because abstract is a Java keyword. The "Abstract" key on the field and on
     * both accessors keeps the JSON name.
     */
    @JsonProperty("Abstract")
    private String _abstract;
    @JsonProperty("Content")
    private String content;
    @JsonProperty("media")
    private List<ChatBotMsgMediaResponseDto> media;
    @JsonProperty("LegalNotes")
    private String legalNotes;
    /**
     * Filled from the single "Model" key. A missing key leaves this null rather than an empty
     * list.
     */
    @JsonProperty("Model")
    private List<GetPromoModelDto> models = null;
    @JsonProperty("offerId")
    private String offerId;
    @JsonProperty("campaignId")
    private String campaignId;
    /**
     * The lowercase key on the field renames the whole property, so the unannotated getter and
     * setter also read and write "businessarea".
     */
    @JsonProperty("businessarea")
    private String businessArea;
    /**
     * This is a primitive, so a missing "gamma" key leaves false. isGamma and setGamma map to the
     * same "gamma" property.
     */
    @JsonProperty("gamma")
    private boolean isGamma;

    @JsonProperty("Abstract")
    public String getAbstract() {
        return _abstract;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public String getCampaignId() {
        return campaignId;
    }

    @JsonProperty("Content")
    public String getContent() {
        return content;
    }

    @JsonProperty("DisplayTitle")
    public String getDisplayTitle() {
        return displayTitle;
    }

    @JsonProperty("LegalNotes")
    public String getLegalNotes() {
        return legalNotes;
    }

    @JsonProperty("media")
    public List<ChatBotMsgMediaResponseDto> getMedia() {
        return media;
    }

    @JsonProperty("Model")
    public List<GetPromoModelDto> getModels() {
        return models;
    }

    @JsonProperty("Name")
    public String getName() {
        return name;
    }

    public String getOfferId() {
        return offerId;
    }

    public boolean isGamma() {
        return isGamma;
    }

    @JsonProperty("Abstract")
    public void setAbstract(String _abstract) {
        this._abstract = _abstract;
    }

    public void setBusinessArea(String businessArea) {
        this.businessArea = businessArea;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    @JsonProperty("Content")
    public void setContent(String content) {
        this.content = content;
    }

    @JsonProperty("DisplayTitle")
    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public void setGamma(boolean gamma) {
        isGamma = gamma;
    }

    @JsonProperty("LegalNotes")
    public void setLegalNotes(String legalNotes) {
        this.legalNotes = legalNotes;
    }

    @JsonProperty("media")
    public void setMedia(List<ChatBotMsgMediaResponseDto> media) {
        this.media = media;
    }

    @JsonProperty("Model")
    public void setModels(List<GetPromoModelDto> models) {
        this.models = models;
    }

    @JsonProperty("Name")
    public void setName(String name) {
        this.name = name;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    /**
     * Prints every field. media and models print through List.toString, which calls each element's
     * toString.
     */
    @Override
    public String toString() {
        return "GetPromoDataDto{" +
                "name='" + name + '\'' +
                ", displayTitle='" + displayTitle + '\'' +
                ", _abstract='" + _abstract + '\'' +
                ", content='" + content + '\'' +
                ", media=" + media +
                ", legalNotes='" + legalNotes + '\'' +
                ", models=" + models +
                ", offerId='" + offerId + '\'' +
                ", campaignId='" + campaignId + '\'' +
                ", businessArea='" + businessArea + '\'' +
                ", isGamma=" + isGamma +
                '}';
    }
}
