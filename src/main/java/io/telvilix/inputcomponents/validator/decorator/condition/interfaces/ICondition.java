/*
 * Contract for a validation check that returns a non-null status string.
 */
package io.telvilix.inputcomponents.validator.decorator.condition.interfaces;

import org.jetbrains.annotations.NotNull;

public interface ICondition {
     @NotNull
     String getStatus();


}
