// Stand-in for the TopOn (AnyThink) ad SDK (com.anythink), which cannot be had: the download confirm info.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
