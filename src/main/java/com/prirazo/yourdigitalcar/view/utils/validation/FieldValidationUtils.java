/*
 * Checks the text of ValidatedFieldView inputs and records the result on the view itself: DEFAULT,
 * or ERROR with a localized message; nothing is returned. Each call decides the state again from
 * the current text, so a later call overwrites an earlier result. The email and password checks
 * also judge an optional confirmation field, which is skipped when null and still judged when the
 * main field fails. Phone numbers go through MobilePhoneUtils, whose rules follow the country
 * chosen in settings, and odometer readings are checked against a numeric range.
 */
package com.prirazo.yourdigitalcar.view.utils.validation;

import android.text.TextUtils;
import android.util.Patterns;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.ui.ValidatedFieldView;

public class FieldValidationUtils {

    public static void validateRequired(ValidatedFieldView validatedFieldView) {
        String textValue = validatedFieldView.getTextValue();
        // TextUtils.isEmpty treats only null and "" as missing, so text made of spaces passes and
        // clears the field to DEFAULT.
        if (!TextUtils.isEmpty(textValue)) {
            validatedFieldView.setState(ValidatedFieldView.EnumValidatedFieldViewStates.DEFAULT);
        } else {
            validatedFieldView.setState(ValidatedFieldView.EnumValidatedFieldViewStates.ERROR);
            validatedFieldView.setErrorText(validatedFieldView.getContext().getString(R.string.get_quote_item_mandatory_error));
        }
    }

    public static void validateEmailWithConfirmation(ValidatedFieldView validatedFieldView, ValidatedFieldView validatedFieldViewConfirmation) {
        String textValueEmail = validatedFieldView.getTextValue();
        if (!TextUtils.isEmpty(textValueEmail)) {
            // DEFAULT is set before the format test so a value that now passes clears an earlier
            // error; a failed match below overwrites it with ERROR.
            validatedFieldView.setState(ValidatedFieldView.EnumValidatedFieldViewStates.DEFAULT);
            if (!Patterns.EMAIL_ADDRESS.matcher(textValueEmail).matches()) {
                validatedFieldView.setState(ValidatedFieldView.EnumValidatedFieldViewStates.ERROR);
                validatedFieldView.setErrorText(validatedFieldView.getContext().getString(R.string.get_quote_invalid_email));
            }
            // The confirmation is judged whether or not the format passed, so "abc" typed in both
            // fields marks the main field ERROR and the confirmation DEFAULT.
            if (validatedFieldViewConfirmation != null) {
                String textValueConfirmation = validatedFieldViewConfirmation.getTextValue();
                if (TextUtils.isEmpty(textValueConfirmation)) {
                    validatedFieldViewConfirmation.setState(ValidatedFieldView.EnumValidatedFieldViewStates.ERROR);
                    validatedFieldViewConfirmation.setErrorText(validatedFieldViewConfirmation.getContext().getString(R.string.get_quote_item_mandatory_error));
                } else {
                    if (textValueEmail.equalsIgnoreCase(textValueConfirmation)) {
                        validatedFieldViewConfirmation.setState(ValidatedFieldView.EnumValidatedFieldViewStates.DEFAULT);
                    } else {
                        validatedFieldViewConfirmation.setState(ValidatedFieldView.EnumValidatedFieldViewStates.ERROR);
                        validatedFieldViewConfirmation.setErrorText(validatedFieldViewConfirmation.getContext().getString(R.string.get_quote_item_email_confirm_error));
                    }
                }
            }
        } else {
            validatedFieldView.setState(ValidatedFieldView.EnumValidatedFieldViewStates.ERROR);
            validatedFieldView.setErrorText(validatedFieldView.getContext().getString(R.string.get_quote_item_mandatory_error));
            // With the main field empty, an empty confirmation gets the mandatory message and a
            // filled one gets the mismatch message, since it cannot equal a null or empty value.
            if (validatedFieldViewConfirmation != null) {
                String textValueConfirmation = validatedFieldViewConfirmation.getTextValue();
                if (TextUtils.isEmpty(textValueConfirmation)) {
                    validatedFieldViewConfirmation.setState(ValidatedFieldView.EnumValidatedFieldViewStates.ERROR);
                    validatedFieldViewConfirmation.setErrorText(validatedFieldViewConfirmation.getContext().getString(R.string.get_quote_item_mandatory_error));
                } else {
                    if (textValueEmail != null && textValueEmail.equalsIgnoreCase(textValueConfirmation)) {
                        validatedFieldViewConfirmation.setState(ValidatedFieldView.EnumValidatedFieldViewStates.DEFAULT);
                    } else {
                        validatedFieldViewConfirmation.setState(ValidatedFieldView.EnumValidatedFieldViewStates.ERROR);
                        validatedFieldViewConfirmation.setErrorText(validatedFieldViewConfirmation.getContext().getString(R.string.get_quote_item_email_confirm_error));
                    }
                }

            }
        }
    }

