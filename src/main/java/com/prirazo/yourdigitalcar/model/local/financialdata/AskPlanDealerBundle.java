package com.prirazo.yourdigitalcar.model.local.financialdata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The type Ask plan dealer bundle.
 */
public class AskPlanDealerBundle implements Parcelable {

    /**
     * Dealer, plan, vehicle and payment data carried between screens as a Parcelable. Each field
     * must sit at the same position, with the same type, in writeToParcel and in the Parcel
     * constructor; one out of place shifts every later read.
     */
    private String dealerId;
    private String dealerName;
    private String dealerAddress;
    private String dealerCity;
    private String dealerZip;
    private String dealerPhone;
    private String dealerEmail;
    private boolean dealerOpen;

    private String planName;
    private String planCode;
    private String planType;
    private String planTerm;
    private String planRate;
    private String planDescription;

    /**
     * Primitive doubles default to 0.0, so unset coordinates are parcelled and restored as 0.0,
     * never null.
     */
    private double latitude;
    private double longitude;

    private String vehicleModel;
    private String vehicleVersion;
    private String vehicleColor;
    private String vehicleVin;
    private String vehicleFuel;
    private String vehicleYear;

    private boolean financeAvailable;
    private boolean leasingAvailable;
    private boolean insuranceIncluded;

    /**
     * Amounts are kept as strings and parcelled exactly as stored, with no parsing or rounding.
     */
    private String downPayment;
    private String monthlyPayment;
    private String totalAmount;
    private String residualValue;

    private String contractDuration;
    private String contractStart;

    /**
     * On a new instance selected is false and notes is null; both are written last.
     */
    private boolean selected;
    private String notes;

    /**
     * Sets selected.
     *
     * @param selected the selected
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Sets plan term.
     *
     * @param planTerm the plan term
     */
    public void setPlanTerm(String planTerm) {
        this.planTerm = planTerm;
    }

