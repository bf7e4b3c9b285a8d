/*
 * Declares no fields or methods, so an instance carries no values.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle;

public class PostVehiclesSetNotificationResponseDataDto {
}
