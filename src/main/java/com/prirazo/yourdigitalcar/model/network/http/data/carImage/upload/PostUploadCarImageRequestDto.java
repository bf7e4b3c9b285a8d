package com.prirazo.yourdigitalcar.model.network.http.data.carImage.upload;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/** Represents the request object for uploading a car image. */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PostUploadCarImageRequestDto {
	/**
	 * The image id.
	 */
	@JsonProperty("id")
	private String id;

	/**
	 * The caller supplies the image already in string form. No conversion from bytes happens here,
	 * unlike the update request.
	 */
	@JsonProperty("image")
	private String image;

	/**
	 * Primitive, so it is never null and is always sent despite NON_NULL. It defaults to false.
	 */
	@JsonProperty("refGallery")
	private boolean refGallery;

	/**
	 * Leaves refGallery false. Use the three-argument constructor to send true.
	 */
	public PostUploadCarImageRequestDto(String id, String image) {
		this.id = id;
		this.image = image;
		this.refGallery = false;
	}

	/**
	 * Gets the id of the image.
	 * @return The image id.
	 */
	public String getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public boolean isRefGallery() {
		return refGallery;
	}

	/**
	 * Sets the id of the image.
	 *
	 * @param id The id of the image.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setRefGallery(boolean refGallery) {
		this.refGallery = refGallery;
	}

	/**
	 * Prints the whole image string, so an encoded image appears in this output in full.
	 */
	@Override
	public String toString() {
		return "PosUpdateImageCarRequestDto{" +
			"id='" + id + '\'' +
			", image='" + image + '\'' +
			", refGallery=" + refGallery +
			'}';
	}

	/**
	 * Constructs a PostUploadCarImageRequestDto with all parameters.
	 *
	 * @param id The id of the image to upload.
	 * @param image The image in string form.
	 * @param refGallery The refGallery flag.
	 */
	public PostUploadCarImageRequestDto(String id, String image, boolean refGallery) {
		// Delegates so that id and image are set in one place. refGallery then replaces the false
		// default.
		this(id, image);
		this.refGallery = refGallery;
	}
}
