// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which cannot be had: GMAdConstant, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.bytedance.msdk.api.v2;

public class GMAdConstant {
    public enum ADULT_STATE {
        AGE_ADULT, AGE_UNDER_ADULT
    }
}
