package com.prirazo.yourdigitalcar.model.local.generic;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;
import com.prirazo.yourdigitalcar.view.modelview.managecars.OwnedVehicleModelView;

/**
 * The type Generic user data bundle.
 */
public class GenericUserDataBundle implements Parcelable {

    /**
     * Form state for a multi-step user data flow, carried between screens as a Parcelable: owned
     * car, contact details, consent flags, chosen dealer, appointment day and slot, completion
     * messages and tracking info.
     */
    private OwnedVehicleModelView ownedCar;

    private String toolbarTitle;
    private int totalIndicator;
    /**
     * currentStep and totalIndicator have no range check; setCurrentStep and decrementCurrentStep
     * accept any int.
     */
    private int currentStep;
    private int actionCode;
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    private boolean marketingActivityAccepted;
    private boolean profilingActivityAccepted;
    private boolean thirdPartCommunicationAccepted;
    /**
     * The consensus flags are kept and parcelled separately from the accepted flags above; setting
     * one does not change the other.
     */
    private boolean consensusMarketing;
    private boolean consensusProfiling;
    private boolean consensusThirdPartiesMarketing;
    private DealerPoiModelView dealerPoiModelView;
    private String completeMessageTitle;
    private String completeMessageText;
    /**
     * A long, so it survives the parcel round trip through writeLong and readLong even beyond the
     * int range.
     */
    private long day;
    private String timeSlot;
    private boolean timeSlotInstantBooking;
    private GenericTrackingInfo trackingInfo;
    /**
     * showOtherCar starts true on a new instance, the other two start false; a parcelled copy
     * takes the written values instead.
     */
    private boolean showOtherCar = true;
    private boolean skipSecondStep = false;
    private boolean typeOtherCar = false;
    private boolean vehicleSelectionEnabled;
    private boolean dealerSelectionEnabled;
    private String answers;
    private String notes;
    private String preferences;

    /**
     * Sets consensus marketing.
     *
     * @param consensusMarketing the consensus marketing
     */
    public void setConsensusMarketing(boolean consensusMarketing) {
        this.consensusMarketing = consensusMarketing;
    }

    /**
     * Sets consensus profiling.
     *
     * @param consensusProfiling the consensus profiling
     */
    public void setConsensusProfiling(boolean consensusProfiling) {
        this.consensusProfiling = consensusProfiling;
    }

    /**
     * Sets consensus third parties marketing.
     *
     * @param consensusThirdPartiesMarketing the consensus third parties marketing
     */
    public void setConsensusThirdPartiesMarketing(boolean consensusThirdPartiesMarketing) {
        this.consensusThirdPartiesMarketing = consensusThirdPartiesMarketing;
    }

    /**
     * Sets email.
     *
     * @param email the email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Sets first name.
     *
     * @param firstName the first name
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Gets current step.
     *
     * @return the current step
     */
    public int getCurrentStep() {
        return currentStep;
    }

    /**
     * Sets phone.
     *
     * @param phone the phone
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Sets third part communication accepted.
     *
     * @param thirdPartCommunicationAccepted the third part communication accepted
     */
    public void setThirdPartCommunicationAccepted(boolean thirdPartCommunicationAccepted) {
        this.thirdPartCommunicationAccepted = thirdPartCommunicationAccepted;
    }

