/*
 * Carries the data part of a contact-plan message response: one image string plus a list of item
 * entries. Jackson leaves null fields out on write, and the fields inherited from AResponseDto
 * come along with them.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.notification;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetMessageOfContactPlanDataResponseDto extends AResponseDto {

    private String image;
    private List<GetMessageOfContactPlanItemResponseDto> items;



    public String getImage() {
        return image;
    }

    public List<GetMessageOfContactPlanItemResponseDto> getItems() {
        return items;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setItems(List<GetMessageOfContactPlanItemResponseDto> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        // Ends with the superclass's own text, so inherited values also show in logs.
        return "GetMessageOfContactPlanDataResponseDto{" +
                "image='" + image + '\'' +
                ", items=" + items +
                "} " + super.toString();
    }
}
