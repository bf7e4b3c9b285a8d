/*
 * Holds the state a booking flow carries from step to step: progress counters, chosen days,
 * interventions, dealer, day and time slot, contact and vehicle details, three consent flags and
 * tracking info. Screens read and fill it through plain getters and setters, and advanceStep moves
 * progress forward while keeping the tracking step name in line. It travels between screens as a
 * Parcelable, so writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, and CREATOR is the entry point Android uses to rebuild it.
 */
package com.prirazo.yourdigitalcar.view.bookappointment;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.model.local.bookappointment.DayItem;
import com.prirazo.yourdigitalcar.model.local.generic.GenericTrackingInfo;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;

import java.util.List;

public class BookAppointmentBundle implements Parcelable {

    /**
     * Total steps and the current one; currentStep changes only through setCurrentStep or
     * advanceStep, which adds one each call.
     */
    private int stepCount;
    private int currentStep;

    private List<DayItem> dayItemList;

    private List<String> interventionList;
    private String interventionNotes;

    /**
     * Kept and parceled as a raw long; a day that was never set is still 0 after a round trip.
     */
    private long day;
    private DealerPoiModelView dealerPoiInfo;
    private String timeSlot;
    private boolean timeSlotInstantBooking;

    /**
     * All four contact fields are written and read as nullable strings, in this fixed order,
     * between the time slot flag and the vehicle fields.
     */
    private String firstName, lastName, email, phoneNumber;

    private String vehicleModel;
    private String modelCode;
    private String modelCommercialCode;
    private String vehicleName;

    // Final step
    private boolean consensusMarketing;
    /**
     * These two flags and consensusMarketing above are filled by
     * BookAppointmentFinaStepFragment.showBookingConfirmed just before submission; this class
     * gives them setters but no getters, so other code reaches them only through the parcel.
     */
    private boolean consensusProfiling;
    private boolean consensusThirdPartiesMarketing;

    /**
     * May be null: advanceStep checks for it and the parcel code handles it, but
     * BookAppointmentCompletedFragment calls its getters directly.
     */
    private GenericTrackingInfo trackingInfo;

    /**
     * Leaves every field at its default (null, 0 or false); screens fill it through the setters.
     */
    public BookAppointmentBundle() {
    }

    public List<DayItem> getDayItemList() {
        return dayItemList;
    }

    public void setDayItemList(List<DayItem> dayItemList) {
        this.dayItemList = dayItemList;
    }

    public List<String> getInterventionList() {
        return interventionList;
    }

