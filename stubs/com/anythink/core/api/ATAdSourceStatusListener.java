// Stand-in for the TopOn (AnyThink) ad SDK (com.anythink), which cannot be had: the ad source status listener.
package com.anythink.core.api;

public interface ATAdSourceStatusListener {
    default void onAdSourceAttempt(com.anythink.core.api.ATAdInfo a0) { }

    default void onAdSourceBiddingAttempt(com.anythink.core.api.ATAdInfo a0) { }

    default void onAdSourceBiddingFail(com.anythink.core.api.ATAdInfo a0, com.anythink.core.api.AdError a1) { }

    default void onAdSourceBiddingFilled(com.anythink.core.api.ATAdInfo a0) { }

    default void onAdSourceLoadFail(com.anythink.core.api.ATAdInfo a0, com.anythink.core.api.AdError a1) { }

    default void onAdSourceLoadFilled(com.anythink.core.api.ATAdInfo a0) { }

}
