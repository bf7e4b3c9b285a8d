/*
 * Holds one promotional offer as read from JSON. Each private field is bound to its JSON key
 * through @JsonProperty, so the keys must match the payload exactly, while the Java names are free
 * to differ. Plain getters and setters expose the fields, and toString prints all eight of them.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.promo;

import com.fasterxml.jackson.annotation.JsonProperty;

/// <summary>
/// Get Promo Value DTO class.
/// </summary>
public class GetPromoValueDto {

    @JsonProperty("offerId")
    private String offerId;

    @JsonProperty("campaignId")
    private String campaignId;

    /**
     * The key is all lowercase ("businessarea") even though the field is camelCase, so changing
     * either the key or its spelling would stop this value from binding.
     */
    @JsonProperty("businessarea")
    private String businessArea;

    /**
     * From here on the keys start with a capital letter ("Name", "DisplayTitle", and so on),
     * unlike the first three keys, so each one must be copied exactly as the payload spells it.
     */
    @JsonProperty("Name")
    private String name;

    @JsonProperty("DisplayTitle")
    private String displayTitle;

    /**
     * abstract is a reserved word in Java, so the field carries a leading underscore, and the
     * annotation maps it to the key "Abstract"; the accessors are getAbstract and setAbstract.
     */
    @JsonProperty("Abstract")
    private String _abstract;

    @JsonProperty("Content")
    private String content;

    @JsonProperty("LegalNotes")
    private String legalNotes;

    public String getAbstract() {
        return _abstract;
    }


    public String getBusinessArea() {
        return businessArea;
    }


    public String getCampaignId() {
        return campaignId;
    }


    public String getContent() {
        return content;
    }


    public String getDisplayTitle() {
        return displayTitle;
    }


    public String getLegalNotes() {
        return legalNotes;
    }


    public String getName() {
        return name;
    }


    public String getOfferId() {
        return offerId;
    }


    public void setAbstract(String _abstract) {
        this._abstract = _abstract;
    }


    public void setBusinessArea(String businessArea) {
        this.businessArea = businessArea;
    }


    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }


    public void setContent(String content) {
        this.content = content;
    }


    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }


    public void setLegalNotes(String legalNotes) {
        this.legalNotes = legalNotes;
    }


    public void setName(String name) {
        this.name = name;
    }


    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    @Override
    public String toString() {
        // Fields that are unset print as the text null inside quotes, for example name='null'.
        return "GetPromoValueDto{" +
                "offerId='" + offerId + '\'' +
                ", campaignId='" + campaignId + '\'' +
                ", businessArea='" + businessArea + '\'' +
                ", name='" + name + '\'' +
                ", displayTitle='" + displayTitle + '\'' +
                ", _abstract='" + _abstract + '\'' +
                ", content='" + content + '\'' +
                ", legalNotes='" + legalNotes + '\'' +
                '}';
    }
}
