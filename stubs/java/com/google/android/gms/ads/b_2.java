/*
 * Stand-in for the ads library's AdRequest (shortened name b_2): a plain ad stand-in that serves
 * no real ad. a is the id the library gives an emulator as test device.
 */
package com.google.android.gms.ads;

import java.util.List;

public final class b_2 {

    public static final String a = "emulator";

    final List<String> testDevices;

    b_2(List<String> testDevices) {
        this.testDevices = testDevices;
    }
}
