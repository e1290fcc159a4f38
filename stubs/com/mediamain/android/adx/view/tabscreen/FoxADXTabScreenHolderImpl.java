// Stand-in for the Tuia FoxADX ad SDK, which cannot be had: FoxADXTabScreenHolderImpl, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.mediamain.android.adx.view.tabscreen;

public class FoxADXTabScreenHolderImpl {
    public void loadAd(int a0, String a1, com.mediamain.android.adx.view.tabscreen.FoxADXTabScreenHolder.LoadAdListener a2) { }

    public void setCached(boolean a0) { }

}
