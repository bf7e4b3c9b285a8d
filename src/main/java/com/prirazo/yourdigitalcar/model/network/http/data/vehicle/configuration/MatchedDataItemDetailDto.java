/*
 * Describes one selectable configuration item as Jackson reads it. It holds Boolean flags for
 * compatibility, enabled and selected state, an OptionalDto, the reference-code lists dgRef,
 * driveRef, fuelRef and gearRef, several id strings, a name, nested header items and prices. The
 * class extends MatchedDataItemHeaderDetailDto, so both the JSON mapping and parcelling combine
 * the superclass fields with these. writeToParcel and the Parcel constructor let the superclass go
 * first, then handle this class's fields in one matching order.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class MatchedDataItemDetailDto extends MatchedDataItemHeaderDetailDto implements Parcelable {

    /**
     * The flags are boxed Boolean so an absent JSON key stays null; writeValue and readValue keep
     * that null, true or false state through a Parcel.
     */
    @JsonProperty("compatible")
    private Boolean compatible;
    @JsonProperty("enabled")
    private Boolean enabled;
    @JsonProperty("selected")
    private Boolean selected;
    @JsonProperty("selectedVehicleCompatible")
    private Boolean selectedVehicleCompatible;
    /**
     * The JSON keys "Optional", "Items" and "Price" start with a capital letter and are mapped
     * exactly as written, unlike the lower-case keys around them.
     */
    @JsonProperty("Optional")
    private OptionalDto optional;
    @JsonProperty("dgRef")
    private List<String> dgRef = null;
    @JsonProperty("driveRef")
    private List<String> driveRef = null;
    @JsonProperty("fuelDescription")
    private String fuelDescription;
    @JsonProperty("fuelRef")
    private List<String> fuelRef = null;
    @JsonProperty("gearRef")
    private List<String> gearRef = null;
    /**
     * Child entries are typed as the superclass, so when parcelled they are rebuilt through
     * MatchedDataItemHeaderDetailDto.CREATOR as that type.
     */
    @JsonProperty("Items")
    private List<MatchedDataItemHeaderDetailDto> items = null;
    @JsonProperty("id_ENGN")
    private String idENGN;
    @JsonProperty("id_GEAR")
    private String idGEAR;
    @JsonProperty("id_FUEL")
    private String idFUEL;
    @JsonProperty("id_DRVE")
    private String idDRVE;
    @JsonProperty("id_DG")
    private String idDG;
    @JsonProperty("name")
    private String name;
    @JsonProperty("Price")
    private List<PriceDto> price;

    public MatchedDataItemDetailDto() {
    }

    public Boolean getCompatible() {
        return compatible;
    }

    public List<String> getDgRef() {
        return dgRef;
    }

    public List<String> getDriveRef() {
        return driveRef;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String getFuelDescription() {
        return fuelDescription;
    }

    public List<String> getFuelRef() {
        return fuelRef;
    }

    public List<String> getGearRef() {
        return gearRef;
    }

    public String getIdDG() {
        return idDG;
    }

    public String getIdDRVE() {
        return idDRVE;
    }

    public String getIdENGN() {
        return idENGN;
    }

    public String getIdFUEL() {
        return idFUEL;
    }

    public String getIdGEAR() {
        return idGEAR;
    }

    public List<MatchedDataItemHeaderDetailDto> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public OptionalDto getOptional() {
        return optional;
    }

    public List<PriceDto> getPrice() {
        return price;
    }

    public Boolean getSelected() {
        return selected;
    }

    public Boolean getSelectedVehicleCompatible() {
        return selectedVehicleCompatible;
    }

    public void setCompatible(Boolean compatible) {
        this.compatible = compatible;
    }

    public void setDgRef(List<String> dgRef) {
        this.dgRef = dgRef;
    }

    public void setDriveRef(List<String> driveRef) {
        this.driveRef = driveRef;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setFuelDescription(String fuelDescription) {
        this.fuelDescription = fuelDescription;
    }

    public void setFuelRef(List<String> fuelRef) {
        this.fuelRef = fuelRef;
    }

    public void setGearRef(List<String> gearRef) {
        this.gearRef = gearRef;
    }

    public void setIdDG(String idDG) {
        this.idDG = idDG;
    }

    public void setIdDRVE(String idDRVE) {
        this.idDRVE = idDRVE;
    }

    public void setIdENGN(String idENGN) {
        this.idENGN = idENGN;
    }

    public void setIdFUEL(String idFUEL) {
        this.idFUEL = idFUEL;
    }

    public void setIdGEAR(String idGEAR) {
        this.idGEAR = idGEAR;
    }

    public void setItems(List<MatchedDataItemHeaderDetailDto> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptional(OptionalDto optional) {
        this.optional = optional;
    }

    public void setPrice(List<PriceDto> price) {
        this.price = price;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public void setSelectedVehicleCompatible(Boolean selectedVehicleCompatible) {
        this.selectedVehicleCompatible = selectedVehicleCompatible;
    }

    @Override
    public String toString() {
        // Prints this class's fields first, then appends the superclass toString so inherited
        // fields appear as well.
        return "MatchedDataItemDetailDto{" +
                "compatible=" + compatible +
                ", enabled=" + enabled +
                ", selected=" + selected +
                ", selectedVehicleCompatible=" + selectedVehicleCompatible +
                ", optional=" + optional +
                ", dgRef=" + dgRef +
                ", driveRef=" + driveRef +
                ", fuelDescription='" + fuelDescription + '\'' +
                ", fuelRef=" + fuelRef +
                ", gearRef=" + gearRef +
                ", items=" + items +
                ", idENGN='" + idENGN + '\'' +
                ", idGEAR='" + idGEAR + '\'' +
                ", idFUEL='" + idFUEL + '\'' +
                ", idDRVE='" + idDRVE + '\'' +
                ", idDG='" + idDG + '\'' +
                ", name='" + name + '\'' +
                ", price=" + price +
                "} " +
                super.toString();
    }

    // region Parcelable Implementation
    @Override
    public int describeContents() {
        // Returns 0 because no field of this class is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The superclass writes its fields first, and the Parcel constructor calls super(parcel)
        // first to read them back; the two must stay paired, or every later field is read from the
        // wrong position.
        super.writeToParcel(parcel, i);
        parcel.writeValue(compatible);
        parcel.writeValue(enabled);
        parcel.writeValue(selected);
        parcel.writeValue(selectedVehicleCompatible);
        parcel.writeParcelable(optional, i);
        // writeStringList writes a length of -1 for a null list, and createStringArrayList turns
        // that back into null, so null and empty lists stay distinct after unparcelling.
        parcel.writeStringList(dgRef);
        parcel.writeStringList(driveRef);
        parcel.writeString(fuelDescription);
        parcel.writeStringList(fuelRef);
        parcel.writeStringList(gearRef);
        // writeTypedList writes each element through its own writeToParcel without recording a
        // class name, so the reading side must name the CREATOR to use.
        parcel.writeTypedList(items);
        parcel.writeString(idENGN);
        parcel.writeString(idGEAR);
        parcel.writeString(idFUEL);
        parcel.writeString(idDRVE);
        parcel.writeString(idDG);
        parcel.writeString(name);
        parcel.writeTypedList(price);
    }

    /**
     * Mirrors writeToParcel field by field: the superclass fields, then four Booleans, the
     * OptionalDto, the reference lists with fuelDescription between them, the nested items, five
     * ids, the name and finally the prices.
     */
    protected MatchedDataItemDetailDto(Parcel parcel) {
        super(parcel);
        compatible = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        enabled = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        selected = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        selectedVehicleCompatible = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        optional = parcel.readParcelable(OptionalDto.class.getClassLoader());
        dgRef = parcel.createStringArrayList();
        driveRef = parcel.createStringArrayList();
        fuelDescription = parcel.readString();
        fuelRef = parcel.createStringArrayList();
        gearRef = parcel.createStringArrayList();
        // Items and prices are recreated through explicit CREATOR objects because writeTypedList
        // stored no class names for them.
        items = parcel.createTypedArrayList(MatchedDataItemHeaderDetailDto.CREATOR);
        idENGN = parcel.readString();
        idGEAR = parcel.readString();
        idFUEL = parcel.readString();
        idDRVE = parcel.readString();
        idDG = parcel.readString();
        name = parcel.readString();
        price = parcel.createTypedArrayList(PriceDto.CREATOR);
    }

    /**
     * Lets Android rebuild this class from a Parcel, including the superclass part, because the
     * Parcel constructor chains to super(parcel).
     */
    public static final Creator<MatchedDataItemDetailDto> CREATOR = new Creator<MatchedDataItemDetailDto>() {
        @Override
        public MatchedDataItemDetailDto createFromParcel(Parcel parcel) {
            return new MatchedDataItemDetailDto(parcel);
        }

        @Override
        public MatchedDataItemDetailDto[] newArray(int i) {
            return new MatchedDataItemDetailDto[i];
        }
    };
// endregion Parcelable Implementation

}
