package com.ads.sdk.api;

/**
 * One item of a content page: id, position, material type (2 and 3 are ads) and video length.
 */
public class ContentItem {
    private String id;
    private Integer position;
    private Integer materialType;
    private Long videoDuration;

    public void setId(String id) {
        this.id = id;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getMaterialType() {
        return materialType;
    }

    public void setMaterialType(Integer materialType) {
        this.materialType = materialType;
    }

    public void setVideoDuration(Long videoDuration) {
        this.videoDuration = videoDuration;
    }
}
