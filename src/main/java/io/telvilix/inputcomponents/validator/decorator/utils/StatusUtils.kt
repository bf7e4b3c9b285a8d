package io.telvilix.inputcomponents.validator.decorator.utils

/**
 * Prepares basic String methods for the different status types used in the validator package. As the pipeline char
 * is reserved to divide different status, the [split] on the String is done directly here to avoid code duplication.
 */
object StatusUtils {

    /**
     * Checks if the status only contains the valid case. All other status are therefore not allowed.
     */
    fun isAllValid(status: String): Boolean {
        // Each entry is compared exactly. "is_valid|is_valid" passes, but
        // "is_valid|not_valid_phone_condition" fails.
        return status.split("|").all { it == "is_valid" }
    }

    /**
     * Checks if a status string contains a status.
     */
    fun containsStatus(status: String, specificStatus: String): Boolean {
        // Only whole entries count, so a prefix of an entry does not match.
        return status.split("|")
                .any { it == specificStatus }
    }
}
