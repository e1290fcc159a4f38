/*
 * Maps each network's reward-video event names onto eight abstract events: loaded, cached, show,
 * expose, reward, click, complete and close. Every default forwards its model unchanged, so one
 * network event can reach a handler under any of its aliases, and two aliases fired for one event
 * run the handler twice.
 */
package com.jihuoniao.sdk.lib;

import com.ads.pull.databean.AdModel;

/**
 * What a reward-video module reports. The abstract methods are the reward manager's; the others are
 * the networks' event names leading to them.
 */
public interface RewardVideoCallback extends AdCallback {
    void onAdLoaded(AdModel model);

    void onAdCached(AdModel model);

    void onAdShow(AdModel model);

    void onAdExpose(AdModel model);

    void onAdReward(AdModel model);

    void onAdClick(AdModel model);

    void onAdComplete(AdModel model);

    void onAdClose(AdModel model);

    /**
     * Both request names do nothing unless overridden.
     */
    default void onRequest(AdModel model) {
    }

    default void onAdRequest(AdModel model) {
    }

    /**
     * onAdReady counts as loaded, while onReady below counts as cached; the two look alike but
     * reach different handlers.
     */
    default void onLoaded(AdModel model) {
        onAdLoaded(model);
    }

    default void onVideoLoaded(AdModel model) {
        onAdLoaded(model);
    }

    default void onAdReady(AdModel model) {
        onAdLoaded(model);
    }

    default void onReady(AdModel model) {
        onAdCached(model);
    }

    /**
     * Playback and page-open events count as show, which is kept apart from the exposure events
     * that go to onAdExpose.
     */
    default void onShow(AdModel model) {
        onAdShow(model);
    }

    default void onShown(AdModel model) {
        onAdShow(model);
    }

    default void onPlayStart(AdModel model) {
        onAdShow(model);
    }

    default void onVideoStart(AdModel model) {
        onAdShow(model);
    }

    default void onPageOpened(AdModel model) {
        onAdShow(model);
    }

    default void onExposure(AdModel model) {
        onAdExpose(model);
    }

    default void onExpose(AdModel model) {
        onAdExpose(model);
    }

    default void onExposed(AdModel model) {
        onAdExpose(model);
    }

    default void onVideoExposure(AdModel model) {
        onAdExpose(model);
    }

    /**
     * Reward and completion each have two aliases, so a network may report either name.
     */
    default void onReward(AdModel model) {
        onAdReward(model);
    }

    default void onRewarded(AdModel model) {
        onAdReward(model);
    }

    default void onVideoComplete(AdModel model) {
        onAdComplete(model);
    }

    default void onPlayEnd(AdModel model) {
        onAdComplete(model);
    }

    /**
     * Click and close each accept three spellings.
     */
    default void onClick(AdModel model) {
        onAdClick(model);
    }

    default void onClicked(AdModel model) {
        onAdClick(model);
    }

    default void onAdClicked(AdModel model) {
        onAdClick(model);
    }

    default void onClose(AdModel model) {
        onAdClose(model);
    }

    default void onClosed(AdModel model) {
        onAdClose(model);
    }

    default void onAdClosed(AdModel model) {
        onAdClose(model);
    }
}
