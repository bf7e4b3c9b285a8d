/*
 * Holds four strings for one configuration (code, modelName, adobeTag and an image URL), set and
 * read only through plain setters and getters, with toString for logging. Unlike the other classes
 * in this package it is not Parcelable, so it cannot be written to a Parcel as it stands.
 */
package com.prirazo.yourdigitalcar.view.modelview.userprofile;

public class ProfileSmallConfigurationModelView {

	/**
	 * All four fields start null, and the setters do no validation, so an empty or malformed URL
	 * is stored exactly as given.
	 */
	private String code;
	private String modelName;
	private String adobeTag;
	private String configImageUrl;

	public String getAdobeTag() {
		return adobeTag;
	}
	public String getCode() {
		return code;
	}
	public String getConfigImageUrl() {
		return configImageUrl;
	}
	public String getModelName() {
		return modelName;
	}

	public void setAdobeTag(String adobeTag) {
		this.adobeTag = adobeTag;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setConfigImageUrl(String configImageUrl) {
		this.configImageUrl = configImageUrl;
	}
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

    @Override
    public String toString() {
        return "ProfileSmallConfigurationModelView{" +
                "code='" + code + '\'' +
                ", modelName='" + modelName + '\'' +
                ", adobeTag='" + adobeTag + '\'' +
                ", configImageUrl='" + configImageUrl + '\'' +
                '}';
    }
}
