/*
 * Empty marker interface, so implementing it requires no methods.
 */
package io.telvilix.inputcomponents.helper.interfaces;

public interface IWrappedEditTextDecorator {
}
