package com.prirazo.yourdigitalcar.view.utils.validation;

import android.text.TextUtils;

import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Validators and decorators are looked up by lowercase country code ("it", "de", "fr"), so the
 * code from SettingsRepository must be lowercase to match. Any other code accepts every number and
 * leaves it unchanged.
 */
public class MobilePhoneUtils {

    // adds the country phone prefix to a phone number
    interface IMobilePhonePrefixDecorator {
        String decorate(String phone);
    }

    private interface IMobilePhoneValidator {
        boolean isValid(String phone);
    }

    // accepts every phone number
    private static final IMobilePhoneValidator defaultValidator = phone -> true;

    // identity decorator
    private static final IMobilePhonePrefixDecorator defaultPrefixDecorator = IdentityPhonePrefixDecorator.INSTANCE;

    // mapping country -> mobile phone validator
    private static final Map<String, IMobilePhoneValidator> validatorsByCountry = new HashMap<>();

    // mapping country -> mobile phone prefix decorator
    private static final Map<String, IMobilePhonePrefixDecorator> prefixDecoratorsByCountry = new HashMap<>();

    static {
        // IT = 3 followed by digits, 9 to 10 characters
        validatorsByCountry.put(Locale.ITALY.getCountry().toLowerCase(), phone -> {
            phone = normalize(phone);
            // After trimming, the number needs 9 to 10 characters, a leading 3 and digits only.
            // "3471234567" passes, while inner spaces or a "+39" prefix fail.
            return (phone.length() >= 9 && phone.length() <= 10) && phone.matches("(^3[0-9]*$)");
        });

        // DE = 015/016/017....., 00 49 015/016/017....... OR + 49 015/016/017......
        validatorsByCountry.put(Locale.GERMANY.getCountry().toLowerCase(), phone -> {
            phone = normalize(phone);
            // The bare form allows 9 to 16 characters. The prefixed forms shift that range by the
            // prefix length: 3 more for "+49" and 4 more for "0049".
            return (phone.length() >= 9 && phone.length() <= 16 && phone.matches("(^(015|016|017)[0-9]*$)")) // format 015/016/017..........
                    || (phone.length() >= 12 && phone.length() <= 19 && phone.matches("(^\\+49(015|016|017)[0-9]*$)")) // format +49 015/016/017..........
                    || (phone.length() >= 13 && phone.length() <= 20 && phone.matches("(^0049(015|016|017)[0-9]*$)")); // format 0049 015/016/017.........
        });

        // FR = cellulare: 06XXXXXXXX or +336XXXXXXXX
        //      fisso    : 01XXXXXXXX or +331XXXXXXXX
        validatorsByCountry.put(Locale.FRANCE.getCountry().toLowerCase(), phone -> {
            phone = normalize(phone);
            // Accepts exactly 10 digits starting 01 to 07 or 09, or 12 characters starting +33 and
            // then one of 1 to 7 or 9. Numbers starting 08 are rejected.
            return (phone.length() == 10 && (phone.matches("(^(06|07)[0-9]*$)") || phone.matches("(^(01|02|03|04|05|09)[0-9]*$)"))) // format 06XXXXXXXX/07XXXXXXXX OR 01/02/03/04/05/09.......
                    || (phone.length() == 12 && (phone.matches("(^\\+33(6|7)[0-9]*$)") || phone.matches("(^\\+33(1|2|3|4|5|9)[0-9]*$)")));// format +336XXXXXXXX/+337XXXXXXXX OR +331/+332/+333/+334/+335/+339..........
        });

        // IT = prefix added when missing
        prefixDecoratorsByCountry.put(Locale.ITALY.getCountry().toLowerCase(), phone -> {
            // The prefix is read from settings on every call, so a change in settings applies at
            // once.
            String phonePrefix = SettingsRepository.getInstance().getCountrySelection().getPhonePrefix();
            if (!TextUtils.isEmpty(phonePrefix) && !TextUtils.isEmpty(phone) && !StringUtils.startsWith(phone, phonePrefix)) {
                return phonePrefix + phone;
            }
            return phone;
        });

        // DE = prefix added when missing, unless the number starts with the 00 international form
        prefixDecoratorsByCountry.put(Locale.GERMANY.getCountry().toLowerCase(), phone -> {
            String phonePrefix = SettingsRepository.getInstance().getCountrySelection().getPhonePrefix();
            if (!TextUtils.isEmpty(phonePrefix) && !TextUtils.isEmpty(phone) && !StringUtils.startsWith(phone, phonePrefix)
                    && !StringUtils.startsWith(phone, "00")) {
                return phonePrefix + phone;
            }
            return phone;
        });

        // FR = cellulare: 06XXXXXXXX or +336XXXXXXXX
        //      fisso    : 01XXXXXXXX or +331XXXXXXXX
        prefixDecoratorsByCountry.put(Locale.FRANCE.getCountry().toLowerCase(), phone -> {
            String phonePrefix = SettingsRepository.getInstance().getCountrySelection().getPhonePrefix();
            if (!TextUtils.isEmpty(phonePrefix) && !TextUtils.isEmpty(phone) && !StringUtils.startsWith(phone, phonePrefix)) {
                // cellulare: 06XXXXXXXX or +336XXXXXXXX
                //  se il telefono inizia con 0 lo devo togliere e non e' presente il prefisso nazionale
                // fisso    : 01XXXXXXXX or +331XXXXXXXX
                //  se il telefono inizia con 0 lo devo togliere e non e' presente il prefisso nazionale

                if (phone.charAt(0) == '0') {
                    phone = phone.substring(1);
                }
                return phonePrefix + phone;
            }
            return phone;
        });
    }

    /**
     * Countries without a decorator get the number back unchanged.
     */
    public static String addPhonePrefix(String phone) {
        IMobilePhonePrefixDecorator currentDecorator = prefixDecoratorsByCountry.get(SettingsRepository.getInstance().getCountryId());
        currentDecorator = currentDecorator != null ? currentDecorator : defaultPrefixDecorator;

        return currentDecorator.decorate(phone);
    }

    /**
     * Countries without a validator accept any number. The country validators trim the input, so
     * it must not be null.
     */
    public static boolean isValidMobilePhone(String phone) {
        IMobilePhoneValidator currentValidator = validatorsByCountry.get(SettingsRepository.getInstance().getCountryId());
        currentValidator = currentValidator != null ? currentValidator : defaultValidator;

        return currentValidator.isValid(phone);
    }

    /**
     * Only outer whitespace is removed. Inner spaces remain and fail the digit patterns.
     */
    private static String normalize(String phone) {
        return phone.trim();
    }
}
