/*
 * Declares no members of its own, so deserialising fills only the AResponseDto fields.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle;

import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

public class GetImportConfigurationResponseDto extends AResponseDto {
}
