/*
 * Holds two number strings for a customer-care MVP screen, one named for the home country and one
 * for abroad. Both start null and are set and read separately.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

public class CustomerCareViewModel implements IMVPViewModel {
    private String fromCountryNumber;
    private String abroadCountryNumber;

    public String getAbroadCountryNumber() {
        return abroadCountryNumber;
    }

    public String getFromCountryNumber() {
        return fromCountryNumber;
    }

    public void setAbroadCountryNumber(String abroadCountryNumber) {
        this.abroadCountryNumber = abroadCountryNumber;
    }

    public void setFromCountryNumber(String fromCountryNumber) {
        this.fromCountryNumber = fromCountryNumber;
    }

    @Override
    public String toString() {
        // Wraps each number in single quotes, so a null value prints as 'null'.
        return "CustomerCareViewModel{" +
                "fromCountryNumber='" + fromCountryNumber + '\'' +
                ", abroadCountryNumber='" + abroadCountryNumber + '\'' +
                '}';
    }
}
