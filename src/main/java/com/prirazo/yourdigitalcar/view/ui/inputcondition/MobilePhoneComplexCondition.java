/*
 * Validates a mobile phone field against rules chosen by the country id that SettingsRepository
 * holds when the condition is built. Every country gets an all-digits check, and IT, DE and FR
 * also get a prefix check and a length check. Each check calls normalizeNumber on the field's
 * current text when it runs, which trims the text and strips that country's international prefix.
 */
package com.prirazo.yourdigitalcar.view.ui.inputcondition;

import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;

import io.telvilix.inputcomponents.WrappedEditText;
import io.telvilix.inputcomponents.validator.decorator.condition.ConditionComposite;
import io.telvilix.inputcomponents.validator.decorator.condition.interfaces.ICondition;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MobilePhoneComplexCondition extends ConditionComposite {

    public MobilePhoneComplexCondition(WrappedEditText text) {
        super(defaultConditions(text));
    }

    /**
     * Compares the country with the two-letter codes IT, DE and FR, ignoring case. A null or any
     * other code matches none of them, so only the digits check applies.
     */
    private static List<ICondition> buildConditions(WrappedEditText text, String countryIsoCode) {
        List<ICondition> conditions = new ArrayList<>();
        // "[0-9]*" also matches an empty string, so empty input passes here. Inner spaces fail,
        // because trim removes only the ends: "333 1234567" gets the not-all-digit key.
        conditions.add(() -> {
            if (normalizeNumber(text.getText(), countryIsoCode).matches("[0-9]*"))
                return "is_valid";

            return "condition_failure_mobile_phone_number_not_all_digit";
        });

        if (Locale.ITALY.getCountry().equalsIgnoreCase(countryIsoCode))
            conditions.addAll(italyConditions(text));
        if (Locale.GERMANY.getCountry().equalsIgnoreCase(countryIsoCode))
            conditions.addAll(germanyConditions(text));
        if (Locale.FRANCE.getCountry().equalsIgnoreCase(countryIsoCode))
            conditions.addAll(franceConditions(text));

        return conditions;
    }

    private static List<ICondition> franceConditions(WrappedEditText text) {
        List<ICondition> conditions = new ArrayList<>();
        conditions.add(() -> {
            // For France, "+33" becomes a leading 0 first, so "+33612345678" is checked as
            // "0612345678". That number starts with 06 and has length 10, so it passes both
            // checks.
            if (normalizeNumber(text.getText(), Locale.FRANCE.getCountry()).matches("(^(06|07).*$)"))
                return "is_valid";
            return "condition_failure_mobile_phone_number_no_correct_start";
        });
        conditions.add(() -> {
            if (normalizeNumber(text.getText(), Locale.FRANCE.getCountry()).length() == 10)
                return "is_valid";

            return "condition_failure_mobile_phone_number_invalid_length";
        });
        return conditions;
    }

    private static List<ICondition> germanyConditions(WrappedEditText text) {
        List<ICondition> conditions = new ArrayList<>();
        conditions.add(() -> {
            // The prefix is tested after any +49 or 0049 is removed. For example, "01512345678"
            // starts with 015 and its length of 11 falls within 9 to 16.
            if (normalizeNumber(text.getText(), Locale.GERMANY.getCountry()).matches("(^(015|016|017).*$)"))
                return "is_valid";
            return "condition_failure_mobile_phone_number_no_correct_start";
        });
        conditions.add(() -> {
            String number = normalizeNumber(text.getText(), Locale.GERMANY.getCountry());
            if (number.length() >= 9 && number.length() <= 16)
                return "is_valid";
            return "condition_failure_mobile_phone_number_invalid_length";
        });
        return conditions;
    }

    private static List<ICondition> italyConditions(WrappedEditText text) {
        List<ICondition> conditions = new ArrayList<>();
        conditions.add(() -> {
            // Italian numbers get no prefix stripping, so a leading "+39" fails this check and the
            // all-digits check. "3331234567" starts with 3 and has length 10, so it passes.
            if (normalizeNumber(text.getText(), Locale.ITALY.getCountry()).startsWith("3"))
                return "is_valid";
            return "condition_failure_mobile_phone_number_no_correct_start";
        });
        conditions.add(() -> {
            String number = normalizeNumber(text.getText(), Locale.ITALY.getCountry());
            if (number.length() >= 9 && number.length() <= 10)
                return "is_valid";
            return "condition_failure_mobile_phone_number_invalid_length";
        });
        return conditions;
    }

    private static ICondition[] defaultConditions(WrappedEditText text) {
        // The country id is read only once, here, so later changes to the setting don't change an
        // instance that already exists.
        List<ICondition> conditions = buildConditions(text, SettingsRepository.getInstance().getCountryId());
        return conditions.toArray(new ICondition[0]);
    }

    /**
     * Each replaceAll is anchored with ^, so only a prefix at the start of the trimmed text is
     * changed.
     */
    private static String normalizeNumber(String number, String countryIsoCode) {
        number = number.trim();
        if (Locale.ITALY.getCountry().equalsIgnoreCase(countryIsoCode)) {
            // no prefix handling for Italian numbers
        }
        if (Locale.GERMANY.getCountry().equalsIgnoreCase(countryIsoCode)) {
            // Removes a leading "+49" first and then a leading "0049", and adds nothing in their
            // place.
            number = number.replaceAll("^\\+49", "").replaceAll("^0049", "");
        }
        if (Locale.FRANCE.getCountry().equalsIgnoreCase(countryIsoCode)) {
            number = number.replaceAll("^\\+33", "0");
        }
        return number;
    }
}
