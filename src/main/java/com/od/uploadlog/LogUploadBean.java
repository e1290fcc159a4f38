/*
 * Holds the fields of one log record for upload: request identifiers, ad spot, device and app
 * details, timing, price and outcome, plus a list of app entries. Callers fill it through the
 * public fields or through setters. The *Text getters turn int fields into strings. toJson
 * serializes only the app list, as a JSON array under "list", and toString renders every field for
 * debugging. The nested AppListInfo holds one app entry, and the two enums list fixed lowercase
 * labels.
 */
package com.od.uploadlog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.od.log.Logger;

/**
 * Every field is public and mutable, so accessors are optional: any code can read or write the
 * fields directly, and each setter assigns its argument without checks.
 */
public class LogUploadBean {

    public String url;

    public String ip;

    public String appId;
    public String deviceId;
    public String deviceIdType;

    public String logTime;
    public String userId;
    public String adSpotId;
    /**
     * An int that defaults to 0. getAdTypeText exposes it as text, so an unset type reads as "0".
     */
    public int adType;
    public String plat;
    public String requestId;
    public String encryptReqId;
    public String parentAdKey;

    public String errorCode;

    /**
     * Like requestGroupNumber, requestGroupType and requestTimeOut, this defaults to 0 and has a
     * *Text getter that returns the number as a string.
     */
    public int requestAdCacheNumber;

    public int requestGroupNumber;

    public int requestGroupType;

    public int requestTimeOut;

    public String requestSonId;

    public String encryptReqSonId;

    public int price; //广告的价格

    public int dealTime;

    /**
     * Printed under the label result_type by toString. The other fields keep their own names
     * there.
     */
    public String resultType;

    public String result;

    public String category;

    /**
     * Read by toJson without a null check, so it must be assigned before serializing; an empty
     * list yields "list":[]. The class has no setter for it, so it is assigned through the field.
     */
    public List<AppListInfo> appListInfo;  //参考AppListInfo

    public int sdkVersion;

    //设备制造商
    public String manufacturer;
    //设备型号
    public String model;
    //安卓sdk版本名称
    public String androidSdkVersionName;
    //安卓sdk版本号码
    public int androidSdkVersionCode;

    /**
     * String.valueOf on an int never returns null. For example, requestTimeOut 3000 gives "3000",
     * and an unset timeout gives "0".
     */
    public String getRequestTimeOutText() {
        return String.valueOf(requestTimeOut);
    }

