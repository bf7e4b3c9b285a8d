/*
 * Callback the host activity implements to receive the step's bundle and the chosen day and time
 * slot.
 */
package com.prirazo.yourdigitalcar.view.generic.dealertimeslotselection;

import com.prirazo.yourdigitalcar.model.local.generic.dealertimeslotselection.DateAndTimeSlot;
import com.prirazo.yourdigitalcar.model.local.generic.dealertimeslotselection.DealerTimeSlotSelectionBundle;

public interface IDealerTimeSlotSelectionStepBinder {
    void submitSelection(DealerTimeSlotSelectionBundle bundle, DateAndTimeSlot dateTimeResult);
}
