/*
 * Decorator holding a back-action interface with activity and dialog-fragment implementations;
 * none of the four types declares any members.
 */
package io.telvilix.inputcomponents.helper;

import io.telvilix.inputcomponents.helper.interfaces.IWrappedEditTextDecorator;

public class BackActionDecorator implements IWrappedEditTextDecorator {

    public interface IBackAction {

    }

    public static class ActivityBackAction implements IBackAction {

    }

    public static class DialogFragmentBackAction implements IBackAction {

    }
}