    /**
     * Same flow as the email check, but the main field needs at least 8 characters and the
     * confirmation must match exactly, case included.
     */
    public static void validatePasswordWithConfirmation(ValidatedFieldView validatedFieldView, ValidatedFieldView validatedFieldViewConfirmation) {
        String textValuePassword = validatedFieldView.getTextValue();
        if (!TextUtils.isEmpty(textValuePassword)) {
            validatedFieldView.setState(ValidatedFieldView.EnumValidatedFieldViewStates.DEFAULT);
            // length() counts UTF-16 chars, so "abc1234" (7) fails and "abc12345" (8) passes; the
            // confirmation is still judged after this failure.
            if (textValuePassword.length() < 8) {
                validatedFieldView.setState(ValidatedFieldView.EnumValidatedFieldViewStates.ERROR);
                validatedFieldView.setErrorText(validatedFieldView.getContext().getString(R.string.signup_password_min_lenght));
            }
            if (validatedFieldViewConfirmation != null) {
                String textValueConfirmation = validatedFieldViewConfirmation.getTextValue();
                if (TextUtils.isEmpty(textValueConfirmation)) {
                    validatedFieldViewConfirmation.setState(ValidatedFieldView.EnumValidatedFieldViewStates.ERROR);
                    validatedFieldViewConfirmation.setErrorText(validatedFieldViewConfirmation.getContext().getString(R.string.get_quote_item_mandatory_error));
                } else {
                    // equals is case-sensitive, unlike the email check, so "Secret12" and
                    // "secret12" are a mismatch.
                    if (textValuePassword.equals(textValueConfirmation)) {
                        validatedFieldViewConfirmation.setState(ValidatedFieldView.EnumValidatedFieldViewStates.DEFAULT);
                    } else {
                        validatedFieldViewConfirmation.setState(ValidatedFieldView.EnumValidatedFieldViewStates.ERROR);
                        validatedFieldViewConfirmation.setErrorText(validatedFieldViewConfirmation.getContext().getString(R.string.signup_password_confirm_error));
                    }
                }
            }
        } else {
            validatedFieldView.setState(ValidatedFieldView.EnumValidatedFieldViewStates.ERROR);
            validatedFieldView.setErrorText(validatedFieldView.getContext().getString(R.string.get_quote_item_mandatory_error));
            if (validatedFieldViewConfirmation != null) {
                String textValueConfirmation = validatedFieldViewConfirmation.getTextValue();
                if (TextUtils.isEmpty(textValueConfirmation)) {
                    validatedFieldViewConfirmation.setState(ValidatedFieldView.EnumValidatedFieldViewStates.ERROR);
                    validatedFieldViewConfirmation.setErrorText(validatedFieldViewConfirmation.getContext().getString(R.string.get_quote_item_mandatory_error));
                } else {
                    // TextUtils.equals accepts a null password without throwing; with the password
                    // empty and the confirmation filled, this always ends in the mismatch error.
                    if (TextUtils.equals(textValuePassword, textValueConfirmation)) {
                        validatedFieldViewConfirmation.setState(ValidatedFieldView.EnumValidatedFieldViewStates.DEFAULT);
                    } else {
                        validatedFieldViewConfirmation.setState(ValidatedFieldView.EnumValidatedFieldViewStates.ERROR);
                        validatedFieldViewConfirmation.setErrorText(validatedFieldViewConfirmation.getContext().getString(R.string.signup_password_confirm_error));
                    }
                }

            }
        }
    }

