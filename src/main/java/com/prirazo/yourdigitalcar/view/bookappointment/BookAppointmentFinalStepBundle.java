/*
 * Carries what the consent step needs and returns: the title, step counters, tracking info, a
 * generic Parcelable payload from the earlier steps, and the three consent answers. Screens fill
 * it through setters, and it crosses fragment arguments as a Parcelable, so writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.prirazo.yourdigitalcar.view.bookappointment;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.model.local.generic.GenericTrackingInfo;

public class BookAppointmentFinalStepBundle implements Parcelable {
    private boolean consensusMarketing;
    private boolean consensusProfiling;
    private boolean consensusThirdPartiesMarketing;

    private String titleName;
    private int stepCount;
    private int currentStep;

    /**
     * Any Parcelable is accepted, but BookAppointmentFinaStepFragment casts it back to
     * BookAppointmentBundle, so any other type fails there.
     */
    private Parcelable data;
    /**
     * answers, notes and preferences have getters but no setters; only the Parcel constructor
     * assigns them, so they stay null on an instance built with the no-argument constructor.
     */
    private String answers;
    private String notes;
    private String preferences;

    private GenericTrackingInfo trackingInfo;

    public BookAppointmentFinalStepBundle() {
    }

    public void setConsensusMarketing(boolean consensusMarketing) {
        this.consensusMarketing = consensusMarketing;
    }

    public void setConsensusProfiling(boolean consensusProfiling) {
        this.consensusProfiling = consensusProfiling;
    }

    public void setConsensusThirdPartiesMarketing(boolean consensusThirdPartiesMarketing) {
        this.consensusThirdPartiesMarketing = consensusThirdPartiesMarketing;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public Parcelable getData() {
        return data;
    }

    public int getStepCount() {
        return stepCount;
    }

    public String getTitleName() {
        return titleName;
    }

    public GenericTrackingInfo getTrackingInfo() {
        return trackingInfo;
    }

    public boolean isConsensusMarketing() {
        return consensusMarketing;
    }

    public boolean isConsensusProfiling() {
        return consensusProfiling;
    }

    public boolean isConsensusThirdPartiesMarketing() {
        return consensusThirdPartiesMarketing;
    }

    /**
     * Leaves out answers, notes and preferences.
     */
    @Override
    public String toString() {
        return "BookAppointmentFinalStepBundle{" +
                "consensusMarketing=" + consensusMarketing +
                ", consensusProfiling=" + consensusProfiling +
                ", consensusThirdPartiesMarketing=" + consensusThirdPartiesMarketing +
                ", titleName='" + titleName + '\'' +
                ", stepCount=" + stepCount +
                ", currentStep=" + currentStep +
                ", trackingInfo=" + trackingInfo +
                ", data=" + data +
                '}';
    }

    public static final Creator<BookAppointmentFinalStepBundle> CREATOR = new Creator<BookAppointmentFinalStepBundle>() {
        @Override
        public BookAppointmentFinalStepBundle createFromParcel(Parcel in) {
            return new BookAppointmentFinalStepBundle(in);
        }

        @Override
        public BookAppointmentFinalStepBundle[] newArray(int size) {
            return new BookAppointmentFinalStepBundle[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order differs from the field declaration order: tracking info comes before data, and
     * the three strings come last. The constructor below must read the fields back in exactly this
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.consensusMarketing ? (byte) 1 : (byte) 0);
        dest.writeByte(this.consensusProfiling ? (byte) 1 : (byte) 0);
        dest.writeByte(this.consensusThirdPartiesMarketing ? (byte) 1 : (byte) 0);
        dest.writeString(this.titleName);
        dest.writeInt(this.stepCount);
        dest.writeInt(this.currentStep);
        dest.writeParcelable(this.trackingInfo, flags);
        // data is stored with its class name so that the reader can rebuild its concrete type.
        dest.writeParcelable(this.data, flags);
        dest.writeString(answers);
        dest.writeString(notes);
        dest.writeString(preferences);
    }

    /**
     * Mirrors writeToParcel step by step; any byte other than 0 reads as true.
     */
    protected BookAppointmentFinalStepBundle(Parcel in) {
        this.consensusMarketing = in.readByte() != 0;
        this.consensusProfiling = in.readByte() != 0;
        this.consensusThirdPartiesMarketing = in.readByte() != 0;
        this.titleName = in.readString();
        this.stepCount = in.readInt();
        this.currentStep = in.readInt();
        this.trackingInfo = in.readParcelable(GenericTrackingInfo.class.getClassLoader());
        // the app's class loader is needed to resolve the concrete data class
        this.data = in.readParcelable(BookAppointmentFinalStepBundle.class.getClassLoader());
        this.answers = in.readString();
        this.notes = in.readString();
        this.preferences = in.readString();
    }
    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setTrackingInfo(GenericTrackingInfo trackingInfo) {
        this.trackingInfo = trackingInfo;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    /**
     * Keeps the reference it is given; BookAppointmentMoreQuestionFragment passes the incoming
     * bundle's data straight through.
     */
    public void setData(Parcelable data) {
        this.data = data;
    }

    public String getAnswers() {
        return answers;
    }

    public String getNotes() {
        return notes;
    }

    public String getPreferences() {
        return preferences;
    }
}
