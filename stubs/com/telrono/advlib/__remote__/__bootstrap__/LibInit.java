// Stand-in for the telrono ad library's remote boot class (com.telrono.advlib.__remote__.__bootstrap__.LibInit): holds the
// version of the library that SdkEntry.getLibVersion reads by reflection.
package com.telrono.advlib.__remote__.__bootstrap__;

public class LibInit {
    public static final String aisdk_lib_version = "1.0.0-local";
}
