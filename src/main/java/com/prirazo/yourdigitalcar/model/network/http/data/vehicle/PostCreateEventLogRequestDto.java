/*
 * Request body for creating an event log, carrying a token and the app version. With no
 * @JsonProperty, Jackson takes the keys token and versionApp from the getter names, and NON_NULL
 * drops whichever one is unset.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle;

import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class PostCreateEventLogRequestDto {

    private String token;

    private String versionApp;

    public String getToken() {
        return token;
    }

    public String getVersionApp() {
        return versionApp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVersionApp(String versionApp) {
        this.versionApp = versionApp;
    }

    @Override
    public String toString() {
        return "PostCreateEventLogRequestDto{" +
                "token='" + token + '\'' +
                ", versionApp='" + versionApp + '\'' +
                '}';
    }
}
