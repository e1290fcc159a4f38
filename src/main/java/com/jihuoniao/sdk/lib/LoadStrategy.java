package com.jihuoniao.sdk.lib;

/**
 * How AdPuller runs a placement's channels: the server's strategy type and run length (channels
 * tried at once), the placement id, and for feeds how many ads to fetch.
 */
public class LoadStrategy {
    private int type = 1;
    private int runLength = 1;
    private String slotId = "";
    private int loadCount = 1;
    private boolean preload;
    private boolean soundOn;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRunLength() {
        return runLength;
    }

    public void setRunLength(int runLength) {
        this.runLength = runLength;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setStrategyType(int type) {
        setType(type);
    }

    public void setStrategyNum(int num) {
        setRunLength(num);
    }

    public void setPlacementId(String slotId) {
        this.slotId = slotId;
    }

    public void setSpaceId(String slotId) {
        setPlacementId(slotId);
    }

    public void setAdId(String slotId) {
        setPlacementId(slotId);
    }

    protected void setLoadCount(int loadCount) {
        this.loadCount = loadCount;
    }

    protected void setPreload(boolean preload) {
        this.preload = preload;
    }

    /** Number of feed ads to fetch. */
    public int getAdCount() {
        return loadCount;
    }

    public int getCount() {
        return getAdCount();
    }

    /** Whether video ads start with sound. */
    public boolean isSoundOn() {
        return soundOn;
    }

    public boolean isVideoSoundEnabled() {
        return isSoundOn();
    }
}
