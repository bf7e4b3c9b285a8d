package com.prirazo.yourdigitalcar.model.network.http.data.campaign;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Coupon nested under the "Coupon" key of campaign data. Null fields are left out when this is
 * written as JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetRecallCampaignResponseCouponDto {
	/**
	 * Coupon ID
	 */
	@JsonProperty("couponId")
	private Integer couponId;
	/**
	 * Kept as a raw string. No set of allowed values is checked here.
	 */
	@JsonProperty("status")
	private String status;

	/**
	 * Gets the coupon ID.
	 *
	 * @return (Integer): The coupon ID
	 */
	@JsonProperty("couponId")
	public Integer getCouponId() {
		return this.couponId;
	}

	/**
	 * Gets the coupon status.
	 *
	 * @return (String): The coupon status
	 */
	@JsonProperty("status")
	public String getStatus() {
		return this.status;
	}

	/**
	 * Sets the coupon ID.
	 *
	 * @param couponId (Integer): The coupon ID
	 */
	@JsonProperty("couponId")
	public void setCouponId(Integer couponId) {
		this.couponId = couponId;
	}

	/**
	 * Sets the coupon status.
	 *
	 * @param status (String): The coupon status
	 */
	@JsonProperty("status")
	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "GetRecallCampaignResponseCouponDto{" +
				"couponId=" + this.couponId +
				", status='" + this.status + '\'' +
				'}';
	}
}
