package io.telvilix.inputcomponents.validator.decorator.labeler.interfaces;

/**
 * Declares no methods. DefaultImpls is an empty nested holder class.
 */
public interface IStatusManager {
     final class DefaultImpls {}
}
