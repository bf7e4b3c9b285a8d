/*
 * Callback that receives a non-null status string to display.
 */
package io.telvilix.inputcomponents.validator.decorator.labeler.interfaces;

import org.jetbrains.annotations.NotNull;

public interface IStatusRenderer {
     void renderStatus(@NotNull String status);
}
