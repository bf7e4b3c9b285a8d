/*
 * Typed response for booking an appointment, adding nothing to AResponseDto.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.bookappointment;

import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

public class PostBookAppointmentResponseDto extends AResponseDto {
}
