/*
 * Holds a channel's server fields, fixed in the constructor, and the load state set afterwards.
 * Many getters are aliases: nine return unitId, seven return the bidding-report flag, six return
 * the inverse of enabled, and three return the same events list, so modules reading under
 * different names see one value. Only status is volatile; the other mutable fields have no
 * synchronisation.
 */
package com.ads.pull.databean;

import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.StatusEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * One channel of a placement's strategy, as the server sent it, plus the state of its load: status,
 * error, events, SDK version. The channel key is the server's int unit_id (the registry key).
 */
public class AdModel {
    private final String placementId;
    private final String identifier;
    private final int unitId;
    private final String thirdAppId;
    /**
     * Returned by both getAdId and getPlacementId.
     */
    private final String thirdAdsId;
    private final String thirdExt;
    private final String tradeNumber;
    private final long timeout;
    private final String appId;
    private final String adsId;
    /**
     * Defaults to 1 through the ten-argument constructor.
     */
    private final int slotCount;

    private int isLoad;
    private String thirdAppKey;
    private String thirdAppSecret;
    /**
     * Starts at 0, so every flag getter returns 0 until the server value is set, while AdBase's
     * type fields default to 1.
     */
    private int isThirdBiddingReport;
    /**
     * Starting true makes every preload-style check false until setEnabled(false) is called.
     */
    private boolean enabled = true;
    private String userId;
    private String customData;
    private int skipMode;
    private String sdkVersion;

    /**
     * volatile so a status set on one thread is seen by reads on another; error and events have no
     * such guarantee.
     */
    private volatile AdStatus status;
    private ErrorInfo error;
    /**
     * The getters hand out this list itself, so an event a caller adds shows through every alias.
     */
    private List<StatusEvent> events = new ArrayList<>();

    public AdModel(String placementId, String identifier, int unitId, String thirdAppId, String thirdAdsId, String thirdExt,
                   String tradeNumber, long timeout, String appId, String adsId) {
        // Delegates with a slotCount of 1.
        this(placementId, identifier, unitId, thirdAppId, thirdAdsId, thirdExt, tradeNumber, timeout, appId, adsId, 1);
    }

    public AdModel(String placementId, String identifier, int unitId, String thirdAppId, String thirdAdsId, String thirdExt,
                   String tradeNumber, long timeout, String appId, String adsId, int slotCount) {
        this.placementId = placementId;
        this.identifier = identifier;
        this.unitId = unitId;
        this.thirdAppId = thirdAppId;
        this.thirdAdsId = thirdAdsId;
        this.thirdExt = thirdExt;
        this.tradeNumber = tradeNumber;
        this.timeout = timeout;
        this.appId = appId;
        this.adsId = adsId;
        this.slotCount = slotCount;
    }

    // channel key: the server's unit_id
    public int getUnitId() {
        return unitId;
    }

    public int getChannelId() {
        return unitId;
    }

    public int getTag() {
        return unitId;
    }

    public int getChannelName() {
        return unitId;
    }

    public int getIndex() {
        return unitId;
    }

    public int getChannelCode() {
        return unitId;
    }

    public int getChannel() {
        return unitId;
    }

    public int getSlotId() {
        return unitId;
    }

    /**
     * Returns unitId, not the identifier string, which only getChannelKey returns.
     */
    public int getIdentifier() {
        return unitId;
    }

    // the network's own ids
    public String getAdId() {
        return thirdAdsId;
    }

    /**
     * The network's ad id, not the placementId field, which getAdPosition returns.
     */
    public String getPlacementId() {
        return thirdAdsId;
    }

    public String getAppId() {
        return thirdAppId;
    }

    /**
     * Null until setThirdAppKey is called.
     */
    public String getAppKey() {
        return thirdAppKey;
    }

    public String getExtra() {
        return thirdExt;
    }

    public String getScenarioId() {
        return thirdExt;
    }

    public String getRequestId() {
        return tradeNumber;
    }

    public String getAdPosition() {
        return placementId;
    }

    public String getChannelKey() {
        return identifier;
    }

    public long getTimeout() {
        return timeout;
    }

    /** Requested ad width in dp; 0 lets the module use the screen width. */
    public int getWidth() {
        return 0;
    }

    /** Requested orientation; 0 leaves it to the network. */
    public int getOrientation() {
        return 0;
    }

    // whether the network's price is reported (server flag), compared with the module's type
    public int getType() {
        return isThirdBiddingReport;
    }

    public int getAdType() {
        return isThirdBiddingReport;
    }

    public int getAdTypeId() {
        return isThirdBiddingReport;
    }

    public int getBidType() {
        return isThirdBiddingReport;
    }

    public int getBiddingType() {
        return isThirdBiddingReport;
    }

    public int getStatusCode() {
        return isThirdBiddingReport;
    }

    public int getSequence() {
        return isThirdBiddingReport;
    }

    // a disabled model (reward config off) only caches the ad for a later show
    public boolean isPreload() {
        // Negates enabled: after setEnabled(false), this check and its five aliases all return
        // true.
        return !enabled;
    }

    public boolean isCacheMode() {
        return isPreload();
    }

    public boolean isDeferred() {
        return isPreload();
    }

    public boolean isDeferredShow() {
        return isPreload();
    }

    public boolean isDelayShow() {
        return isPreload();
    }

    public boolean isLoadOnly() {
        return isPreload();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setIsLoad(int isLoad) {
        this.isLoad = isLoad;
    }

    public void setThirdAppKey(String thirdAppKey) {
        this.thirdAppKey = thirdAppKey;
    }

    public void setThirdAppSecret(String thirdAppSecret) {
        this.thirdAppSecret = thirdAppSecret;
    }

    public void setIsThirdBiddingReport(int isThirdBiddingReport) {
        this.isThirdBiddingReport = isThirdBiddingReport;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    /** What the app is told on a reward: its custom data, else its user id. */
    public String getRewardInfo() {
        // Example: customData null and userId "u7" gives "u7"; any non-null customData, even an
        // empty one, is returned instead.
        return customData != null ? customData : userId;
    }

    public void setSkipMode(int skipMode) {
        this.skipMode = skipMode;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public AdStatus getStatus() {
        return status;
    }

    public void setStatus(AdStatus status) {
        this.status = status;
    }

    public ErrorInfo getError() {
        return error;
    }

    public void setError(ErrorInfo error) {
        this.error = error;
    }

    /**
     * Alias of setError that writes the same field.
     */
    public void setErrorInfo(ErrorInfo error) {
        setError(error);
    }

    public List<StatusEvent> getEvents() {
        return events;
    }

    public List<StatusEvent> getStatusEvents() {
        return events;
    }

    public List<StatusEvent> getEventRecords() {
        return events;
    }

    /**
     * Replaces the list reference, so a null here makes all three event getters return null.
     */
    public void setEvents(ArrayList<StatusEvent> events) {
        this.events = events;
    }
}
