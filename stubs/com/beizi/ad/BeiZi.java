// Stand-in for the AdScope / BeiZi ad SDK's core package (com.beizi.ad): the class whose presence shows the SDK
// is packaged.
package com.beizi.ad;

public final class BeiZi {
    private BeiZi() {
    }
}
