/*
 * Turns geocoder addresses into place suggestions for the search list. Each suggestion gets the
 * first two address lines as its two text lines, plus the address coordinates; any further lines
 * are dropped. One suggestion is produced per address, in input order.
 */
package com.prirazo.yourdigitalcar.presenter.converter.getdealer;

import android.location.Address;

import com.prirazo.yourdigitalcar.view.modelview.generic.ASuggestionModelView;
import com.prirazo.yourdigitalcar.view.modelview.generic.PlaceSuggestionModelView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Converts List of Address to List of ASuggestionModelView
 */
public class AddressConverter {
    private AddressConverter() {}

    public static List<ASuggestionModelView> toSuggestions(List<Address> addressList) {
        List<ASuggestionModelView> addressSuggestionList = new ArrayList<>();
        for (Address address : addressList) {
            PlaceSuggestionModelView addressSuggestion = new PlaceSuggestionModelView();

            // Both lines are preset to empty because getMaxAddressLineIndex returns -1 when an
            // address has no lines, in which case the loop never runs.
            addressSuggestion.setFirstLine("");
            addressSuggestion.setSecondLine("");
            // Only indexes 0 and 1 are used, and defaultString turns a null line into "".
            for (int z = 0; z <= address.getMaxAddressLineIndex(); z++) {
                switch (z) {
                    case 0:
                        addressSuggestion.setFirstLine(StringUtils.defaultString(address.getAddressLine(z)));
                        break;
                    case 1:
                        addressSuggestion.setSecondLine(StringUtils.defaultString(address.getAddressLine(z)));
                        break;
                    default:
                        break;
                }
            }
            addressSuggestion.setLatitude(address.getLatitude());
            addressSuggestion.setLongitude(address.getLongitude());
            addressSuggestionList.add(addressSuggestion);
        }
        return addressSuggestionList;
    }
}
