/*
 * Holds the data block of the appointment or callback booking response, which
 * GetCrmBookOperatorCallResponseDto nests under data next to the result inherited from
 * AResponseDto. Jackson fills each private field through its annotated setter and reads it back
 * through its annotated getter. Null fields are left out when the object is written.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.crm;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Classe di tipo DTO che viene utilizzata per "mappare" sull'omonima struttura relativa alla lambda
 * il risultato della chiamata, relativo ai dati {@code data} della chiamata alla lambda per la prenotazione appuntamento/callback
 * <pre>{@code
 *     "data": {
 *         "appointmentId": "12345",
 *         "appointmentDescription": "Appuntamento C$C",
 *            "serviceCareNumber": "112",
 *            "appointmentDate": "01/01/1900 00:00:00"
 *    }
 * }</pre>
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetCrmBookOperatorCallResponseDataDto {

    /**
     * Kept as text such as 01/01/1900 00:00:00. No date parsing happens here, so callers must
     * parse it themselves.
     */
    @JsonProperty("appointmentDate")
    private String appointmentDate;
    @JsonProperty("appointmentDescription")
    private String appointmentDescription;
    /**
     * A string even when numeric, so an id like 00123 keeps its leading zeros.
     */
    @JsonProperty("appointmentId")
    private String appointmentId;
    @JsonProperty("serviceCareNumber")
    private String serviceCareNumber;

    /**
     * The same key is repeated on the field, the getter and the setter, so renaming it in only one
     * place leaves the three bound to different JSON names.
     */
    @JsonProperty("appointmentDate")
    public String getAppointmentDate() {
        return appointmentDate;
    }

    @JsonProperty("appointmentDescription")
    public String getAppointmentDescription() {
        return appointmentDescription;
    }

    @JsonProperty("appointmentId")
    public String getAppointmentId() {
        return appointmentId;
    }

    @JsonProperty("serviceCareNumber")
    public String getServiceCareNumber() {
        return serviceCareNumber;
    }

    @JsonProperty("appointmentDate")
    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    @JsonProperty("appointmentDescription")
    public void setAppointmentDescription(String appointmentDescription) {
        this.appointmentDescription = appointmentDescription;
    }

    @JsonProperty("appointmentId")
    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    @JsonProperty("serviceCareNumber")
    public void setServiceCareNumber(String serviceCareNumber) {
        this.serviceCareNumber = serviceCareNumber;
    }

    /**
     * Lists the id first and the date last, an order that differs from the field declarations.
     */
    @Override
    public String toString() {
        return "GetCrmBookOperatorCallResponseDataDto{" +
                "appointmentId='" + appointmentId + '\'' +
                ", appointmentDescription='" + appointmentDescription + '\'' +
                ", serviceCareNumber='" + serviceCareNumber + '\'' +
                ", appointmentDate='" + appointmentDate + '\'' +
                '}';
    }
}
