// Stand-in for the Tuia FoxADX ad SDK (com.mediamain.android), which cannot be had: the bean of a loaded ADX ad, its slot.
package com.mediamain.android.adx.base;

public class FoxADXADBean {
    private final int slotId;

    public FoxADXADBean(int slotId) {
        this.slotId = slotId;
    }

    public int getSlotId() {
        return slotId;
    }

    /** The placeholder is shown whatever its price. */
    public void setPrice(int a0) { }
}
