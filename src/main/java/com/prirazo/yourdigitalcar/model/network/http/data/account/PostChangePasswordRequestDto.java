/*
 * Request body for a password change: Jackson maps each field to the JSON key named in its
 * @JsonProperty, here oldPassword and newPassword.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.account;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PostChangePasswordRequestDto {

    /**
     * Both fields start null until set.
     */
    @JsonProperty("oldPassword")
    private String oldPassword;

    @JsonProperty("newPassword")
    private String newPassword;

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