    public void setInterventionList(List<String> interventionList) {
        this.interventionList = interventionList;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getInterventionNotes() {
        return interventionNotes;
    }

    public void setInterventionNotes(String interventionNotes) {
        this.interventionNotes = interventionNotes;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public long getDay() {
        return day;
    }

    public void setDay(long day) {
        this.day = day;
    }

    public DealerPoiModelView getDealerPoiInfo() {
        return dealerPoiInfo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setConsensusThirdPartiesMarketing(boolean consensusThirdPartiesMarketing) {
        this.consensusThirdPartiesMarketing = consensusThirdPartiesMarketing;
    }

    public boolean isTimeSlotInstantBooking() {
        return timeSlotInstantBooking;
    }

    public void setTimeSlotInstantBooking(boolean timeSlotInstantBooking) {
        this.timeSlotInstantBooking = timeSlotInstantBooking;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public String getModelCommercialCode() {
        return modelCommercialCode;
    }

    public void setModelCommercialCode(String modelCommercialCode) {
        this.modelCommercialCode = modelCommercialCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public void setDealerPoiInfo(DealerPoiModelView dealerPoiInfo) {
        this.dealerPoiInfo = dealerPoiInfo;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    /**
     * Adds one to currentStep, so 2 becomes 3, and only when tracking info is present asks it to
     * advance its step name too, keeping the two aligned; nothing here stops currentStep from
     * passing stepCount.
     */
    public void advanceStep() {
        currentStep++;

        if (trackingInfo != null) {
            trackingInfo.incrementStepName();
        }
    }

    public void setConsensusProfiling(boolean consensusProfiling) {
        this.consensusProfiling = consensusProfiling;
    }

    public void setConsensusMarketing(boolean consensusMarketing) {
        this.consensusMarketing = consensusMarketing;
    }

    public GenericTrackingInfo getTrackingInfo() {
        return trackingInfo;
    }

    public void setTrackingInfo(GenericTrackingInfo trackingInfo) {
        this.trackingInfo = trackingInfo;
    }

    /**
     * Lists every field except the three consent flags, and includes the contact details.
     */
    @Override
    public String toString() {
        return "BookAppointmentBundle{" +
                "stepCount=" + stepCount +
                ", currentStep=" + currentStep +
                ", dayItemList=" + dayItemList +
                ", interventionList=" + interventionList +
                ", interventionNotes='" + interventionNotes + '\'' +
                ", day=" + day +
                ", dealerPoiInfo=" + dealerPoiInfo +
                ", timeSlot='" + timeSlot + '\'' +
                ", timeSlotInstantBooking=" + timeSlotInstantBooking +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", email='" + email + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", vehicleModel='" + vehicleModel + '\'' +
                ", modelCode='" + modelCode + '\'' +
                ", modelCommercialCode='" + modelCommercialCode + '\'' +
                ", vehicleName='" + vehicleName + '\'' +
                ", trackingInfo=" + trackingInfo +
                '}';
    }

    /**
     * Android calls createFromParcel when rebuilding the object from a Bundle or Intent; it hands
     * the work to the protected Parcel constructor.
     */
    public static final Creator<BookAppointmentBundle> CREATOR = new Creator<BookAppointmentBundle>() {
        @Override
        public BookAppointmentBundle createFromParcel(Parcel in) {
            return new BookAppointmentBundle(in);
        }

        @Override
        public BookAppointmentBundle[] newArray(int size) {
            return new BookAppointmentBundle[size];
        }
    };

    /**
     * 0 means no file descriptors are flattened into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the contract with the Parcel constructor: adding, removing or reordering
     * a field on one side without the other shifts every later read. Booleans go out as single
     * bytes, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.stepCount);
        dest.writeInt(this.currentStep);
        // A null list is written as a marker, so it comes back as null rather than as an empty
        // list.
        dest.writeTypedList(this.dayItemList);
        dest.writeStringList(this.interventionList);
        dest.writeString(this.interventionNotes);
        dest.writeLong(this.day);
        // Nested parcelables are stored with their class name, which is why the reader has to
        // supply a class loader.
        dest.writeParcelable(this.dealerPoiInfo, flags);
        dest.writeString(this.timeSlot);
        dest.writeByte(this.timeSlotInstantBooking ? (byte) 1 : (byte) 0);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.email);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.vehicleModel);
        dest.writeString(this.modelCode);
        dest.writeString(this.modelCommercialCode);
        dest.writeString(this.vehicleName);
        dest.writeByte(this.consensusMarketing ? (byte) 1 : (byte) 0);
        dest.writeByte(this.consensusProfiling ? (byte) 1 : (byte) 0);
        dest.writeByte(this.consensusThirdPartiesMarketing ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.trackingInfo, flags);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; any byte other than 0 reads as
     * true.
     */
    protected BookAppointmentBundle(Parcel in) {
        this.stepCount = in.readInt();
        this.currentStep = in.readInt();
        // DayItem.CREATOR rebuilds each element, mirroring writeTypedList on the write side.
        this.dayItemList = in.createTypedArrayList(DayItem.CREATOR);
        this.interventionList = in.createStringArrayList();
        this.interventionNotes = in.readString();
        this.day = in.readLong();
        // The model's class loader lets the stored class name of the dealer object be resolved.
        this.dealerPoiInfo = in.readParcelable(DealerPoiModelView.class.getClassLoader());
        this.timeSlot = in.readString();
        this.timeSlotInstantBooking = in.readByte() != 0;
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.email = in.readString();
        this.phoneNumber = in.readString();
        this.vehicleModel = in.readString();
        this.modelCode = in.readString();
        this.modelCommercialCode = in.readString();
        this.vehicleName = in.readString();
        this.consensusMarketing = in.readByte() != 0;
        this.consensusProfiling = in.readByte() != 0;
        this.consensusThirdPartiesMarketing = in.readByte() != 0;
        this.trackingInfo = in.readParcelable(GenericTrackingInfo.class.getClassLoader());
    }
}
