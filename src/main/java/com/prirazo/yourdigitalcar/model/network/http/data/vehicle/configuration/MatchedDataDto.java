/*
 * Groups nine matched configuration choices, such as engine, fuel and gear, plus the standard and
 * extra optionals into one object. Jackson fills it from JSON, and Android can pass it as a
 * Parcelable. Each choice is a MatchedDataItemDto that nests a MatchedDataItemDetailDto.
 * Parcelling this object therefore walks down through those classes' own writeToParcel methods.
 * The write and read halves list all eleven fields in one fixed order that both must keep.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MatchedDataDto implements Parcelable {

    @JsonProperty("equipment")
    private MatchedDataItemDto equipment;
    @JsonProperty("bodyColor")
    private MatchedDataItemDto bodyColor;
    @JsonProperty("seat")
    private MatchedDataItemDto seat;
    @JsonProperty("wheel")
    private MatchedDataItemDto wheel;
    @JsonProperty("drive")
    private MatchedDataItemDto drive;
    @JsonProperty("engine")
    private MatchedDataItemDto engine;
    @JsonProperty("fuel")
    private MatchedDataItemDto fuel;
    @JsonProperty("emission")
    private MatchedDataItemDto emission;
    @JsonProperty("gear")
    private MatchedDataItemDto gear;
    @JsonProperty("standardOptionals")
    private StandardOptionalsDto standardOptionals;
    @JsonProperty("optionals")
    private OptionalsDto optionals;

    /**
     * Jackson creates the object here and then fills the annotated fields; any key absent from the
     * JSON leaves its field null.
     */
    public MatchedDataDto() {
    }

    public MatchedDataItemDto getBodyColor() {
        return bodyColor;
    }

    public MatchedDataItemDto getDrive() {
        return drive;
    }

    public MatchedDataItemDto getEmission() {
        return emission;
    }

    public MatchedDataItemDto getEngine() {
        return engine;
    }

    public MatchedDataItemDto getEquipment() {
        return equipment;
    }

    public MatchedDataItemDto getFuel() {
        return fuel;
    }

    public MatchedDataItemDto getGear() {
        return gear;
    }

    public OptionalsDto getOptionals() {
        return optionals;
    }

    public MatchedDataItemDto getSeat() {
        return seat;
    }

    public StandardOptionalsDto getStandardOptionals() {
        return standardOptionals;
    }

    public MatchedDataItemDto getWheel() {
        return wheel;
    }

    public void setBodyColor(MatchedDataItemDto bodyColor) {
        this.bodyColor = bodyColor;
    }

    public void setDrive(MatchedDataItemDto drive) {
        this.drive = drive;
    }

    public void setEmission(MatchedDataItemDto emission) {
        this.emission = emission;
    }

    public void setEngine(MatchedDataItemDto engine) {
        this.engine = engine;
    }

    public void setEquipment(MatchedDataItemDto equipment) {
        this.equipment = equipment;
    }

    public void setFuel(MatchedDataItemDto fuel) {
        this.fuel = fuel;
    }

    public void setGear(MatchedDataItemDto gear) {
        this.gear = gear;
    }

    public void setOptionals(OptionalsDto optionals) {
        this.optionals = optionals;
    }

    public void setSeat(MatchedDataItemDto seat) {
        this.seat = seat;
    }

    public void setStandardOptionals(StandardOptionalsDto standardOptionals) {
        this.standardOptionals = standardOptionals;
    }

    public void setWheel(MatchedDataItemDto wheel) {
        this.wheel = wheel;
    }

    @Override
    public String toString() {
        return "MatchedDataDto{" +
                "equipment=" + equipment +
                ", bodyColor=" + bodyColor +
                ", seat=" + seat +
                ", wheel=" + wheel +
                ", drive=" + drive +
                ", engine=" + engine +
                ", fuel=" + fuel +
                ", emission=" + emission +
                ", gear=" + gear +
                ", standardOptionals=" + standardOptionals +
                ", optionals=" + optionals +
                '}';
    }


    // region Parcelable Implementation
    @Override
    public int describeContents() {
        // Returns 0 because no field of this class is a file descriptor, which is the only content
        // this flag reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable stores each object's class name before its contents, and a null field is
        // written as a null marker, so missing choices come back as null after the round trip.
        parcel.writeParcelable(equipment, i);
        parcel.writeParcelable(bodyColor, i);
        parcel.writeParcelable(seat, i);
        parcel.writeParcelable(wheel, i);
        parcel.writeParcelable(drive, i);
        parcel.writeParcelable(engine, i);
        parcel.writeParcelable(fuel, i);
        parcel.writeParcelable(emission, i);
        parcel.writeParcelable(gear, i);
        parcel.writeParcelable(standardOptionals, i);
        parcel.writeParcelable(optionals, i);
    }

    /**
     * Reads the eleven fields in the same order writeToParcel wrote them; since a Parcel carries
     * no field names, a new field must be added at the same position in both methods.
     */
    protected MatchedDataDto(Parcel parcel) {
        // Each read passes the class loader of the expected type so the stored class name can be
        // resolved to MatchedDataItemDto, StandardOptionalsDto or OptionalsDto.
        equipment = parcel.readParcelable(MatchedDataItemDto.class.getClassLoader());
        bodyColor = parcel.readParcelable(MatchedDataItemDto.class.getClassLoader());
        seat = parcel.readParcelable(MatchedDataItemDto.class.getClassLoader());
        wheel = parcel.readParcelable(MatchedDataItemDto.class.getClassLoader());
        drive = parcel.readParcelable(MatchedDataItemDto.class.getClassLoader());
        engine = parcel.readParcelable(MatchedDataItemDto.class.getClassLoader());
        fuel = parcel.readParcelable(MatchedDataItemDto.class.getClassLoader());
        emission = parcel.readParcelable(MatchedDataItemDto.class.getClassLoader());
        gear = parcel.readParcelable(MatchedDataItemDto.class.getClassLoader());
        standardOptionals = parcel.readParcelable(StandardOptionalsDto.class.getClassLoader());
        optionals = parcel.readParcelable(OptionalsDto.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel to rebuild one object from a Parcel and newArray to size
     * arrays of them, for example when a list of these objects is unparcelled.
     */
    public static final Creator<MatchedDataDto> CREATOR = new Creator<MatchedDataDto>() {
        @Override
        public MatchedDataDto createFromParcel(Parcel parcel) {
            return new MatchedDataDto(parcel);
        }

        @Override
        public MatchedDataDto[] newArray(int i) {
            return new MatchedDataDto[i];
        }
    };
    // endregion Parcelable Implementation

}
