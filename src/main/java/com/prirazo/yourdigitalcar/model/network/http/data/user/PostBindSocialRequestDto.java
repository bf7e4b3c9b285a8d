/*
 * Holds three strings, the account id, the social id and the provider, each null until its setter
 * runs, since only the implicit no-argument constructor exists. With no Jackson annotations, JSON
 * keys would follow the accessor names id, socialId and socialProvider.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.user;

public class PostBindSocialRequestDto {

    /** The social id received from the social provider */
    private String socialId;
    /** The account id */
    private String id;
    /** The social provider */
    private String socialProvider;

    public String getId() {
        return id;
    }

    public String getSocialId() {
        return socialId;
    }

    public String getSocialProvider() {
        return socialProvider;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public void setSocialProvider(String socialProvider) {
        this.socialProvider = socialProvider;
    }

    @Override
    public String toString() {
        return "PostBindSocialRequestDto{" +
                "socialId='" + socialId + '\'' +
                ", id='" + id + '\'' +
                ", socialProvider='" + socialProvider + '\'' +
                '}';
    }
}
