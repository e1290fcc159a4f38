/*
 * Adapts a channel reward-video SDK object to the shared AdBase lifecycle. create() builds the
 * channel's RewardVideoAD by reflection, handing it a proxy listener so that the SDK's callbacks
 * land on this class's methods. load() then requests the ad, and each callback updates the shared
 * AdModel before forwarding to the RewardCallback. Every failure path sets LOAD_ERROR and an
 * ErrorInfo on the model. If create() has not succeeded, load() records an error instead of
 * requesting. Once the video is cached, the adConfig winner flag decides between showing the ad
 * (scheduled or delayed) and sending a loss notification.
 */
package com.ads.sdk.channel.reward.moduleAd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.ads.sdk.channel.methodproxy.Invoker;
import com.ads.sdk.channel.methodproxy.ProxyRewardListener;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLifecycle;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdScheduler;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.RewardCallback;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public class RewardVideoAdapter extends AdBase<RewardVideoAdapter> implements AdLifecycle<RewardVideoAdapter>,ProxyRewardListener {
    /**
     * Same reference as this, set in the constructor; it is what onVideoCached hands to the
     * scheduler.
     */
    private    RewardVideoAdapter  self;
    private  Context context;
    private RewardVideoADListener adListener;
    private  RewardVideoAD rewardVideoAD;
    private  AdModel adModel;
    private String channelPackage ="";
    private String placementId = "";
    private  RewardCallback adCallback;
    /**
     * Written from SDK callbacks, so volatile makes the writes visible across threads; resetFlags
     * clears both together on each failure path.
     */
    private volatile boolean  adLoaded=false;
    private volatile boolean  videoCached=false;
    private static  final String TAG =  "com.ads.sdk.channel.s1.moduleAd.e";

    @Override
    public RewardVideoAdapter load() {
        // An empty ad ID is rejected before any SDK call, so no request goes out and the model is
        // marked LOAD_ERROR directly.
        if(TextUtils.isEmpty(adModel.getAdId())){
            resetFlags();
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getStatusEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelId()+"",500069777 , "adId empty error"));
            AdLog.reportError(new AdError2(500069777, "adId empty error"), true);
        }else{
            // rewardVideoAD is still null here if create() was never called or its reflection
            // failed, so that case is recorded as an error instead of loading.
            if (null != rewardVideoAD) {
                if(null!=adCallback) {
                    // The request callback fires before loadAD so the caller sees the request
                    // before any load callback can arrive.
                    adCallback.onRequest(adModel);
                }
                rewardVideoAD.loadAD();
            } else {
                resetFlags();
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelId()+"",500049777 , "ad api object null"));
                AdLog.error(new AdError2(500049777, adModel.getChannelId()+" ad api object null"));
                adModel.getStatusEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            }
        }
        return this;
    }

    @Override
    public RewardVideoAdapter create() {
        // Repeated calls keep the existing object, so create() builds the SDK object at most once
        // per adapter.
        if(null==rewardVideoAD) {
            try {
                // 通过反射创建渠道的激励视频对象
                Constructor<?> constructor = findConstructor(String.format("%s.%s", channelPackage, "rewardvideo.RewardVideoAD"), Context.class, String.class, RewardVideoADListener.class);
                rewardVideoAD = (RewardVideoAD) constructor.newInstance(context, adModel.getAdId(), adListener);
            } catch (ClassNotFoundException e) {
                // Every catch leaves rewardVideoAD null, so a later load() takes its error branch.
                resetFlags();
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelId()+"",500059777 , "No channel package at present "+e.getMessage()));
                AdLog.error(new AdError2(500059777, adModel.getChannelId()+" No channel package at present "+e.getMessage()));
            } catch (NoSuchMethodException e) {
                resetFlags();
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelId()+"",500059777 , "Channel interface error "+e.getMessage()));
                AdLog.error(new AdError2(500059777, adModel.getChannelId()+" Channel interface error "+e.getMessage()) );
            } catch (IllegalAccessException | InvocationTargetException e) {
                resetFlags();
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelId()+"",500059777 , "unknown error "+e.getMessage()));
                AdLog.error(new AdError2(500059777, adModel.getChannelId()+" unknown error "+e.getMessage()));
            }catch (InstantiationException e) {
                resetFlags();
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelId()+"",500059777 , "class init error "+e.getMessage()));
                AdLog.error(new AdError2(500059777, adModel.getChannelId()+"class init error "+e.getMessage()) );
            }
        }
        return this;
    }

    @Override
    public RewardVideoAdapter show() {
        Log.e(TAG,"onshow");
        // The status event is appended even when rewardVideoAD is null; only the showAD call is
        // guarded.
        adModel.getStatusEvents().add(new StatusEvent(2, System.currentTimeMillis()));
        if(null!=rewardVideoAD) {
            rewardVideoAD.showAD();
        }
        return this;
    }

    private RewardVideoAdapter() {}

    public RewardVideoAdapter(Context context, String channelPkg, final String placementId,
                              AdModel adModel, RewardCallback adCallback) {
        this.context = context;
        this.channelPackage = channelPkg;
        this.placementId = placementId;
        this.adModel = adModel;
        this.adCallback = adCallback;
        this.self = this;
        // 通过代理把渠道回调转发到本类
        adListener = new Invoker<RewardVideoADListener>().getInstance(RewardVideoADListener.class,this);
        // adListener is assigned before this point, which create() relies on when it passes it to
        // the SDK constructor.
        resetFlags();
    }

    private  void resetFlags() {
        adLoaded = false;
        videoCached = false;
    }

    @Override
    public void adApiError() {
        adModel.setStatus(AdStatus.LOAD_ERROR);
        adModel.getStatusEvents().add(new StatusEvent(5, System.currentTimeMillis()));
        adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelId()+"",500049777 , "ad api object null"));
        AdLog.error(new AdError2(500049777, adModel.getChannelId()+" ad api object null"));
    }

    @Override
    public void onADLoad() {
        adLoaded = true;
       AdLog.info(adModel.getChannelId()+" onADLoad");
    }

    @Override
    public void onVideoCached() {
        videoCached = true;
        AdLog.info(adModel.getChannelId()+" onVideoCached");

        if(null!=rewardVideoAD) {
            adModel.setStatus(AdStatus.LOADED);
            adModel.getStatusEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            // Winners get the ad shown; losers only report a loss, and their ad is never shown.
            if(adConfig.isWinner()) {
                // Deferred ads are passed to the scheduler together with the channel, placement
                // and ad identifiers, instead of being shown here.
                if (adModel.isDeferred()) {
                    // 交给调度器安排播放
                    adConfig.schedule(self, AdScheduler.TriggerType.TIME, 0, adModel.getChannelId() + "",
                            placementId, adModel.getChannelKey(), adModel.getAdId()
                    );
                    if (adCallback != null) {
                        adCallback.onAdLoaded(adModel);
                    }
                } else {
                    // The ad-loaded callback runs before the delayed show starts.
                    if(null!=adCallback) {
                        adCallback.onAdLoaded(adModel);
                    }
                    // 1.5 秒后在后台线程中播放
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1500);
                                // The context given to the constructor must be an Activity here,
                                // or the cast throws inside the thread.
                                rewardVideoAD.showAD((Activity) getContext(RewardVideoAdapter.this));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
                // ECPM is pushed to adConfig only when the model's ad type matches this adapter's
                // adType.
                if (adModel.getAdType() == adType) {
                    adConfig.setEcpm(rewardVideoAD.getECPM());
                }
            }else{
                // The loss notice passes adConfig's winner price, plus a fixed reason and ID taken
                // as they stand.
                if(adModel.getAdType() == adType) {
                    //sendLossNotification(int winnerPrice, int loseReason, String adnId)
                    rewardVideoAD.sendLossNotification(adConfig.getWinnerPrice(),
                            Integer.valueOf(1).intValue(),
                            "3");
                }
            }
        }else{
            // A cache callback with no API object is treated as a load failure.
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getStatusEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelId()+"",500049777 , "ad api object null"));
            AdLog.error(new AdError2(500049777, adModel.getChannelId()+" ad api object null"));
        }
    }

    @Override
    public void onADShow() {
        AdLog.info("["+adModel.getChannelId()+"] onADShow");
        if(null!=adCallback) {
            adCallback.onAdShow(adModel);
        }
    }

    @Override
    public void onADExpose() {
        AdLog.info("["+adModel.getChannelId()+"]"+"onADExpose");
        // This is the same event code that show() appends.
        adModel.getStatusEvents().add(new StatusEvent(2, System.currentTimeMillis()));
        if(null!=adCallback) {
            adCallback.onAdExpose(adModel);
        }
    }

    @Override
    public void onReward(Map<String, Object> map) {
        AdLog.info("["+adModel.getChannelId()+"] onReward");
        adModel.getStatusEvents().add(new StatusEvent(4, System.currentTimeMillis()));
        if(null!=adCallback) {
            adCallback.onReward(adModel);
        }
    }

    @Override
    public void onVideoComplete() {
        AdLog.info("["+adModel.getChannelId()+"] onVideoComplete");
        if(null!=adCallback) {
            adCallback.onVideoComplete(adModel);
        }
    }

    @Override
    public void onADClick() {
        AdLog.info("["+adModel.getChannelId()+"] onADClick");
        if(null!=adCallback) {
            adCallback.onAdClick(adModel);
        }
    }

    @Override
    public void onADClose() {
        AdLog.info("["+adModel.getChannelId()+"] onADClose");
      if(null!=adCallback) {
          adCallback.onAdClose(adModel);
      }
    }

    @Override
    public void onRequest() {
        if(null!=adCallback) {
            adCallback.onRequest(adModel);
        }
    }

    @Override
    public void onError(int code, String errMsg) {
        resetFlags();
        adModel.setStatus(AdStatus.LOAD_ERROR);
        adModel.getStatusEvents().add(new StatusEvent(5, System.currentTimeMillis()));
        adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelId()+"",code , errMsg));
        AdLog.error(new AdError2(500069777, adModel.getChannelId()+
                String .format("[%s] onNoAD: on ad error, %d, %s",
                        adModel.getChannelId(), code, errMsg)));
    }


    /**
     * Static accessors expose private fields to code outside the instance; the delayed show uses
     * getContext.
     */
    public static Context getContext(RewardVideoAdapter adapter) {
        return adapter.context;
    }

    public static RewardVideoAD getRewardVideoAD(RewardVideoAdapter adapter) {
        return adapter.rewardVideoAD;
    }
}
