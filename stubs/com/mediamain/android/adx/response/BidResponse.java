// Stand-in for the Tuia FoxADX ad SDK (com.mediamain.android), which cannot be had: the ADX bid response a holder may
// report (the placeholder holders report none).
package com.mediamain.android.adx.response;

public class BidResponse {
}
