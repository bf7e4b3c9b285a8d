/*
 * Plain holder for three strings (authenticationResult, relayState and saml) with a getter and a
 * setter for each. Unlike the request DTO, it carries no Jackson annotations.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.authentication;

public class AuthenticationDataResponseDto {

    private String authenticationResult;
    private String relayState;
    private String saml;

    public String getAuthenticationResult() {
        return authenticationResult;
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

    public void setRelayState(String relayState) {
        this.relayState = relayState;
    }

    public void setSaml(String saml) {
        this.saml = saml;
    }

    @Override
    public String toString() {
        // super.toString() here is Object's, so the output ends with the class name and hash code.
        return "AuthenticationDataResponseDto{" +
                "authenticationResult='" + authenticationResult + '\'' +
                ", relayState='" + relayState + '\'' +
                ", saml='" + saml + '\'' +
                "} " + super.toString();
    }

}
