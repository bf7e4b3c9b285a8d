package com.prirazo.yourdigitalcar.constants;

public class FACEBOOK {

    /**
     * The read permissions for the profile fields that the Facebook import asks for.
     */
    public static final String[] PERMISSION = {"public_profile", "user_birthday", "user_gender", "user_likes"};

    private FACEBOOK() {
    }
}
