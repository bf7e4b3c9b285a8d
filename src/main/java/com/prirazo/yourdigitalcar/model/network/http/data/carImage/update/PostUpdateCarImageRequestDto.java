package com.prirazo.yourdigitalcar.model.network.http.data.carImage.update;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/** Represents the request object for updating a car image. */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PostUpdateCarImageRequestDto {
	/**
	 * The image id.
	 */
	@JsonProperty("id")
	private String id;

	/**
	 * The image to upload.
	 */
	@JsonProperty("image")
	private byte[] image;

	/**
	 * Primitive, so it is never null. NON_NULL does not drop it, and the key is always sent. It is
	 * false unless a caller sets it.
	 */
	@JsonProperty("refGallery")
	private boolean refGallery;

	/**
	 * Leaves refGallery false. Use the three-argument constructor to send true.
	 */
	public PostUpdateCarImageRequestDto(String id, byte[] image) {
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

	/**
	 * Gets the image.
	 * @return The image.
	 */
	public byte[] getImage() {
		// Returns the stored array, not a copy. Jackson writes a byte[] as a Base64 string.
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

	/**
	 * Sets the image.
	 *
	 * @param image The image in byte[] form.
	 */
	public void setImage(byte[] image) {
		this.image = image;
	}

	public void setRefGallery(boolean refGallery) {
		this.refGallery = refGallery;
	}

	/**
	 * The image is printed through the array's default toString, type and hash, so the image bytes
	 * never appear in this output.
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
	 * Constructs a PostUpdateCarImageRequestDto with all parameters.
	 *
	 * @param id The id of the image to upload.
	 * @param image The byte array form of the image.
	 * @param refGallery The refGallery flag.
	 */
	public PostUpdateCarImageRequestDto(String id, byte[] image, boolean refGallery) {
		// Delegates so that id and image are assigned in one place. refGallery is overwritten
		// after the false default.
		this(id, image);
		this.refGallery = refGallery;
	}
}
