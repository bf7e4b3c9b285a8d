/*
 * Empty decorator type that declares no members of its own.
 */
package io.telvilix.inputcomponents.helper;

import io.telvilix.inputcomponents.helper.interfaces.IWrappedEditTextDecorator;

public class AddClearActionDecorator implements IWrappedEditTextDecorator {

}
