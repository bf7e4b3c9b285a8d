/*
 * Request body with four string properties: deviceId plus authenticationResult, relayState and
 * saml. The last three use the same names as the fields of AuthenticationDataResponseDto.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.authentication;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AuthenticationTokenRequestDto {

    /**
     * Each JSON property name matches its field name exactly.
     */
    @JsonProperty("deviceId")
    private String deviceId;

    @JsonProperty("authenticationResult")
    private String authenticationResult;

    @JsonProperty("relayState")
    private String relayState;

    @JsonProperty("saml")
    private String saml;

    public String getAuthenticationResult() {
        return authenticationResult;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getRelayState() {
        return relayState;
    }

    public String getSaml() {
        return saml;
    }

    public void setAuthenticationResult(String authenticationResult) {
        this.authenticationResult = authenticationResult;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setRelayState(String relayState) {
        this.relayState = relayState;
    }

    public void setSaml(String saml) {
        this.saml = saml;
    }

    @Override
    public String toString() {
        // All four values are printed in full, including saml.
        return "AuthenticationTokenRequestDto{" +
                "deviceId='" + deviceId + '\'' +
                ", authenticationResult='" + authenticationResult + '\'' +
                ", relayState='" + relayState + '\'' +
                ", saml='" + saml + '\'' +
                '}';
    }

}
