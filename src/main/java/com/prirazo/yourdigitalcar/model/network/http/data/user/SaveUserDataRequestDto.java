/*
 * Builds the save-user request body: the user details go under "user", using the same
 * UserDataInfoDto as the get-user reply, plus a completeProfile flag.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.user;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * NON_NULL can drop a null userInfo, but completeProfile is a primitive boolean, so it is always
 * written and defaults to false when never set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SaveUserDataRequestDto {

    /** The user information. */
    @JsonProperty("user")
    private UserDataInfoDto userInfo;

    /** The flag based in completed/incompleted profile. */
    @JsonProperty("completeProfile")
    private boolean completeProfile;

    public UserDataInfoDto getUserInfo() {
        return userInfo;
    }

    public boolean isCompleteProfile() {
        return completeProfile;
    }

    public void setCompleteProfile(boolean completeProfile) {
        this.completeProfile = completeProfile;
    }

    public void setUserInfo(UserDataInfoDto userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        return "GetUserDataRequestDto{" +
                "completeProfile=" + completeProfile +
                ", userInfo=" + userInfo +
                '}';
    }
}
