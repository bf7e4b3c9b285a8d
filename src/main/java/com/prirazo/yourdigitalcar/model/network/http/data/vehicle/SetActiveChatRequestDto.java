/*
 * Request that marks a chat active or inactive for a model code. Without Jackson annotations, the
 * keys come from the accessors: modelCode, and active from isActive.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle;

public class SetActiveChatRequestDto {

    private String modelCode;

    /**
     * This is a primitive, so an instance never given a value sends false.
     */
    private boolean active;

    public String getModelCode() {
        return modelCode;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    @Override
    public String toString() {
        return "SetActiveChatRequestDto{" +
                "modelCode='" + modelCode + '\'' +
                ", active=" + active +
                '}';
    }
}
