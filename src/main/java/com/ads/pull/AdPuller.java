/*
 * Loads a list of ad candidates in the background until one reports LOADED, then lets the caller
 * show the loaded reward ad. Callers configure the shared instance with setup, optionally call
 * setStrategy, then call startLoading. startLoading normalizes the run length and dispatches to a
 * one-at-a-time or grouped loader. Each loader runs an AdLoadTask per model on a thread pool,
 * counts failures, sends onError when every model failed, then sends onFinish. showRewardAd later
 * uses the RewardAdHolder that startLoading created.
 */
package com.ads.pull;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.jihuoniao.sdk.lib.AdConfigHolder;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLoadListener;
import com.jihuoniao.sdk.lib.AdLoadTask;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.LoadStrategy;
import com.jihuoniao.sdk.lib.RewardAdHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class AdPuller extends AdConfigHolder<AdPuller> {
    /**
     * Created lazily by getInstance and shared by all callers, so each setup replaces the previous
     * activity, models and listener.
     */
    private static AdPuller instance;

    private ExecutorService executor;

    /**
     * Runs the models strictly in list order, one task per round. Each round submits a single
     * AdLoadTask and blocks until it ends before the next starts. A LOADED result shuts the pool
     * down, which ends the loop at the next isShutdown check. Example: with three models where the
     * first two return LOAD_ERROR and the third LOADED, errNum ends at 2, not 3, so no onError is
     * sent and onFinish gets 1.
     */
    private void loadOneByOne(final int gsize) {
        new Thread(new Runnable() {
            List<FutureTask<AdStatus>> tasks = new ArrayList<>();
            int currentRun;

            @Override
            public void run() {
                try {
                    tasks = new ArrayList<>();
                    ExecutorService executor = Executors.newFixedThreadPool(gsize);
                    currentRun = 0;
                    int errNum = 0;
                    while (currentRun < adModels.size()) {
                        // Only this round's task is waited on, because earlier rounds have already
                        // finished.
                        tasks.clear();
                        if (executor.isShutdown()) {
                            break;
                        }
                        AdLog.log("task size: " + adModels.size() + ", current run progress " + (currentRun + 1));

                        FutureTask<AdStatus> task = new FutureTask<AdStatus>(new AdLoadTask(listener, AdPuller.this, adModels.get(currentRun++)));
                        tasks.add(task);
                        executor.submit(task);

                        for(FutureTask<AdStatus> task2: tasks) {//遍历任务列表，取出已经完成了的任务
                            // Check infinitely for completion
                            try {
                                // Blocks this background thread until the task completes; the loop
                                // sets no timeout of its own.
                                AdStatus adStatus = task2.get();
                                // Only LOAD_ERROR and LOAD_TIME_OUT count as failures. Any other
                                // status besides LOADED moves on uncounted, which keeps flag
                                // false.
                                if (adStatus == AdStatus.LOAD_ERROR || adStatus == AdStatus.LOAD_TIME_OUT||adStatus==AdStatus.LOAD_ERROR) {
                                    errNum++;
                                }
                                if (adStatus == AdStatus.LOADED) {
                                    executor.shutdown();
                                    break;
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                errNum++;
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                                errNum++;
                            }
                        }
                    }
                    // Equality holds only when every model was counted as failed.
                    boolean flag = errNum == adModels.size();
                    if (flag) {
                        running = false;
                        if (listener != null && activity != null) {
                            // onError is posted to the UI thread while onFinish below runs on this
                            // background thread, so onFinish can arrive first.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError(strategy.getSlotId(), 500069777, "no ad", adModels);
                                }
                            });
                        }
                    }

                    executor.shutdown();
                    if(listener!=null){
                        // Finish code 2 means every model failed; 1 covers every other outcome.
                        listener.onFinish(strategy.getSlotId(), flag?2:1, adModels);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static AdPuller getInstance() {
        if (instance == null) {
            instance = new AdPuller();
        }
        return instance;
    }

    private void dispatchLoad() {
        // A fresh holder is created for every load, so an ad held from an earlier load is no
        // longer reachable by showRewardAd.
        rewardAd = new RewardAdHolder();
        AdLog.log("strategy type [" + strategy.getType() + "], run length:[" + strategy.getRunLength() + "]");
        // With no models, the error goes to the listener on the calling thread, no loader thread
        // starts, and running stays true.
        if(adModels==null || adModels.size()==0){
            AdLog.logError(new AdError2(500069777, "no ad data"), true);
            if(listener!=null) {
                listener.onError(strategy.getSlotId(), 500069777, "no ad data", null);
            }
        }else {
            AdLog.log("all length:[" + adModels.size() + "]");
            // Only type 1 is expected. Any other type is logged as an error but still loaded by
            // run length.
            if(strategy.getType()!=1){
                AdLog.logError(new AdError2(500129777, "setting no way:[" + strategy.getType() + "],  length:[" + strategy.getRunLength() + "]"), true);
                loadByStrategy(strategy);
            }else {
                loadByStrategy(strategy);
            }
        }
    }

    /**
     * A missing strategy defaults to type 1 with run length 1. A run length of zero or less
     * becomes 1, and one above the model count is clamped, e.g. run length 5 with 3 models becomes
     * 3, which loads all three as one group.
     */
    public synchronized void startLoading() {
        running = true;
        if (strategy == null) {
            setStrategy(new LoadStrategy());
            strategy.setType(1);
            strategy.setRunLength(1);
        }

        if(strategy.getRunLength() <= 0){
            strategy.setRunLength(1);
        }else {
            if(adModels != null && strategy.getRunLength()>adModels.size()){
                strategy.setRunLength(adModels.size());
            }
        }
        dispatchLoad();
    }

    /**
     * Shows and releases the held ad once, returning true. Without a prior startLoading, or while
     * the holder has no ad, it reports 500099777 and returns false.
     */
    public synchronized boolean showRewardAd() {
        if (rewardAd != null) {
            if (rewardAd.getRewardAd() != null) {
                rewardAd.getRewardAd().show();
                rewardAd.release();
                return true;
            } else {
                if (listener != null) {
                    listener.onError(strategy.getSlotId(), 500099777, "no exe loadRewardAd, please first exe loadRewardAd", null);
                }
                return false;
            }
        } else {
            if (listener != null) {
                listener.onError(strategy.getSlotId(), 500099777, "no exe loadRewardAd, please first exe loadRewardAd", null);
            }
            return false;
        }
    }

    /**
     * Splits the models into consecutive groups of gsize that run in parallel on a pool of that
     * size, waiting for a whole group before starting the next. The group count is the ceiling of
     * models over gsize, e.g. 5 models with gsize 2 give 2 + 1 = 3 groups covering indices 0-1,
     * 2-3 and 4.
     */
    private void loadInGroups(final int gsize) {
        new Thread(new Runnable() {
            List<FutureTask<AdStatus>> tasks = new ArrayList<>();
            int currentRun = 0;
            int size;
            @Override
            public void run() {
                try {
                    tasks = new ArrayList<>();
                    ExecutorService executor = Executors.newFixedThreadPool(gsize);
                    size = adModels.size() / gsize + (adModels.size() % gsize == 0 ? 0 : 1);

                    int errNum = 0;
                    while (currentRun < size) {
                        tasks.clear();
                        if (executor.isShutdown()) {
                            break;
                        }
                        AdLog.log("group size: " + size + ", current run group " + (currentRun + 1));
                        for (int i = 0; i < gsize; i++) {
                            int index = currentRun * gsize + i;
                            // The last group may be short, so indices past the end are skipped.
                            if (index < adModels.size()) {
                                FutureTask<AdStatus> task = new FutureTask<AdStatus>(new AdLoadTask(listener, AdPuller.this, adModels.get(index)));
                                tasks.add(task);
                                executor.submit(task);
                            }
                        }
                        currentRun++;
                        for(FutureTask<AdStatus> task2: tasks) {//遍历任务列表，取出已经完成了的任务
                            // Check infinitely for completion
                            try {
                                AdStatus adStatus = task2.get();
                                if (adStatus == AdStatus.LOAD_ERROR || adStatus == AdStatus.LOAD_TIME_OUT||adStatus==AdStatus.LOAD_ERROR) {
                                    errNum++;
                                }
                                // There is no break here: the rest of the group is still waited on
                                // and counted, and the loop stops at the next isShutdown check.
                                if (adStatus == AdStatus.LOADED) {
                                    executor.shutdown();
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                errNum++;
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                                errNum++;
                            }
                        }
                    }
                    // Each task adds to errNum at most once, so errNum cannot exceed the model
                    // count, and flag means every model failed.
                    boolean flag = errNum >= adModels.size();
                    if (flag) {
                        running = false;
                        if (listener != null && activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError(strategy.getSlotId(), 500069777, "no ad", adModels);
                                }
                            });
                        }
                    }
                    executor.shutdown();
                    if(listener!=null){
                        listener.onFinish(strategy.getSlotId(), flag?2:1, adModels);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Replaces the strategy; startLoading may still adjust its run length.
     */
    public AdPuller setStrategy(LoadStrategy strategy) {
        this.strategy = strategy;
        return this;
    }

    /**
     * Submits every model at once to a pool of gsize threads, then waits for results in list
     * order. A LOADED result shuts down the pool and stops the waiting, but already submitted
     * tasks still run, because shutdown does not cancel queued work. errNum then counts only the
     * results read before that point.
     */
    private void loadAllConcurrently(final int gsize) {
        new Thread(new Runnable() {
            int currentRun = 0;

            @Override
            public void run() {
                try {
                    List<FutureTask<AdStatus>> tasks = new ArrayList<>();
                    ExecutorService executor = Executors.newFixedThreadPool(gsize);

                    while (currentRun < adModels.size()) {
                        AdLog.log("task size: " + adModels.size() + ", current run progress " + (currentRun + 1));

                        FutureTask<AdStatus> task = new FutureTask<AdStatus>(new AdLoadTask(listener, AdPuller.this, adModels.get(currentRun++)));
                        tasks.add(task);
                        executor.submit(task);
                    }

                    int errNum = 0;
                    for (FutureTask<AdStatus> task : tasks) {
                        // Check infinitely for completion
                        try {
                            AdStatus adStatus = task.get();
                            if (adStatus == AdStatus.LOAD_ERROR || adStatus == AdStatus.LOAD_TIME_OUT||adStatus==AdStatus.LOAD_ERROR) {
                                errNum++;
                            }
                            if (adStatus == AdStatus.LOADED) {
                                executor.shutdown();
                                break;
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            errNum++;
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                            errNum++;
                        }
                    }

                    boolean flag = errNum == adModels.size();
                    if (flag) {
                        running = false;
                        if (listener != null && activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError(strategy.getSlotId(), 500069777, "no ad", adModels);
                                }
                            });
                        }
                    }
                    executor.shutdown();
                    if(listener!=null){
                        listener.onFinish(strategy.getSlotId(), flag?2:1, adModels);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Candidate ads in the order they are tried. setup stores the caller's list itself, so loaders
     * read that same list.
     */
    private List<AdModel> adModels = new ArrayList<>();

    private String placementId = "";
    public AdPuller setup(Activity activity, ViewGroup adContainer, List<AdModel> adModels, String placementId, AdLoadListener adListener) {
        this.activity = activity;
        this.adContainer = adContainer;
        this.adModels = adModels;
        this.placementId = placementId;
        this.listener = adListener;
        return this;
    }

    private ViewGroup adContainer;
    private Activity activity;
    private AdLoadListener listener;
    /**
     * A run length above 1 selects the grouped loader with that group size; otherwise models load
     * one at a time.
     */
    private void loadByStrategy(LoadStrategy strategy) {
        if (strategy.getRunLength() > 1) {
            loadInGroups(strategy.getRunLength());
        } else {
            loadOneByOne(1);
        }
    }
}
