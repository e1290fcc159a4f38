/*
 * Static helper hub shared across the SDK. All network traffic goes through one lazily built
 * OkHttpClient, whose HttpInterceptor can redirect hosts, and post sends a params map as a JSON
 * body asynchronously. The logging and reward-reporting methods fill in fields and post with
 * callbacks that only log, so their callers get no result back. Many methods are plain aliases
 * that forward to one implementation; for example, several key helpers all return encrypt.
 * Key-value data lives in one private SharedPreferences file, which includes the device id and id
 * type that uploadLog reads.
 */
package com.od.api;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.kc.openset.sdk.mat.MATRewardListener;
import com.od.ads.HttpInterceptor;
import com.od.config.AdConstants;
import com.od.log.Logger;
import com.od.mat.MatRequestCallback;
import com.od.uploadlog.LogUploadBean;

import java.io.IOException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 网络请求、日志上报、激励回调、本地存储与设备id等公共方法
 */
public class AdApi {
    public static final String PREFS = "oset_ad_api";
    public static final String SERVICE_REWARD_URL = "https://api.adsdk.example/reward/ad/service/v3";
    public static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    /**
     * Application-wide context; AdVerifier posts with it.
     */
    public static Context context;
    /**
     * Sent as the ip field of every uploaded log.
     */
    public static String serverIp;
    public static String sequenceKey;
    /**
     * 当前展示中的FP激励广告的回调
     */
    public static MATRewardListener currentRewardListener;
    public static OkHttpClient client;

    // 初始化时依次调用的准备步骤
    public static void prepare() {
    }

    public static void setup() {
    }

    public static void load() {
    }

    public static void restore() {
    }

    public static void refresh() {
    }

    public static void collect() {
    }

    public static void warmUp() {
    }

    public static void register() {
    }

    public static void configure() {
    }

    public static void start() {
    }

    public static void preload() {
    }

    public static void initialize() {
    }

    public static void check() {
    }

    public static void sync() {
    }

    /**
     * synchronized, so concurrent first callers share one client and its connection pool; only the
     * connect timeout is set, so read and write keep the OkHttp defaults.
     */
    public static synchronized OkHttpClient getHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(new HttpInterceptor())
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * The context is not used. JSONObject turns each map entry into a JSON field, and the callback
     * runs on an OkHttp worker thread.
     */
    public static void post(Context context, String url, Map<String, Object> params, Callback callback) {
        getHttpClient().newCall(new Request.Builder().url(url)
                .post(RequestBody.create(JSON, new JSONObject(params).toString())).build()).enqueue(callback);
    }

    /**
     * The callback is passed straight to post, so MatRequestCallback must be an OkHttp Callback.
     */
    public static void requestMatAd(Context context, String url, Map<String, Object> params, MatRequestCallback callback) {
        post(context, url, params, callback);
    }

    /**
     * HmacSHA256(data, secret)的十六进制
     */
    public static String sign(String data, String secret) {
        // Any failure, such as a null secret, returns an empty string instead of throwing.
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA256"));
            return hex(mac.doFinal(data.getBytes("UTF-8")));
        } catch (Exception e) {
            return "";
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // %02x keeps the leading zero and turns negative bytes into two hex digits; for
            // example, byte -1 gives ff and byte 10 gives 0a.
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }

