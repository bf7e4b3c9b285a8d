/*
 * Empty interface with no methods, so implementing it requires nothing.
 */
package io.telvilix.inputcomponents.validator.interfaces;

public interface IOnHighlightObservable {
}
