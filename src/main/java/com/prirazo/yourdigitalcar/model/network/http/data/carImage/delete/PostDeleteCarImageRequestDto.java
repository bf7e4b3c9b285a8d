package com.prirazo.yourdigitalcar.model.network.http.data.carImage.delete;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Represents the request object for deleting a car image.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PostDeleteCarImageRequestDto {
	/**
	 * the image ID.
	 */
	@JsonProperty("imageId")
	private String imageId;

	/**
	 * The VIN associated with the image.
	 */
	@JsonProperty("vin")
	private String vin;

	/**
	 * Constructor
	 *
	 * @param vin     (String): The vehicle ID associated with the image
	 * @param imageId (String): The image ID
	 */
	public PostDeleteCarImageRequestDto(String vin, String imageId) {
		// Arguments come as vin then imageId, the reverse of the field order. Both are strings, so
		// a swapped call still compiles. A null argument is stored as is and, with NON_NULL, its
		// key is dropped from the request body.
		this.vin = vin;
		this.imageId = imageId;
	}

	/**
	 * Gets the image ID
	 *
	 * @return (String): The image ID
	 */
	public String getImageId() {
		return this.imageId;
	}

	/**
	 * Gets the vehicle ID associated with the image to delete.
	 *
	 * @return (String): The vehicle ID associated with the image
	 */
	public String getVIN() {
		// Accessor names use the upper-case VIN, while the field and JSON key are "vin".
		return this.vin;
	}

	/**
	 * Sets the image ID
	 *
	 * @param imageId (String): The image ID
	 */
	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	/**
	 * Sets the vehicle ID associated with the image to delete.
	 *
	 * @param vin (String): The vehicle ID associated with the image
	 */
	public void setVIN(String vin) {
		this.vin = vin;
	}
}
