/*
 * A single wishlist entry as returned by the server. It identifies the item (itemId, itemCode,
 * category, modelCode), the owning userId, display data (name, image, price), a purchase link, and
 * whether the item can be added to a configuration. Jackson maps each JSON key to the matching
 * private field.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.wishlist;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unlike the other wishlist types, it carries no NON_NULL rule, so serializing it again writes
 * null fields as explicit nulls.
 */
public class GetWishListResponseSingleDto {

    /**
     * A boxed Boolean, so a missing key gives null rather than false. Check for null before
     * unboxing in a condition.
     */
    @JsonProperty("addToConfiguration") private Boolean addToConfiguration;

    /**
     * Only the field carries the annotation; the getter and setter below do not. Jackson still
     * links them to the same "buyOnlineUrl" key because their names match.
     */
    @JsonProperty("buyOnlineUrl") private String buyOnlineUrl;

    @JsonProperty("category") private String category;

    @JsonProperty("image") private String image;

    @JsonProperty("itemCode") private String itemCode;

    @JsonProperty("itemId") private String itemId;

    @JsonProperty("modelCode") private String modelCode;

    @JsonProperty("name") private String name;

    /**
     * The price is kept as the server's string, with no parsing or currency handling.
     */
    @JsonProperty("price") private String price;

    /**
     * Identifies the owner of the entry exactly as the server sent it. Nothing here checks it
     * against the current user.
     */
    @JsonProperty("userId") private String userId;

    @JsonProperty("addToConfiguration")
    public Boolean getAddToConfiguration() {
        return addToConfiguration;
    }

    public String getBuyOnlineUrl() {
        return buyOnlineUrl;
    }

    @JsonProperty("category")
    public String getCategory() {
        return category;
    }

    @JsonProperty("image")
    public String getImage() {
        return image;
    }

    @JsonProperty("itemCode")
    public String getItemCode() {
        return itemCode;
    }

    @JsonProperty("itemId")
    public String getItemId() {
        return itemId;
    }

    @JsonProperty("modelCode")
    public String getModelCode() {
        return modelCode;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("price")
    public String getPrice() {
        return price;
    }

    @JsonProperty("userId")
    public String getUserId() {
        return userId;
    }

    @JsonProperty("addToConfiguration")
    public void setAddToConfiguration(Boolean addToConfiguration) {
        this.addToConfiguration = addToConfiguration;
    }

    public void setBuyOnlineUrl(String buyOnlineUrl) {
        this.buyOnlineUrl = buyOnlineUrl;
    }

    @JsonProperty("category")
    public void setCategory(String category) {
        this.category = category;
    }

    @JsonProperty("image")
    public void setImage(String image) {
        this.image = image;
    }

    @JsonProperty("itemCode")
    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    @JsonProperty("itemId")
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    @JsonProperty("modelCode")
    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("price")
    public void setPrice(String price) {
        this.price = price;
    }

    @JsonProperty("userId")
    public void setUserId(String userId) {
        this.userId = userId;
    }

}