    /**
     * 把日志的字段（补上设备信息）以JSON发送到日志的url，结果只记录
     */
    public static void uploadLog(Context context, LogUploadBean bean) {
        // Without a context, only the device-id fields are skipped; all the fields below are still
        // set.
        if (context != null) {
            bean.setDeviceId(getDeviceId(context));
            bean.setDeviceIdType(getDeviceIdType(context));
        }
        bean.setAppId(AdConstants.appKey);
        bean.setIp(serverIp);
        bean.setLogTime(String.valueOf(System.currentTimeMillis()));
        bean.setManufacturer(Build.MANUFACTURER);
        bean.setModel(Build.MODEL);
        bean.setAndroidSdkVersionCode(Build.VERSION.SDK_INT);
        bean.setAndroidSdkVersionName(Build.VERSION.RELEASE);
        Map<String, Object> params = new HashMap<>();
        // Uses reflection over public fields: each non-null value becomes a JSON key named after
        // its field, and List values are left out.
        for (Field field : LogUploadBean.class.getFields()) {
            try {
                Object value = field.get(bean);
                if (value != null && !(value instanceof List)) {
                    params.put(field.getName(), value);
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        // Fire and forget: a failure is only logged, and a response is closed without being read.
        post(context, bean.getUrl(), params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.w("AdApi", "上报失败 " + bean.getUrl() + " " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    public static void sendTrack(Context context, LogUploadBean bean) {
        uploadLog(context, bean);
    }

    /**
     * Builds a bean without error code or price and routes it through uploadLog, which adds the
     * device and app fields.
     */
    public static void trackEvent(String url, String key, Context context, String requestId, String posId, int adType, String plat, String userId) {
        LogUploadBean bean = new LogUploadBean();
        bean.setUrl(url);
        bean.setParentAdKey(key);
        bean.setRequestId(requestId);
        bean.setAdSpotId(posId);
        bean.setAdType(adType);
        bean.setPlat(plat);
        bean.setUserId(userId);
        uploadLog(context, bean);
    }

    public static void trackReward(String url, String key, Context context, String requestId, String posId, int adType, String plat, String userId) {
        trackEvent(url, key, context, requestId, posId, adType, plat, userId);
    }

    public static void trackRequest(String url, String key, Context context, String requestId, String posId, int adType, String plat, String userId) {
        trackEvent(url, key, context, requestId, posId, adType, plat, userId);
    }

    /**
     * 激励广告展示时通知服务端开始本次激励
     */
    public static void initRewardAd(Context context, String url, String requestId, String appKey, String posId, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("requestId", requestId);
        params.put("appKey", appKey);
        params.put("advertId", posId);
        params.put("userId", userId);
        // The same MD5 key that encrypt produces, sent next to the plain request id.
        params.put("encryptReqId", encrypt(requestId));
        post(context, url, params, logOnly(url));
    }

    public static void reportRewardInit(Context context, String url, String requestId, String appKey, String posId, String userId) {
        initRewardAd(context, url, requestId, appKey, posId, userId);
    }

    public static void requestRewardInit(Context context, String url, String requestId, String appKey, String posId, String userId) {
        initRewardAd(context, url, requestId, appKey, posId, userId);
    }

    /**
     * ext为请求key，可带"?userId="参数，拼在url之后
     */
    public static void initReward(String url, String ext) {
        // No method is set, so this is a GET; for example, url base/init with ext abc?userId=7
        // requests base/init/abc?userId=7.
        getHttpClient().newCall(new Request.Builder().url(url + "/" + ext).build()).enqueue(logOnly(url));
    }

    /**
     * 激励达成后由服务端回调开发者（服务端激励）
     */
    public static void verifyServerReward(Context context, String userId, String requestId, String appKey, String posId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("requestId", requestId);
        params.put("appKey", appKey);
        params.put("advertId", posId);
        params.put("encryptReqId", encrypt(requestId));
        post(context, SERVICE_REWARD_URL, params, logOnly(SERVICE_REWARD_URL));
    }

    public static void reportServiceReward(Context context, String userId, String requestId, String appKey, String posId) {
        verifyServerReward(context, userId, requestId, appKey, posId);
    }

    public static void serviceReward(Context context, String userId, String requestId, String appKey, String posId) {
        verifyServerReward(context, userId, requestId, appKey, posId);
    }

    private static Callback logOnly(final String url) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.w("AdApi", "请求失败 " + url + " " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reading the body consumes it, and close then releases the connection.
                Logger.d("AdApi", url + " -> " + response.body().string());
                response.close();
            }
        };
    }

    /**
     * 请求id加密后作为回调给开发者的key：MD5(requestId + appKey)
     */
    public static String encrypt(String requestId) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            return hex(md5.digest((requestId + AdConstants.appKey).getBytes("UTF-8")));
        } catch (Exception e) {
            return requestId;
        }
    }

    public static String getAdInfo(String requestId) {
        return encrypt(requestId);
    }

    public static String rewardKey(String requestId) {
        return encrypt(requestId);
    }

    public static String toListenerKey(String requestId) {
        return encrypt(requestId);
    }

    public static String toShowKey(String requestId) {
        return encrypt(requestId);
    }

    public static String getShowInfo(String requestId) {
        return encrypt(requestId);
    }

    public static String getValue(Context context, String key) {
        // A missing key reads back as an empty string.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putValue(Context context, String key, String value) {
        // apply writes to disk in the background, but a read right afterwards already sees the new
        // value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void saveValue(Context context, String key, String value) {
        putValue(context, key, value);
    }

    public static void saveString(Context context, String key, String value) {
        putValue(context, key, value);
    }

    public static String getStoredValue(Context context, String key) {
        return getValue(context, key);
    }

    public static void storeValue(Context context, String key, String value) {
        putValue(context, key, value);
    }

    /**
     * 转盘已用的免费次数
     */
    public static void clearNum(Activity activity, int num) {
        // Stores the count as a string under its own key in the same preferences file.
        putValue(activity, "oset_dial_num", String.valueOf(num));
    }

    public static String getDeviceId(Context context) {
        return getValue(context, "oset_device_id");
    }

    public static void setDeviceId(Context context, String deviceId) {
        putValue(context, "oset_device_id", deviceId);
    }

    public static String getDeviceIdType(Context context) {
        return getValue(context, "oset_device_id_type");
    }

    public static void setDeviceIdType(Context context, String type) {
        putValue(context, "oset_device_id_type", type);
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 10 dp at density
        // 2.75 gives 27.5 + 0.5, which becomes 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float px2dp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * 竞价失败通知中的胜出方：广点通为1，其他平台为2
     */
    public static int toGdtAdnId(String plat) {
        return "guangdiantong".equals(plat) ? 1 : 2;
    }

    /**
     * 竞价失败通知中的胜出方：SigMob为1，其他平台为2
     */
    public static String toSigMobAdnId(String plat) {
        return "sigmob".equals(plat) ? "1" : "2";
    }

    /**
     * 按版本号逐段比较，低于最低版本时记录日志并返回false
     */
    public static boolean checkSdkVersion(String version, String name, int minCode, String minName) {
        // Non-digits are stripped only from the current version's segments, and missing segments
        // count as 0. For example, 5.2.1-beta against 5.3 finds 5 equal, then 2 below 3, so it
        // logs and returns false. 5.3 against 5.3.0 returns true. minCode appears only in the log
        // message.
        String[] current = version.split("\\.");
        String[] min = minName.split("\\.");
        for (int i = 0; i < Math.max(current.length, min.length); i++) {
            int a = i < current.length ? Integer.parseInt(current[i].replaceAll("\\D", "")) : 0;
            int b = i < min.length ? Integer.parseInt(min[i]) : 0;
            if (a != b) {
                if (a < b) {
                    Logger.w("osetInit", name + "sdk版本过低: " + version + "，最低要求" + minName + "(" + minCode + ")");
                }
                return a > b;
            }
        }
        return true;
    }
}
