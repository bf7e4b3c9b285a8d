/*
 * Request for reserving a test drive, reusing the lead fields unchanged and adding nothing.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.booktestdrive;

import com.prirazo.yourdigitalcar.model.network.http.data.lead.PostLeadBaseRequestDto;

public class PostReserveTestDriveBaseRequestDto extends PostLeadBaseRequestDto {
}
