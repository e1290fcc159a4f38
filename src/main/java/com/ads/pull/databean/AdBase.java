package com.ads.pull.databean;

import com.jihuoniao.sdk.lib.AdConfigHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Base of the channel modules (one network format each). The channel hands a module the load's
 * AdConfigHolder (which modules read under many field names), then calls create()/prepare() and
 * load(), later show() for a kept ad. A module overrides one name of each step; the defaults lead
 * every name to it: create, createAd, init, initAd, prepare, then self; load, loadAd, then self;
 * show, showAd, then self. The int fields say which AdModel flag value makes the module report its
 * price (1: the server asked for the network's price).
 */
public abstract class AdBase<T> {
    protected AdConfigHolder configHolder;
    protected AdConfigHolder adConfigHolder;
    protected AdConfigHolder adConfig;
    protected AdConfigHolder config;
    protected AdConfigHolder helper;
    protected AdConfigHolder bid;
    protected AdConfigHolder bidder;
    protected AdConfigHolder tracker;
    protected AdConfigHolder tag;
    protected AdConfigHolder settings;
    protected AdConfigHolder reportHandler;
    protected AdConfigHolder callback;
    protected AdConfigHolder adOptions;

    protected int type = 1;
    protected int adType = 1;
    protected int adTypeId = 1;
    protected int bidType = 1;
    protected int biddingType = 1;
    protected int statusCode = 1;
    protected int adSequence = 1;

    public AdBase() {
    }

    public void setConfigHolder(AdConfigHolder holder) {
        configHolder = adConfigHolder = adConfig = config = helper = bid = bidder = tracker = tag = settings = reportHandler = callback = adOptions = holder;
    }

    public void setTag(AdConfigHolder holder) {
        setConfigHolder(holder);
    }

    public void setAdOptions(AdConfigHolder holder) {
        setConfigHolder(holder);
    }

    public void setConfig(AdConfigHolder holder) {
        setConfigHolder(holder);
    }

    @SuppressWarnings("unchecked")
    public T self() {
        return (T) this;
    }

    public T create() {
        return createAd();
    }

    public T createAd() {
        return init();
    }

    public T init() {
        return initAd();
    }

    public T initAd() {
        return prepare();
    }

    public T prepare() {
        return self();
    }

    public T load() {
        return loadAd();
    }

    public T loadAd() {
        return self();
    }

    public T show() {
        return showAd();
    }

    public T showAd() {
        return self();
    }

    public Class<?> findClass(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }

    public Constructor<?> findConstructor(String className, Class<?>... parameterTypes) throws ClassNotFoundException, NoSuchMethodException {
        Constructor<?> c = findClass(className).getDeclaredConstructor(parameterTypes);
        c.setAccessible(true);
        return c;
    }

    public Constructor<?> getConstructor(String className, Class<?>... parameterTypes) throws ClassNotFoundException, NoSuchMethodException {
        return findConstructor(className, parameterTypes);
    }

    public Method findMethod(String className, String name, Class<?>... parameterTypes) throws ClassNotFoundException, NoSuchMethodException {
        return findClass(className).getMethod(name, parameterTypes);
    }
}
