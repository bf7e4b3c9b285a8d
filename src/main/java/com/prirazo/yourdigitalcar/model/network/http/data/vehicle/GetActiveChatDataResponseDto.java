/*
 * Describes one chat entry bound by Jackson: a model code, a display name, an avatar image and
 * active and digital flags. Each private field is tied to the JSON key of the same name through
 * @JsonProperty. It appears as the element type both in GetActiveChatResponseDto's flat list and
 * in the models of each GetActiveChatTypeListDataResponseDto group.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetActiveChatDataResponseDto {

	@JsonProperty("modelCode")
	private String modelCode;

	@JsonProperty("name")
	private String name;

	@JsonProperty("avatarImage")
	private String avatarImage;

	/**
	 * Primitive booleans read false when the key is absent from the JSON.
	 */
	@JsonProperty("active")
	private boolean active;

	@JsonProperty("digital")
	private boolean digital;

	public String getName() {
		return name;
	}

	public String getAvatarImage() {
		return avatarImage;
	}

	public boolean isActive() {
		return active;
	}

	public boolean isDigital() {
		return digital;
	}

	public String getModelCode() {
		return modelCode;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setAvatarImage(String avatarImage) {
		this.avatarImage = avatarImage;
	}

	public void setDigital(boolean digital) {
		this.digital = digital;
	}

	public void setModelCode(String modelCode) {
		this.modelCode = modelCode;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		// String fields print quoted, and the two booleans print bare.
		return "GetActiveChatDataResponseDto{" +
				"modelCode='" + modelCode + '\'' +
				", name='" + name + '\'' +
				", avatarImage='" + avatarImage + '\'' +
				", active=" + active +
				", digital=" + digital +
				'}';
	}
}
