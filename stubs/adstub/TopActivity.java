// Shared part of the ad network stand-ins in stubs/ whose show calls take no Activity (Baidu, SigMob, Mintegral,
// FoxADX): the activity now in front, followed through the application's lifecycle callbacks once the network is
// initialised.
package adstub;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class TopActivity {
    private static Application tracked;
    private static WeakReference<Activity> top = new WeakReference<>(null);

    private TopActivity() {
    }

    /** Follows the resumed activity from now on; an Activity given here is the one in front until another resumes. */
    public static synchronized void track(Context context) {
        if (context instanceof Activity) top = new WeakReference<>((Activity) context);
        Application application = (Application) context.getApplicationContext();
        if (application == tracked) return;
        tracked = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                top = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (top.get() == activity) top = new WeakReference<>(null);
            }
        });
    }

    /**
     * The given context if it is an Activity, else the resumed one while the app still runs it; when none is followed
     * (networks that are never initialised with one), a running one that the app's ActivityThread keeps. Null when none.
     */
    public static Activity of(Context context) {
        if (context instanceof Activity) return (Activity) context;
        Activity followed = top.get();
        List<Activity> running = running();
        if (running == null || running.contains(followed)) return followed;
        return running.isEmpty() ? null : running.get(0);
    }

    /** The activities the app's ActivityThread keeps as neither paused nor finishing; null when it cannot be read. */
    private static List<Activity> running() {
        List<Activity> out = new ArrayList<>();
        try {
            Object thread = Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
            Field records = thread.getClass().getDeclaredField("mActivities");
            records.setAccessible(true);
            for (Object record : ((Map<?, ?>) records.get(thread)).values()) {
                Field paused = record.getClass().getDeclaredField("paused");
                Field activity = record.getClass().getDeclaredField("activity");
                paused.setAccessible(true);
                activity.setAccessible(true);
                Activity a = (Activity) activity.get(record);
                if (!paused.getBoolean(record) && a != null && !a.isFinishing()) out.add(a);
            }
        } catch (ReflectiveOperationException e) {
            return null;
        }
        return out;
    }
}