    /**
     * Unlike validateRequired, an empty value is an error only when the view reports isMandatory;
     * an optional empty field is reset to DEFAULT.
     */
    public static void validateMobilePhone(ValidatedFieldView validatedFieldView) {
        String textValue = validatedFieldView.getTextValue();
        if (!TextUtils.isEmpty(textValue)) {
            validatedFieldView.setState(ValidatedFieldView.EnumValidatedFieldViewStates.DEFAULT);
            // The validator is picked by the settings country id, and a country with no registered
            // validator accepts every number. Under the Italian rule "3331234567" (10 chars
            // starting with 3) passes and "0612345678" fails.
            if (!MobilePhoneUtils.isValidMobilePhone(textValue)) {
                validatedFieldView.setState(ValidatedFieldView.EnumValidatedFieldViewStates.ERROR);
                validatedFieldView.setErrorText(validatedFieldView.getContext().getString(R.string.get_quote_invalid_mobile_number));
            }
        } else {
            if (validatedFieldView.isMandatory()) {
                validatedFieldView.setState(ValidatedFieldView.EnumValidatedFieldViewStates.ERROR);
                validatedFieldView.setErrorText(validatedFieldView.getContext().getString(R.string.get_quote_item_mandatory_error));
            } else {
                validatedFieldView.setState(ValidatedFieldView.EnumValidatedFieldViewStates.DEFAULT);
            }
        }
    }

    /**
     * Bounds are inclusive: with minKm 1000 and maxKm 5000, "1000" and "5000" give DEFAULT while
     * "999.9" gives the lower-limit error. initDistance only chooses which message is shown, not
     * whether the value passes.
     */
    public static void validateOdometer(ValidatedFieldView validatedFieldView, float initDistance, float minKm, float maxKm) {
        float valueF;
        try {
            // Float.parseFloat throws NumberFormatException for non-numeric text and
            // NullPointerException for null; the catch turns both into the generic error and
            // returns before the range checks.
            valueF = Float.parseFloat(validatedFieldView.getTextValue());
        } catch (Exception ex) {

            validatedFieldView.setState(ValidatedFieldView.EnumValidatedFieldViewStates.ERROR);
            validatedFieldView.setErrorText(validatedFieldView.getContext().getString(R.string.odometer_error_generic));

            return;
        }

        if (valueF < minKm) {
            validatedFieldView.setState(ValidatedFieldView.EnumValidatedFieldViewStates.ERROR);
            // This is exact float equality: the message without a number appears only when the
            // lower bound is the initDistance itself, e.g. both 1200.
            if (initDistance == minKm) {
                validatedFieldView.setErrorText(validatedFieldView.getContext().getString(R.string.odometer_error_limitation_lower_same_init_distance));
            } else {
                // Float.toString renders 1000f as "1000.0", which is the text placed into the
                // message.
                validatedFieldView.setErrorText(validatedFieldView.getContext().getString(R.string.odometer_error_limitation_lower_normal, Float.toString(minKm)));
            }
        } else if (valueF > maxKm) {
            validatedFieldView.setState(ValidatedFieldView.EnumValidatedFieldViewStates.ERROR);
            // Same rule as the lower bound: when maxKm equals initDistance, the upper-limit
            // message without a number is used.
            if (initDistance == maxKm) {
                validatedFieldView.setErrorText(validatedFieldView.getContext().getString(R.string.odometer_error_limitation_upper_same_init_distance));
            } else {
                validatedFieldView.setErrorText(validatedFieldView.getContext().getString(R.string.odometer_error_limitation_upper_normal, Float.toString(maxKm)));
            }
        } else {
            validatedFieldView.setState(ValidatedFieldView.EnumValidatedFieldViewStates.DEFAULT);
        }
    }
}
