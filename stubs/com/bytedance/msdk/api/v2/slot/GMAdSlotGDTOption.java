// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): the GDT options of an ad request.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotGDTOption {
    public static class Builder {
        public GMAdSlotGDTOption build() { return new GMAdSlotGDTOption(); }
    }
}
