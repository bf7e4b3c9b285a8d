// Stand-in for the PDF SDK's Global (commercial, not served): its debug switch.
package com.radaee.pdf;

public final class Global {
    public static boolean debug_mode;
}