    /**
     * Sets toolbar title.
     *
     * @param toolbarTitle the toolbar title
     */
    public void setToolbarTitle(String toolbarTitle) {
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * Gets first name.
     *
     * @return the first name
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * Gets last name.
     *
     * @return the last name
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * Gets owned car.
     *
     * @return the owned car
     */
    public OwnedVehicleModelView getOwnedCar() {
        return ownedCar;
    }

    /**
     * Gets phone.
     *
     * @return the phone
     */
    public String getPhone() {
        return phone;
    }

    /**
     * Gets time slot.
     *
     * @return the time slot
     */
    public String getTimeSlot() {
        return timeSlot;
    }

    /**
     * Gets complete message title.
     *
     * @return the complete message title
     */
    public String getCompleteMessageTitle() {
        return completeMessageTitle;
    }

    /**
     * Gets complete message text.
     *
     * @return the complete message text
     */
    public String getCompleteMessageText() {
        return completeMessageText;
    }

    /**
     * Gets toolbar title.
     *
     * @return the toolbar title
     */
    public String getToolbarTitle() {
        return toolbarTitle;
    }

    /**
     * Gets total indicator.
     *
     * @return the total indicator
     */
    public int getTotalIndicator() {
        return totalIndicator;
    }

    /**
     * Gets tracking info.
     *
     * @return the tracking info
     */
    public GenericTrackingInfo getTrackingInfo() {
        return trackingInfo;
    }

    /**
     * Decrement current step.
     */
    public void decrementCurrentStep() {
        // No lower bound is checked, so calling this at step 0 gives -1.
        this.currentStep--;
    }

    /**
     * Is marketing activity accepted boolean.
     *
     * @return the boolean
     */
    public boolean isMarketingActivityAccepted() {
        return marketingActivityAccepted;
    }

    /**
     * Is profiling activity accepted boolean.
     *
     * @return the boolean
     */
    public boolean isProfilingActivityAccepted() {
        return profilingActivityAccepted;
    }

    /**
     * The constant CREATOR.
     */
    public static final Creator<GenericUserDataBundle> CREATOR = new Creator<GenericUserDataBundle>() {
        @Override
        public GenericUserDataBundle createFromParcel(Parcel in) {
            // Builds instances through the protected Parcel constructor.
            return new GenericUserDataBundle(in);
        }

        @Override
        public GenericUserDataBundle[] newArray(int size) {
            // Entries of the new array are null.
            return new GenericUserDataBundle[size];
        }
    };

    /**
     * Instantiates a new Generic user data bundle.
     */
    public GenericUserDataBundle() {
    }

    @Override
    public String toString() {
        // Prints names, email and phone in full.
        return "GenericUserDataBundle{" +
                "ownedCar=" + ownedCar +
                ", toolbarTitle='" + toolbarTitle + '\'' +
                ", totalIndicator=" + totalIndicator +
                ", currentStep=" + currentStep +
                ", actionCode=" + actionCode +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                ", marketingActivityAccepted=" + marketingActivityAccepted +
                ", profilingActivityAccepted=" + profilingActivityAccepted +
                ", thirdPartCommunicationAccepted=" + thirdPartCommunicationAccepted +
                ", dealerPoiModelView=" + dealerPoiModelView +
                ", completeMessageTitle='" + completeMessageTitle + '\'' +
                ", completeMessageText='" + completeMessageText + '\'' +
                ", day=" + day +
                ", timeSlot='" + timeSlot + '\'' +
                ", timeSlotInstantBooking=" + timeSlotInstantBooking +
                ", trackingInfo=" + trackingInfo +
                ", showOtherCar=" + showOtherCar +
                ", skipSecondStep=" + skipSecondStep +
                ", typeOtherCar=" + typeOtherCar +
                ", consensusMarketing=" + consensusMarketing +
                ", consensusProfiling=" + consensusProfiling +
                ", consensusThirdPartiesMarketing=" + consensusThirdPartiesMarketing +
                '}';
    }

    /**
     * Is show other car boolean.
     *
     * @return the boolean
     */
    public boolean isShowOtherCar() {
        return showOtherCar;
    }

    /**
     * Is skip second step boolean.
     *
     * @return the boolean
     */
    public boolean isSkipSecondStep() {
        return skipSecondStep;
    }

    /**
     * Is third part communication accepted boolean.
     *
     * @return the boolean
     */
    public boolean isThirdPartCommunicationAccepted() {
        return thirdPartCommunicationAccepted;
    }

    @Override
    public int describeContents() {
        // Returns 0: this class itself writes nothing needing special parcel handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format and must match the Parcel constructor field for field.
        // writeParcelable also stores the nested object's class name so the reader can rebuild it,
        // and writes a null marker when the object is null.
        dest.writeParcelable(ownedCar, flags);
        dest.writeString(toolbarTitle);
        // totalIndicator, currentStep and actionCode follow as ints in that order.
        dest.writeInt(totalIndicator);
        dest.writeInt(currentStep);
        dest.writeInt(actionCode);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
        dest.writeString(phone);
        // Each boolean is one byte, 1 for true and 0 for false; the reader treats any nonzero byte
        // as true.
        dest.writeByte(marketingActivityAccepted ? (byte) 1 : (byte) 0);
        dest.writeByte(profilingActivityAccepted ? (byte) 1 : (byte) 0);
        dest.writeByte(thirdPartCommunicationAccepted ? (byte) 1 : (byte) 0);
        // Nested like ownedCar; a null dealer is written as a null marker.
        dest.writeParcelable(dealerPoiModelView, flags);
        dest.writeString(completeMessageTitle);
        dest.writeString(completeMessageText);
        // Written as a long; the reader must use readLong here, not readInt, or later fields
        // shift.
        dest.writeLong(day);
        dest.writeString(timeSlot);
        dest.writeByte(timeSlotInstantBooking ? (byte) 1 : (byte) 0);
        // trackingInfo's own writeToParcel runs here, so its fields are nested at this position in
        // this parcel.
        dest.writeParcelable(trackingInfo, flags);
        // The three flow flags, then the three consensus flags, follow trackingInfo; the
        // constructor reads them in this same order.
        dest.writeByte(showOtherCar ? (byte) 1 : (byte) 0);
        dest.writeByte(skipSecondStep ? (byte) 1 : (byte) 0);
        dest.writeByte(typeOtherCar ? (byte) 1 : (byte) 0);
        dest.writeByte(consensusMarketing ? (byte) 1 : (byte) 0);
        dest.writeByte(consensusProfiling ? (byte) 1 : (byte) 0);
        dest.writeByte(consensusThirdPartiesMarketing ? (byte) 1 : (byte) 0);
        dest.writeByte(vehicleSelectionEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(dealerSelectionEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(answers);
        dest.writeString(notes);
        dest.writeString(preferences);
    }

    /**
     * Is time slot instant booking boolean.
     *
     * @return the boolean
     */
    public boolean isTimeSlotInstantBooking() {
        return timeSlotInstantBooking;
    }

    /**
     * Sets owned car.
     *
     * @param ownedCar the owned car
     */
    public void setOwnedCar(OwnedVehicleModelView ownedCar) {
        this.ownedCar = ownedCar;
    }

    /**
     * Sets total indicator.
     *
     * @param totalIndicator the total indicator
     */
    public void setTotalIndicator(int totalIndicator) {
        this.totalIndicator = totalIndicator;
    }

    /**
     * Sets complete message title.
     *
     * @param completeMessageTitle the complete message title
     */
    public void setCompleteMessageTitle(String completeMessageTitle) {
        this.completeMessageTitle = completeMessageTitle;
    }

    /**
     * Sets marketing activity accepted.
     *
     * @param marketingActivityAccepted the marketing activity accepted
     */
    public void setMarketingActivityAccepted(boolean marketingActivityAccepted) {
        this.marketingActivityAccepted = marketingActivityAccepted;
    }

    /**
     * Sets profiling activity accepted.
     *
     * @param profilingActivityAccepted the profiling activity accepted
     */
    public void setProfilingActivityAccepted(boolean profilingActivityAccepted) {
        this.profilingActivityAccepted = profilingActivityAccepted;
    }

    /**
     * Sets last name.
     *
     * @param lastName the last name
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Gets day.
     *
     * @return the day
     */
    public long getDay() {
        return day;
    }

    /**
     * Sets time slot.
     *
     * @param timeSlot the time slot
     */
    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }

    /**
     * Gets email.
     *
     * @return the email
     */
    public String getEmail() {
        return email;
    }

    /**
     * Sets current step.
     *
     * @param currentStep the current step
     */
    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    /**
     * Sets complete message text.
     *
     * @param completeMessageText the complete message text
     */
    public void setCompleteMessageText(String completeMessageText) {
        this.completeMessageText = completeMessageText;
    }

    /**
     * Sets show other car.
     *
     * @param showOtherCar the show other car
     */
    public void setShowOtherCar(boolean showOtherCar) {
        this.showOtherCar = showOtherCar;
    }

    /**
     * Sets skip second step.
     *
     * @param skipSecondStep the skip second step
     */
    public void setSkipSecondStep(boolean skipSecondStep) {
        this.skipSecondStep = skipSecondStep;
    }

    /**
     * Gets dealer poi model view.
     *
     * @return the dealer poi model view
     */
    public DealerPoiModelView getDealerPoiModelView() {
        return dealerPoiModelView;
    }

    /**
     * Sets time slot instant booking.
     *
     * @param timeSlotInstantBooking the time slot instant booking
     */
    public void setTimeSlotInstantBooking(boolean timeSlotInstantBooking) {
        this.timeSlotInstantBooking = timeSlotInstantBooking;
    }

    /**
     * Sets day.
     *
     * @param day the day
     */
    public void setDay(long day) {
        this.day = day;
    }

    /**
     * Reads in exactly the order writeToParcel writes; a change of position or type in either
     * method shifts every later field.
     */
    protected GenericUserDataBundle(Parcel in) {
        // Each nested object is read with its class's loader so the concrete class named in the
        // parcel can be found; a null written comes back as null.
        this.ownedCar = in.readParcelable(OwnedVehicleModelView.class.getClassLoader());
        this.toolbarTitle = in.readString();
        this.totalIndicator = in.readInt();
        this.currentStep = in.readInt();
        this.actionCode = in.readInt();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.email = in.readString();
        this.phone = in.readString();
        this.marketingActivityAccepted = in.readByte() != 0;
        this.profilingActivityAccepted = in.readByte() != 0;
        this.thirdPartCommunicationAccepted = in.readByte() != 0;
        // Read between the three accepted flags and the completion messages, where writeToParcel
        // put it.
        this.dealerPoiModelView = in.readParcelable(DealerPoiModelView.class.getClassLoader());
        this.completeMessageTitle = in.readString();
        this.completeMessageText = in.readString();
        this.day = in.readLong();
        this.timeSlot = in.readString();
        this.timeSlotInstantBooking = in.readByte() != 0;
        this.trackingInfo = in.readParcelable(GenericTrackingInfo.class.getClassLoader());
        // Overwrites the true default with the written value.
        this.showOtherCar = in.readByte() != 0;
        this.skipSecondStep = in.readByte() != 0;
        this.typeOtherCar = in.readByte() != 0;
        this.consensusMarketing = in.readByte() != 0;
        this.consensusProfiling = in.readByte() != 0;
        // Last value read, matching the last byte written.
        this.consensusThirdPartiesMarketing = in.readByte() != 0;
        this.vehicleSelectionEnabled = in.readByte() != 0;
        this.dealerSelectionEnabled = in.readByte() != 0;
        this.answers = in.readString();
        this.notes = in.readString();
        this.preferences = in.readString();
    }

    /**
     * Sets dealer poi model view.
     *
     * @param dealerPoiModelView the dealer poi model view
     */
    public void setDealerPoiModelView(DealerPoiModelView dealerPoiModelView) {
        this.dealerPoiModelView = dealerPoiModelView;
    }

    /**
     * Sets tracking info.
     *
     * @param trackingInfo the tracking info
     */
    public void setTrackingInfo(GenericTrackingInfo trackingInfo) {
        this.trackingInfo = trackingInfo;
    }

    public void setVehicleSelectionEnabled(boolean vehicleSelectionEnabled) {
        this.vehicleSelectionEnabled = vehicleSelectionEnabled;
    }

    public void setDealerSelectionEnabled(boolean dealerSelectionEnabled) {
        this.dealerSelectionEnabled = dealerSelectionEnabled;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPreferences(String preferences) {
        this.preferences = preferences;
    }
}