    public String getResultType() {
        return resultType;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public String getAdSpotId() {
        return adSpotId;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setAdSpotId(String adSpotId) {
        this.adSpotId = adSpotId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAndroidSdkVersionCode(int androidSdkVersionCode) {
        this.androidSdkVersionCode = androidSdkVersionCode;
    }

    public void setAndroidSdkVersionName(String androidSdkVersionName) {
        this.androidSdkVersionName = androidSdkVersionName;
    }

    public String getAdTypeText() {
        return String.valueOf(adType);
    }

    public void setDealTime(int dealTime) {
        this.dealTime = dealTime;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getAndroidSdkVersionCode() {
        return androidSdkVersionCode;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * 广告的价格
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public String getAndroidSdkVersionName() {
        return androidSdkVersionName;
    }

    public void setRequestAdCacheNumber(int requestAdCacheNumber) {
        this.requestAdCacheNumber = requestAdCacheNumber;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAppId() {
        return appId;
    }

    public void setDeviceIdType(String deviceIdType) {
        this.deviceIdType = deviceIdType;
    }

    public void setRequestGroupNumber(int requestGroupNumber) {
        this.requestGroupNumber = requestGroupNumber;
    }

    public void setRequestGroupType(int requestGroupType) {
        this.requestGroupType = requestGroupType;
    }

    public void setEncryptReqId(String encryptReqId) {
        this.encryptReqId = encryptReqId;
    }
    public String getCategory() {
        return category;
    }

    public void setRequestTimeOut(int requestTimeOut) {
        this.requestTimeOut = requestTimeOut;
    }

    public void setEncryptReqSonId(String encryptReqSonId) {
        this.encryptReqSonId = encryptReqSonId;
    }

    public int getDealTime() {
        return dealTime;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getDeviceIdType() {
        return deviceIdType;
    }

    public void setLogTime(String logTime) {
        this.logTime = logTime;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getEncryptReqSonId() {
        return encryptReqSonId;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setParentAdKey(String parentAdKey) {
        this.parentAdKey = parentAdKey;
    }

    public String getIp() {
        return ip;
    }

    public void setPlat(String plat) {
        this.plat = plat;
    }

    public String getLogTime() {
        return logTime;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getModel() {
        return model;
    }

    public void setRequestSonId(String requestSonId) {
        this.requestSonId = requestSonId;
    }

    public String getRequestSonId() {
        return requestSonId;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public String getParentAdKey() {
        return parentAdKey;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getPlat() {
        return plat;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    public String getEncryptReqId(){
        return encryptReqId;
    }


    /**
     * Builds {"list":[...]} with one object per AppListInfo, copying its four string fields under
     * the same key names. With org.json, putting a null value removes that key, so a null appName
     * leaves "appName" out of that entry.
     */
    public String toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();

            // appListInfo must be non-null here. The loop dereferences it, and the catch below
            // handles only JSONException.
            for (LogUploadBean.AppListInfo info : appListInfo) {
                // Inside the loop body this local shadows the appListInfo field. The iteration
                // source was already evaluated, so only the per-entry JSONObject is meant here.
                JSONObject appListInfo = new JSONObject();
                appListInfo.put("appName", info.appName);
                appListInfo.put("pkgName", info.pkgName);
                appListInfo.put("versionCode", info.versionCode);
                appListInfo.put("versionName", info.versionName);
                jsonArray.put(appListInfo);
            }
            jsonObject.put("list", jsonArray);
            Logger.e("OSETLogUploadBean", "上传信息=" + jsonObject);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


    public int getPrice() {
        return price;
    }

    /**
     * As with the other *Text getters, this cannot return null. For example, requestAdCacheNumber
     * 5 gives "5".
     */
    public String getRequestAdCacheNumberText() {
        return String.valueOf(requestAdCacheNumber);
    }

    public String getRequestGroupNumberText() {
        return String.valueOf(requestGroupNumber);
    }

    public String getRequestGroupTypeText() {
        return String.valueOf(requestGroupType);
    }

    public String getRequestId() {
        return requestId;
    }


    /**
     * A fixed set of three constants. Each passes a lowercase label to the constructor; name()
     * still returns the upper-case constant name.
     */
    public enum AdKind{
        BIDDING("bidding"),
        DATA("data"),
        FP("fp");
        AdKind(String name){

        }
    }
    /**
     * A fixed set of four outcomes, each given a lowercase label at construction, in the same
     * pattern as AdKind.
     */
    public enum RequestResult{
        NOAD("noad"),
        TIMEOUT("timeout"),
        NORMAL("normal"),
        WEEDOUT("weedout");
        RequestResult(String name){

        }
    }

    /**
     * Unlike toJson, this covers every field. The app list is rendered through each entry's
     * AppListInfo.toString, and the int fields sdkVersion and androidSdkVersionCode are printed
     * inside quotes.
     */
    @Override
    public String toString() {
        return "OSETLogUploadBean{" +
                "url='" + url + '\'' +
                ", ip='" + ip + '\'' +
                ", appId='" + appId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", deviceIdType='" + deviceIdType + '\'' +
                ", logTime='" + logTime + '\'' +
                ", userId='" + userId + '\'' +
                ", adSpotId='" + adSpotId + '\'' +
                ", adType=" + adType +
                ", plat='" + plat + '\'' +
                ", requestId='" + requestId + '\'' +
                ", encryptReqId='" + encryptReqId + '\'' +
                ", parentAdKey='" + parentAdKey + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", requestAdCacheNumber=" + requestAdCacheNumber +
                ", requestGroupNumber=" + requestGroupNumber +
                ", requestGroupType=" + requestGroupType +
                ", requestTimeOut=" + requestTimeOut +
                ", requestSonId='" + requestSonId + '\'' +
                ", encryptReqSonId='" + encryptReqSonId + '\'' +
                ", price=" + price +
                ", dealTime=" + dealTime +
                ", result_type='" + resultType + '\'' +
                ", result='" + result + '\'' +
                ", category='" + category + '\'' +
                ", appListInfo=" + appListInfo +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", model='" + model + '\'' +
                ", androidSdkVersionName='" + androidSdkVersionName + '\'' +
                ", androidSdkVersionCode='" + androidSdkVersionCode + '\'' +
                '}';
    }

    /**
     * One app entry. All four values, including versionCode, are strings and go unchanged into the
     * objects of the toJson array.
     */
    public static class AppListInfo {

        public String appName;
        public String pkgName;
        public String versionCode;
        public String versionName;

        @Override
        public String toString() {
            return "AppListInfo{" +
                    "appName='" + appName + '\'' +
                    ", pkgName='" + pkgName + '\'' +
                    ", versionCode='" + versionCode + '\'' +
                    ", versionName='" + versionName + '\'' +
                    '}';
        }
    }

}
