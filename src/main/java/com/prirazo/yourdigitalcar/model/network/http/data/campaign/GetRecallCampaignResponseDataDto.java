package com.prirazo.yourdigitalcar.model.network.http.data.campaign;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/** Represents the campaign data. */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetRecallCampaignResponseDataDto {
	/**
	 * Campaign code
	 */
	@JsonProperty("code")
	private Integer code;

	/**
	 * Campaign name
	 */
	@JsonProperty("name")
	private String name;

	/**
	 * Offer code of the campaign
	 */
	@JsonProperty("offerCode")
	private Integer offerCode;

	/**
	 * Description of campaign
	 */
	@JsonProperty("offerDescription")
	private String offerDescription;

	/**
	 * Value of the campaign
	 */
	@JsonProperty("value")
	private String value;

	/**
	 * Type of the campaign value
	 */
	@JsonProperty("valueType")
	private String valueType;

	/**
	 * End date of the campaign
	 */
	@JsonProperty("endDate")
	private String endDate;
	/**
	 * The JSON key starts with a capital "C", unlike the other keys. Binding depends on that exact
	 * spelling.
	 */
	@JsonProperty("Coupon")
	private GetRecallCampaignResponseCouponDto coupon;
	/**
	 * The getter and setter carry no annotation. The field annotation alone supplies the "recall"
	 * key.
	 */
	@JsonProperty("recall")
	private Integer recall;
	// The server sends this key spelled "serivce"
	@JsonProperty("serivce")
	private Integer service;
	/**
	 * Only the field is annotated. getVin and setVin bind to the "vin" key through the field name.
	 */
	@JsonProperty("vin")
	private String vin;

	/**
	 * Retrieves the campaigns code
	 *
	 * @return (Integer): The campaign code
	 */
	@JsonProperty("code")
	public Integer getCode() {
		return this.code;
	}

	/**
	 * Retrieves the campaigns coupon
	 *
	 * @return (GetRecallCampaignResponseCouponDto): The coupon
	 */
	@JsonProperty("Coupon")
	public GetRecallCampaignResponseCouponDto getCoupon() {
		return this.coupon;
	}

	/**
	 * Retrieves the campaigns end date
	 *
	 * @return (String): The campaigns end date
	 */
	@JsonProperty("endDate")
	public String getEndDate() {
		return this.endDate;
	}

	/**
	 * Retrieves the campaigns name
	 *
	 * @return (String): The campaigns name
	 */
	@JsonProperty("name")
	public String getName() {
		return this.name;
	}

	/**
	 * Retrieves the campaigns offer code
	 *
	 * @return (Integer): The campaigns offer code
	 */
	@JsonProperty("offerCode")
	public Integer getOfferCode() {
		return this.offerCode;
	}

	/**
	 * Retrieves the campaigns offer description
	 *
	 * @return (String): The campaigns offer description
	 */
	@JsonProperty("offerDescription")
	public String getOfferDescription() {
		return this.offerDescription;
	}

	/**
	 * Retrieves the raw recall flag of the campaign
	 *
	 * @return (Integer): The recall flag
	 */
	public Integer getRecall() {
		// Null when the "recall" key is absent. isRecall is the null-safe check.
		return this.recall;
	}

	/**
	 * The getter and setter have no annotation of their own. Jackson groups them with the field
	 * through the name "service", so the value is read and written under "serivce".
	 */
	public Integer getService() {
		return this.service;
	}

	/**
	 * Retrieves the campaigns value
	 *
	 * @return (String): The campaigns value
	 */
	@JsonProperty("value")
	public String getValue() {
		return this.value;
	}

	/**
	 * Retrieves the campaigns value type
	 *
	 * @return (String): The campaigns value type
	 */
	@JsonProperty("valueType")
	public String getValueType() {
		return this.valueType;
	}

	/**
	 * The VIN associated with this recall campaign.
	 *
	 * @return (String) The VIN
	 */
	public String getVin() {
		return this.vin;
	}

	/**
	 * Returns whether the campaign is a recall campaign
	 *
	 * @return (boolean): The recall status
	 */
	public boolean isRecall() {
		// Only the exact value 1 counts as a recall. Null, 0 and 2 all give false. compareTo
		// compares by value, so boxed Integers from JSON are never compared by reference.
		return this.recall != null && this.recall.compareTo(1) == 0;
	}

	/**
	 * Sets the campaigns code
	 *
	 * @param code (Integer): The campaign code
	 */
	@JsonProperty("code")
	public void setCode(Integer code) {
		this.code = code;
	}

	/**
	 * Sets the campaigns coupon
	 *
	 * @param coupon (GetRecallCampaignResponseCouponDto): The coupon
	 */
	@JsonProperty("Coupon")
	public void setCoupon(GetRecallCampaignResponseCouponDto coupon) {
		this.coupon = coupon;
	}

	/**
	 * Sets the campaigns end date
	 *
	 * @param endDate (String): The end date
	 */
	@JsonProperty("endDate")
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	/**
	 * Sets the campaigns name
	 *
	 * @param name (String): The campaigns name
	 */
	@JsonProperty("name")
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Sets the campaigns offer code
	 *
	 * @param offerCode (Integer): The campaigns offer code
	 */
	@JsonProperty("offerCode")
	public void setOfferCode(Integer offerCode) {
		this.offerCode = offerCode;
	}

	/**
	 * Sets the campaigns offer description
	 *
	 * @param offerDescription (String): The campaigns offer description
	 */
	@JsonProperty("offerDescription")
	public void setOfferDescription(String offerDescription) {
		this.offerDescription = offerDescription;
	}

	/**
	 * Sets the recall flag of the campaign
	 *
	 * @param recall (Integer): The recall flag
	 */
	public void setRecall(Integer recall) {
		this.recall = recall;
	}

	/**
	 * Sets the service flag of the campaign
	 *
	 * @param service (Integer): The campaigns service flag
	 */
	public void setService(Integer service) {
		this.service = service;
	}

	/**
	 * Set the campaigns value
	 *
	 * @param value (String): The campaign value
	 */
	@JsonProperty("value")
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Set the campaigns value type
	 *
	 * @param valueType (String): The campaign value type
	 */
	@JsonProperty("valueType")
	public void setValueType(String valueType) {
		this.valueType = valueType;
	}

	/**
	 * Sets the VIN associated with this campaign.
	 *
	 * @param vin (String): The VIN associated with this campaign
	 */
	public void setVin(String vin) {
		this.vin = vin;
	}

	/**
	 * Prints neither recall, service nor vin, so those values never appear in this output.
	 */
	@Override
	public String toString() {
		return "GetRecallCampaignResponseDataDto{" +
				"code=" + this.code +
				", name='" + this.name + '\'' +
				", offerCode=" + this.offerCode +
				", offerDescription='" + this.offerDescription + '\'' +
				", value='" + this.value + '\'' +
				", valueType='" + this.valueType + '\'' +
				", endDate='" + this.endDate + '\'' +
				", coupon=" + this.coupon +
				'}';
	}
}
