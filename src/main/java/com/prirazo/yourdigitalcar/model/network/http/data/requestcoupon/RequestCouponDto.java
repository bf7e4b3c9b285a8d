package com.prirazo.yourdigitalcar.model.network.http.data.requestcoupon;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Coupon request with a couponId, name, surname and email string, each under the JSON key of the
 * same name; all stay null until set.
 */
public class RequestCouponDto {

    @JsonProperty("couponId")
    private String couponId;

    @JsonProperty("name")
    private String name;

    @JsonProperty("surname")
    private String surname;

    /**
     * The email is taken as given, with no format check here.
     */
    @JsonProperty("email")
    private String email;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