    /**
     * Sets vehicle color.
     *
     * @param vehicleColor the vehicle color
     */
    public void setVehicleColor(String vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    /**
     * Sets plan code.
     *
     * @param planCode the plan code
     */
    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    /**
     * Sets dealer open.
     *
     * @param dealerOpen the dealer open
     */
    public void setDealerOpen(boolean dealerOpen) {
        this.dealerOpen = dealerOpen;
    }

    /**
     * Sets plan name.
     *
     * @param planName the plan name
     */
    public void setPlanName(String planName) {
        this.planName = planName;
    }

    /**
     * Sets vehicle vin.
     *
     * @param vehicleVin the vehicle vin
     */
    public void setVehicleVin(String vehicleVin) {
        this.vehicleVin = vehicleVin;
    }

    /**
     * Sets plan type.
     *
     * @param planType the plan type
     */
    public void setPlanType(String planType) {
        this.planType = planType;
    }

    /**
     * Sets plan description.
     *
     * @param planDescription the plan description
     */
    public void setPlanDescription(String planDescription) {
        this.planDescription = planDescription;
    }

    /**
     * Sets vehicle model.
     *
     * @param vehicleModel the vehicle model
     */
    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    /**
     * Sets vehicle version.
     *
     * @param vehicleVersion the vehicle version
     */
    public void setVehicleVersion(String vehicleVersion) {
        this.vehicleVersion = vehicleVersion;
    }

    /**
     * Sets vehicle year.
     *
     * @param vehicleYear the vehicle year
     */
    public void setVehicleYear(String vehicleYear) {
        this.vehicleYear = vehicleYear;
    }

    /**
     * Sets dealer city.
     *
     * @param dealerCity the dealer city
     */
    public void setDealerCity(String dealerCity) {
        this.dealerCity = dealerCity;
    }

    /**
     * Sets dealer zip.
     *
     * @param dealerZip the dealer zip
     */
    public void setDealerZip(String dealerZip) {
        this.dealerZip = dealerZip;
    }

    /**
     * Sets dealer name.
     *
     * @param dealerName the dealer name
     */
    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    /**
     * Sets dealer address.
     *
     * @param dealerAddress the dealer address
     */
    public void setDealerAddress(String dealerAddress) {
        this.dealerAddress = dealerAddress;
    }

    /**
     * Sets notes.
     *
     * @param notes the notes
     */
    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Sets dealer phone.
     *
     * @param dealerPhone the dealer phone
     */
    public void setDealerPhone(String dealerPhone) {
        this.dealerPhone = dealerPhone;
    }

    /**
     * Sets dealer email.
     *
     * @param dealerEmail the dealer email
     */
    public void setDealerEmail(String dealerEmail) {
        this.dealerEmail = dealerEmail;
    }

    /**
     * Sets dealer id.
     *
     * @param dealerId the dealer id
     */
    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    /**
     * Sets finance available.
     *
     * @param financeAvailable the finance available
     */
    public void setFinanceAvailable(boolean financeAvailable) {
        this.financeAvailable = financeAvailable;
    }

    /**
     * Sets leasing available.
     *
     * @param leasingAvailable the leasing available
     */
    public void setLeasingAvailable(boolean leasingAvailable) {
        this.leasingAvailable = leasingAvailable;
    }

    /**
     * Sets insurance included.
     *
     * @param insuranceIncluded the insurance included
     */
    public void setInsuranceIncluded(boolean insuranceIncluded) {
        this.insuranceIncluded = insuranceIncluded;
    }

    /**
     * Sets vehicle fuel.
     *
     * @param vehicleFuel the vehicle fuel
     */
    public void setVehicleFuel(String vehicleFuel) {
        this.vehicleFuel = vehicleFuel;
    }

    /**
     * Is selected boolean.
     *
     * @return the boolean
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * The constant CREATOR.
     */
    public static final Creator<AskPlanDealerBundle> CREATOR = new Creator<AskPlanDealerBundle>() {
        @Override
        public AskPlanDealerBundle createFromParcel(Parcel in) {
            // Builds the instance through the private Parcel constructor, which consumes the
            // fields in write order.
            return new AskPlanDealerBundle(in);
        }

        @Override
        public AskPlanDealerBundle[] newArray(int size) {
            // Sized array for the framework; its entries are null.
            return new AskPlanDealerBundle[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0: nothing in this parcel needs special handling such as a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Wire order: dealer strings, dealerOpen byte, plan strings, two doubles, vehicle strings,
        // three flag bytes, payment and contract strings, selected byte, notes. The constructor
        // reads the same sequence.
        dest.writeString(this.dealerId);
        dest.writeString(this.dealerName);
        dest.writeString(this.dealerAddress);
        dest.writeString(this.dealerCity);
        dest.writeString(this.dealerZip);
        dest.writeString(this.dealerPhone);
        dest.writeString(this.dealerEmail);
        // Booleans go out as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (this.dealerOpen ? 1 : 0));

        dest.writeString(this.planName);
        dest.writeString(this.planCode);
        dest.writeString(this.planType);
        dest.writeString(this.planTerm);
        dest.writeString(this.planRate);
        dest.writeString(this.planDescription);

        // The reader must call readDouble at exactly this point; reading a string here would
        // misalign every later field.
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);

        dest.writeString(this.vehicleModel);
        dest.writeString(this.vehicleVersion);
        dest.writeString(this.vehicleColor);
        dest.writeString(this.vehicleVin);
        dest.writeString(this.vehicleFuel);
        dest.writeString(this.vehicleYear);

        // Written in the order the constructor reads them: finance, leasing, insurance.
        dest.writeByte((byte) (this.financeAvailable ? 1 : 0));
        dest.writeByte((byte) (this.leasingAvailable ? 1 : 0));
        dest.writeByte((byte) (this.insuranceIncluded ? 1 : 0));

        dest.writeString(this.downPayment);
        dest.writeString(this.monthlyPayment);
        dest.writeString(this.totalAmount);
        dest.writeString(this.residualValue);

        dest.writeString(this.contractDuration);
        dest.writeString(this.contractStart);

        // selected and notes close the parcel; the constructor reads them last.
        dest.writeByte((byte) (this.selected ? 1 : 0));
        dest.writeString(this.notes);
    }

    /**
     * Instantiates a new Ask plan dealer bundle.
     */
    public AskPlanDealerBundle() {
    }

    /**
     * Private, so instances built from a parcel come only through CREATOR. Reads mirror
     * writeToParcel one for one.
     */
    private AskPlanDealerBundle(Parcel in) {
        this.dealerId = in.readString();
        this.dealerName = in.readString();
        this.dealerAddress = in.readString();
        this.dealerCity = in.readString();
        this.dealerZip = in.readString();
        this.dealerPhone = in.readString();
        this.dealerEmail = in.readString();
        // Any nonzero byte is taken as true, matching the 1 written for true.
        this.dealerOpen = in.readByte() != 0;

        this.planName = in.readString();
        this.planCode = in.readString();
        this.planType = in.readString();
        this.planTerm = in.readString();
        this.planRate = in.readString();
        this.planDescription = in.readString();

        // Read as doubles between the plan and vehicle strings, where writeToParcel put them.
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();

        this.vehicleModel = in.readString();
        this.vehicleVersion = in.readString();
        this.vehicleColor = in.readString();
        this.vehicleVin = in.readString();
        this.vehicleFuel = in.readString();
        this.vehicleYear = in.readString();

        // Read in the order written: finance, leasing, insurance.
        this.financeAvailable = in.readByte() != 0;
        this.leasingAvailable = in.readByte() != 0;
        this.insuranceIncluded = in.readByte() != 0;

        this.downPayment = in.readString();
        this.monthlyPayment = in.readString();
        this.totalAmount = in.readString();
        this.residualValue = in.readString();

        this.contractDuration = in.readString();
        this.contractStart = in.readString();

        this.selected = in.readByte() != 0;
        this.notes = in.readString();
    }
}
