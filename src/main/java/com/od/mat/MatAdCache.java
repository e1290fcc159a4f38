/*
 * Holds one material's fields, filled in by MatRequestCallback, and the listener that receives its
 * load result.
 */
package com.od.mat;

import com.kc.openset.sdk.mat.MATRewardListener;

/**
 * 一条FP激励素材
 */
public class MatAdCache {
    public String matId;
    public String url;
    public String title;
    public String desc;
    public String landingPage;
    public MATRewardListener rewardListener;
}
