package com.prirazo.yourdigitalcar.tracking;

import java.util.Locale;

public class TrackingLinkArguments {

    private TrackingLinkArguments() {
    }

    /**
     * The pattern filled with the arguments, in lower case: ("cta:%s-elum-download", "Panda")
     * gives "cta:panda-elum-download".
     */
    public static String formatLowercase(String pattern, Object... args) {
        return String.format(pattern, args).toLowerCase(Locale.ROOT);
    }
}
