/*
 * Holds the shared HTTP client and turns SortBean lists into an ordered queue of AdSortInfoBean
 * groups for loading. Every sort method puts the bidding list first as one group, then the
 * non-bidding entries split either into fixed-size chunks or into runs of equal price, and addFpAd
 * can append one synthetic FP entry built from the posId field. The client is static but assigned
 * in the constructor, so each new instance replaces the client for all users; INSTANCE creates the
 * first one.
 */
package com.kc.openset.ad;

import android.os.Handler;
import android.os.Looper;

import com.od.ads.AdSortType;
import com.od.ads.HttpInterceptor;
import com.od.uploadlog.LogUploadBean.AdKind;
import com.od.log.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

public class OSETHttpUtils {
    public static final OSETHttpUtils INSTANCE = new OSETHttpUtils();

    public static OkHttpClient client;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 广告请求回调
     */
    public interface ICallBack {
        void onSuccess(AdInfoBean bean);

        void onLoadFail(String code, String message);
    }

    public OSETHttpUtils() {
        // Keeps up to 5 idle connections for 3 seconds, waits at most 5 seconds to connect and
        // does not follow redirects.
        client = new OkHttpClient.Builder()
                .addInterceptor(new HttpInterceptor())
                .connectionPool(new ConnectionPool(5, 3, TimeUnit.SECONDS))
                .connectTimeout(5, TimeUnit.SECONDS)
                .followRedirects(false)
                .build();
    }


    /**
     * Read only by addFpAd, so it must be set before a sort call that appends an FP entry.
     */
    public String posId;

    /**
     * 自定义分组排序 从小到大
     *
     * @param biddingList 竞价广告集合 如果没有传null
     * @param normalList  非竞价广告集合
     * @param fpAdType    为1时在最后添加FP广告
     * @param groupSum    分组数量（0与1都为1组）
     */
    public final Queue<AdSortInfoBean> sortByGroup(List<SortBean> biddingList, List<SortBean> normalList, int fpAdType, String requestId, int groupSum) {
        Queue<AdSortInfoBean> queue = new LinkedList<>();
        //竞价集合不为空
        if (biddingList != null && !biddingList.isEmpty()) {
            queue.add(new AdSortInfoBean(AdSortType.BIDDING, new LinkedList<>(biddingList)));
        }
        if (groupSum <= 0) {
            groupSum = 1;
        }
        List<List<SortBean>> groups = new ArrayList<>();
        for (int index = 0; index < normalList.size(); index += groupSum) {
            Queue<SortBean> group = new LinkedList<>();
            for (int i = 0; i < groupSum; i++) {
                if (index + i >= normalList.size()) {
                    break;
                }
                group.add(normalList.get(index + i));
            }
            // The cast holds because LinkedList implements both Queue and List.
            groups.add((List<SortBean>) group);
        }
        for (List<SortBean> beans : groups) {
            queue.add(new AdSortInfoBean(AdSortType.NORMAL, new LinkedList<>(beans)));
        }
        addFpAd(queue, fpAdType, requestId);
        Logger.e("OSETHttpUtils", "按分组排序后的集合->" + queue);
        return queue;
    }

    /**
     * 相同的ecpm放在一组
     */
    public final void splitByPrice(List<List<SortBean>> groups, List<SortBean> list) {
        // Equal prices form one group only when they are adjacent, so the list is expected to be
        // price-ordered. Prices 5,5,3,3,3,1 give start indexes 0,2,5 plus end 6, and so the groups
        // [0,1], [2..4], [5].
        if (list.size() > 1) {
            // 每组的起始下标，最后一项为结束下标
            List<Integer> groupIndex = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (i == 0 || list.get(i).getPrice() != list.get(i - 1).getPrice()) {
                    groupIndex.add(i);
                }
            }
            groupIndex.add(list.size());
            for (int i = 0; i < groupIndex.size() - 1; i++) {
                Queue<SortBean> array = new LinkedList<>();
                for (int j = groupIndex.get(i); j < groupIndex.get(i + 1); j++) {
                    array.add(list.get(j));
                }
                groups.add((List<SortBean>) array);
            }
        } else {
            // With zero or one entry the caller's list itself is added, so an empty list still
            // yields one empty group.
            groups.add(list);
        }
    }

    /**
     * 按固定数量拆分成多组
     */
    public final void splitEvenly(List<List<SortBean>> groups, List<SortBean> list, int groupNumber) {
        // Same chunking as sortByGroup, but appends to the caller's groups list instead of
        // building a queue.
        int number = groupNumber;
        if (number <= 0) {
            number = 1;
        }
        for (int index = 0; index < list.size(); index += number) {
            Queue<SortBean> array = new LinkedList<>();
            for (int i = 0; i < number; i++) {
                if (index + i >= list.size()) {
                    break;
                }
                array.add(list.get(index + i));
            }
            groups.add((List<SortBean>) array);
        }
    }

    /**
     * 相同的ecpm放在一组
     *
     * @param biddingList 竞价广告集合 如果没有传null
     * @param normalList  非竞价广告集合
     * @param fpAdType    为1时在最后添加FP广告
     */
    public final Queue<AdSortInfoBean> sortByPrice(List<SortBean> biddingList, List<SortBean> normalList, int fpAdType, String requestId) {
        Queue<AdSortInfoBean> queue = new LinkedList<>();
        //竞价集合不为空
        if (biddingList != null && !biddingList.isEmpty()) {
            queue.add(new AdSortInfoBean(AdSortType.BIDDING, new LinkedList<>(biddingList)));
        }
        int firstIndex = 0;
        // A group is closed each time the price changes, so prices 5,5,3 close [0,1] at index 2
        // and leave firstIndex at 2.
        for (int index = 1; index < normalList.size(); index++) {
            if (normalList.get(index).getPrice() != normalList.get(index - 1).getPrice()) {
                Queue<SortBean> group = new LinkedList<>();
                for (int j = firstIndex; j <= index - 1; j++) {
                    group.add(normalList.get(j));
                }
                queue.add(new AdSortInfoBean(AdSortType.NORMAL, group));
                firstIndex = index;
            }
        }
        // For any non-empty list firstIndex is below size here, so the last run is always added;
        // only an empty normalList adds nothing.
        if (firstIndex != normalList.size()) {
            Queue<SortBean> group = new LinkedList<>();
            for (int j = firstIndex; j <= normalList.size() - 1; j++) {
                group.add(normalList.get(j));
            }
            queue.add(new AdSortInfoBean(AdSortType.NORMAL, group));
        }
        addFpAd(queue, fpAdType, requestId);
        Logger.e("OSETHttpUtils", "按价格排序后的集合->" + queue);
        return queue;
    }

    public final void addFpAd(Queue<AdSortInfoBean> queue, int fpAdType, String requestId) {
        // Only type 1 adds an entry, a single group with price -1, an empty agency name, key and
        // spot id taken from posId, and category "fp".
        if (fpAdType == 1) {
            Queue<SortBean> fpQueue = new LinkedList<>();
            SortBean fpBean = new SortBean();
            fpBean.setPrice(-1);
            fpBean.setAdvertisingAgency("");
            // String concatenation turns a null requestId into the text "null" here, while the
            // parent id keeps the raw value.
            String id = "" + requestId;
            fpBean.setRequestId(id);
            fpBean.setParentRequestId(requestId);
            fpBean.setKey(posId + "");
            fpBean.setAdSpotId(posId);
            fpBean.setCategory(AdKind.FP.name().toLowerCase());
            fpQueue.add(fpBean);
            queue.add(new AdSortInfoBean(AdSortType.FP, fpQueue));
        }
    }


}
