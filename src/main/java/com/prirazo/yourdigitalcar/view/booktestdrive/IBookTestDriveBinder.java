/*
 * Implemented by the host activity to receive the booking bundle once step three confirms.
 */
package com.prirazo.yourdigitalcar.view.booktestdrive;

import com.prirazo.yourdigitalcar.model.local.booktestdrive.BookTestDriveBundle;

public interface IBookTestDriveBinder {
    void deliverBundle(BookTestDriveBundle bundle);
}
