package com.ads.sdk.api;

import static com.fenbevel.plantmaster.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.ads.pull.AdPuller;
import com.ads.pull.databean.AdModel;
import com.jihuoniao.sdk.JiHuoNiaoSDKManager;
import com.jihuoniao.sdk.lib.AdCallback;
import com.jihuoniao.sdk.lib.AdConfigHolder;
import com.jihuoniao.sdk.lib.AdLoadListener;
import com.jihuoniao.sdk.lib.BannerAdListener;
import com.jihuoniao.sdk.lib.BaseChannel;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adserver.AdStrategyServer;

// steps the com.ads tests share: the SDK started against the strategy server on an activity with a container, a
// caller's listener that records what it hears, taps on the placeholders, and a banner run through AdPuller
public abstract class AdTestBase {
    protected final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    protected final Map<String, Object> args = new HashMap<>();
    protected FragmentActivity activity;
    protected FrameLayout container;

    @Before
    public void start() {
        AdStrategyServer.start();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        JiHuoNiaoSDKManager.sharedAds().startWithAppId(activity, "YOUR_JIHUONIAO_APP_ID", "YOUR_JIHUONIAO_APP_KEY");
    }

    /** A listener of the given API type that records each call's name (an error with its code) and first argument. */
    @SuppressWarnings("unchecked")
    protected <T> T listener(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, a) -> {
            if (method.getDeclaringClass() == Object.class) return method.getName().equals("equals") ? proxy == a[0] : method.getName().equals("hashCode") ? 0 : "listener";
            args.put(method.getName(), a == null ? null : a[0]);
            events.add(method.getName().equals("onADError") ? "onADError " + a[0] : method.getName());
            return null;
        });
    }

    /** Runs the main looper while the SDK's threads work, until the listener has heard count events. */
    protected void awaitEvents(int count) {
        waitFor(() -> events.size() >= count, 20000);
    }

    /** The events heard so far, cleared for the next format. */
    protected List<String> heard() {
        List<String> out = new ArrayList<>(events);
        events.clear();
        return out;
    }

    /** Taps the placeholder view showing the word (its content description) in the activity's window. */
    protected void tap(String word) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(word, 1, found.size());
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void play(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Banner has no manager: AdPuller runs the model, the channel's banner module fills the container; then a tap. */
    protected List<String> bannerTapped(BaseChannel<?> channel, AdModel model, String word) {
        new AdPuller().setup(activity, container, new ArrayList<>(List.of(model)), "banner", new BannerLoad(channel)).startLoading();
        awaitEvents(2);
        tap(word);
        assertEquals(1, container.getChildCount());
        return heard();
    }

    private class BannerLoad implements AdLoadListener, BannerAdListener {
        private final BaseChannel<?> channel;

        BannerLoad(BaseChannel<?> channel) {
            this.channel = channel;
        }

        @Override
        public void onLoadAdapter(AdConfigHolder holder, AdModel model) {
            channel.init(holder, activity, model.getAppId(), model);
            channel.bannerAd(holder, activity, container, model.getAdId(), model, (AdCallback) this);
        }

        @Override
        public void onError(String slotId, int code, String message, List<AdModel> models) {
            events.add("error " + code);
        }

        @Override
        public void onFinish(String slotId, int code, List<AdModel> models) {
        }

        @Override
        public void onRequest(AdModel model) {
        }

        @Override
        public void onLoaded(AdModel model) {
            events.add("loaded");
        }

        @Override
        public void onExposure(AdModel model) {
            events.add("exposure");
        }

        @Override
        public void onClick(AdModel model) {
            events.add("click");
        }

        @Override
        public void onClose(AdModel model) {
            events.add("close");
        }
    }
}
