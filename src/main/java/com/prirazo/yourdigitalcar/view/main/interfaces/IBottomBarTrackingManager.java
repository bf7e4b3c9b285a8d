/*
 * Single callback that receives a bottom bar event tag for tracking.
 */
package com.prirazo.yourdigitalcar.view.main.interfaces;

public interface IBottomBarTrackingManager {

    void trackBottomBarEvent(String eventTag);

}
