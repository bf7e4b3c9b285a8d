/*
 * Wraps the user details under the JSON key "user"; GetUserResponseDto carries this object as its
 * "data" value, and a null userInfo is left out when written.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.user;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetUserDataResponseDto {

    /** The user information. */
    @JsonProperty("user")
    private UserDataInfoDto userInfo;

    public UserDataInfoDto getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserDataInfoDto userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        return "GetUserDataResponseDto{" +
                "userInfo=" + userInfo +
                '}';
    }
}
