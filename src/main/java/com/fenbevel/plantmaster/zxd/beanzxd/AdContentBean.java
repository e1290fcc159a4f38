/*
 * Plain data holder with no logic. adFrom, orderNo, isSuccess, taskType and watchTime have setters
 * for building the report. The ad fields title, remark, videoUrl, adJumpType, adJumpUrl and spuId
 * only have getters.
 */
package com.fenbevel.plantmaster.zxd.beanzxd;

/**
 * 看广告任务：取到的广告（标题、描述、视频、跳转）与上报内容（观看结果、订单号、任务类型、观看时长）
 */
public class AdContentBean {
    private String adFrom;
    private String orderNo;
    /**
     * The primitive fields isSuccess, watchTime and adJumpType read 0 until set, which cannot be
     * told apart from an explicit 0.
     */
    private int isSuccess;
    private String taskType;
    private long watchTime;
    /**
     * These fields have no setter in this class, so values reach them only through direct field
     * access.
     */
    private String title;
    private String remark;
    private String videoUrl;
    private int adJumpType;
    private String adJumpUrl;
    private String spuId;

    public String getAdFrom() {
        return adFrom;
    }

    public void setAdFrom(String adFrom) {
        this.adFrom = adFrom;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public long getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(long watchTime) {
        this.watchTime = watchTime;
    }

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getAdJumpType() {
        return adJumpType;
    }

    public String getAdJumpUrl() {
        return adJumpUrl;
    }

    public String getSpuId() {
        return spuId;
    }
}
