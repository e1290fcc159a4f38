// Stand-in for the telrono ad library's version holder (com.telrono.advlib.common.d): the core and adapter versions
// that the host's entry writes.
package com.telrono.advlib.common;

public final class d {
    public static String c;
    public static String d_3;
}
