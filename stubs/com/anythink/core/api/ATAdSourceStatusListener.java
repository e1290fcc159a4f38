// Stand-in for the TopOn (AnyThink) ad SDK, which cannot be had: ATAdSourceStatusListener, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.anythink.core.api;

public interface ATAdSourceStatusListener {
    default void onAdSourceAttempt(com.anythink.core.api.ATAdInfo a0) { }

    default void onAdSourceBiddingAttempt(com.anythink.core.api.ATAdInfo a0) { }

    default void onAdSourceBiddingFail(com.anythink.core.api.ATAdInfo a0, com.anythink.core.api.AdError a1) { }

    default void onAdSourceBiddingFilled(com.anythink.core.api.ATAdInfo a0) { }

    default void onAdSourceLoadFail(com.anythink.core.api.ATAdInfo a0, com.anythink.core.api.AdError a1) { }

    default void onAdSourceLoadFilled(com.anythink.core.api.ATAdInfo a0) { }

}
