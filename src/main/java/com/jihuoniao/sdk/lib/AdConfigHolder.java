package com.jihuoniao.sdk.lib;

import com.ads.pull.databean.AdBase;

/**
 * The state of one placement load that the channel modules share (AdPuller is one): its strategy,
 * whether it still runs, which module won it (the first that loads and asks shows; the others
 * stand down), the winning price, and the reward ad kept for a later show.
 */
public class AdConfigHolder<T> implements AdEnvironment, AdLoadSource {
    protected LoadStrategy strategy;
    protected volatile boolean running;
    protected RewardAdHolder rewardAd;

    private RewardAdHolder wonLoad;
    private volatile int ecpm;

    public LoadStrategy getConfig() {
        return strategy;
    }

    public LoadStrategy getSlotConfig() {
        return strategy;
    }

    public LoadStrategy getAdRequest() {
        return strategy;
    }

    public LoadStrategy getSettings() {
        return strategy;
    }

    /**
     * True for the first module of the running load that asks, false for every later one (each load
     * gets a new RewardAdHolder, which marks the load it was won for).
     */
    public synchronized boolean shouldShow() {
        if (!running || wonLoad == rewardAd) {
            return false;
        }
        wonLoad = rewardAd;
        return true;
    }

    public boolean isActive() {
        return shouldShow();
    }

    public boolean isAutoShow() {
        return shouldShow();
    }

    public boolean isValid() {
        return shouldShow();
    }

    public boolean canShow() {
        return shouldShow();
    }

    public boolean tryShow() {
        return shouldShow();
    }

    public boolean isAvailable() {
        return shouldShow();
    }

    public boolean isWinner() {
        return shouldShow();
    }

    public boolean isWin() {
        return shouldShow();
    }

    public boolean isBidding() {
        return shouldShow();
    }

    /** The winner's price, which losing networks are told. */
    public void setEcpm(double price) {
        ecpm = (int) price;
    }

    public void setPrice(double price) {
        setEcpm(price);
    }

    public void reportEcpm(double price) {
        setEcpm(price);
    }

    public void setBidPrice(double price) {
        setEcpm(price);
    }

    public int getEcpm() {
        return ecpm;
    }

    public int getPrice() {
        return getEcpm();
    }

    public int getWinPrice() {
        return getEcpm();
    }

    public int getWinnerPrice() {
        return getEcpm();
    }

    public int getBidPrice() {
        return getEcpm();
    }

    /**
     * Keeps a loaded reward ad for AdPuller.showRewardAd(). With AdCache.State.TIME the time is when
     * the ad expires (epoch ms); the other arguments name the ad for the log.
     */
    public synchronized void report(AdBase<?> ad, AdCache.State state, long time, String channel, String slotId, Object appId, String adId) {
        AdLog.info("[" + channel + "] reward ad ready, slot " + slotId + ", ad " + adId);
        if (rewardAd != null) {
            rewardAd.setRewardAd(ad, state == AdCache.State.TIME ? time : 0);
        }
    }

    public void cache(AdBase<?> ad, AdCache.State state, long time, String channel, String slotId, Object appId, String adId) {
        report(ad, state, time, channel, slotId, appId, adId);
    }

    public void saveAd(AdBase<?> ad, AdCache.State state, long time, String channel, String slotId, Object appId, String adId) {
        report(ad, state, time, channel, slotId, appId, adId);
    }

    public void schedule(AdBase<?> ad, AdCache.State state, long time, String channel, String slotId, Object appId, String adId) {
        report(ad, state, time, channel, slotId, appId, adId);
    }

    public void updateCache(AdBase<?> ad, AdCache.State state, long time, String channel, String slotId, Object appId, String adId) {
        report(ad, state, time, channel, slotId, appId, adId);
    }

    public void updateState(AdBase<?> ad, AdCache.State state, long time, String channel, String slotId, Object appId, String adId) {
        report(ad, state, time, channel, slotId, appId, adId);
    }

    public void notifyState(AdBase<?> ad, AdCache.State state, long time, String channel, String slotId, Object appId, String adId) {
        report(ad, state, time, channel, slotId, appId, adId);
    }

    public void cacheAd(AdBase<?> ad, AdCache.State state, long time, String channel, String slotId, Object appId, String adId) {
        report(ad, state, time, channel, slotId, appId, adId);
    }
}
