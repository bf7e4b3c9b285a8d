/*
 * Pass-through decorator that MobilePhoneUtils falls back to when the selected country has no
 * prefix rule; callers share the single INSTANCE.
 */
package com.prirazo.yourdigitalcar.view.utils.validation;

// returns the phone number unchanged
public final class IdentityPhonePrefixDecorator implements MobilePhoneUtils.IMobilePhonePrefixDecorator {
    public static final IdentityPhonePrefixDecorator INSTANCE = new IdentityPhonePrefixDecorator();

    private IdentityPhonePrefixDecorator() { }

    @Override
    public final String decorate(String phone) {
        return phone;
    }
}
