// Shared part of the ad network stand-ins in stubs/ whose show calls take no Activity (Baidu, SigMob): the activity
// now in front, followed through the application's lifecycle callbacks once the network is initialised.
package adstub;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class TopActivity {
    private static Application tracked;
    private static WeakReference<Activity> top = new WeakReference<>(null);

    private TopActivity() {
    }

    public static synchronized void track(Context context) {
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

    /** The given context if it is an Activity, else the resumed one (null when none). */
    public static Activity of(Context context) {
        return context instanceof Activity ? (Activity) context : top.get();
    }
}
