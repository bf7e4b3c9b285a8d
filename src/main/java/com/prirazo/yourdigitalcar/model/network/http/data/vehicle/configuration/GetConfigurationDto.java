/*
 * Declares no fields or methods, so an instance carries no values.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration;

public class GetConfigurationDto {
}
