// Stand-in for the Tuia FoxADX ad SDK (com.mediamain.android), which cannot be had: the currencies of a win price.
package com.mediamain.android.adx.base;

public class FoxADXConstant {
    public enum CURRENCY {
        RMB, USD
    }
}
