// Shared by the ad-network stand-ins in stubs/ (Octopus, BeiZi, ... under their own packages): the plain
// placeholder a stand-in "loads" instead of a real ad (a solid coloured view with a word, tappable), main-thread
// posting, a view's first showing, and a splash run (shown, ticks each second, closed after its time or when "Skip" is tapped).
package adstub;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class Placeholder {
    /** How long a placeholder splash stays up unless skipped. */
    public static final long SPLASH_MS = 5000;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Placeholder() {
    }

    public interface SplashListener {
        void onShown();

        void onClicked();

        void onTick(long millisUntilFinished);

        void onClosed();
    }

    public interface FullScreenListener {
        void onShown();

        void onClicked();

        /** The "video" has played its time (rewarded videos reward here). */
        void onCompleted();

        void onClosed();
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long delayMs) {
        MAIN.postDelayed(r, delayMs);
    }

    /** Runs onShown once, when the view is first on a window (at once if it is already). */
    public static void whenShown(View view, final Runnable onShown) {
        if (view.isAttachedToWindow()) {
            onShown.run();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onShown.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** A solid block of the given colour with a word on it; tapping it runs onClick. */
    public static TextView view(Context context, String word, int color, final Runnable onClick) {
        TextView v = new TextView(context);
        v.setText(word);
        v.setTextColor(Color.WHITE);
        v.setTextSize(20);
        v.setGravity(Gravity.CENTER);
        v.setBackgroundColor(color);
        v.setMinimumHeight(200);
        v.setContentDescription(word);
        if (onClick != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClick.run();
                }
            });
        }
        return v;
    }

    /**
     * Shows a splash placeholder filling the container: onShown at once, onTick every second, onClosed
     * (once, the placeholder removed) after SPLASH_MS or when "Skip" is tapped.
     */
    public static void showSplash(final ViewGroup container, String word, int color, final SplashListener listener) {
        Context context = container.getContext();
        final FrameLayout frame = new FrameLayout(context);
        frame.addView(view(context, word, color, new Runnable() {
            @Override
            public void run() {
                listener.onClicked();
            }
        }), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView skip = view(context, "Skip", Color.DKGRAY, null);
        skip.setTextSize(14);
        skip.setMinimumHeight(0);
        skip.setPadding(24, 12, 24, 12);
        frame.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        container.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final boolean[] closed = {false};
        final Runnable close = new Runnable() {
            @Override
            public void run() {
                if (closed[0]) return;
                closed[0] = true;
                container.removeView(frame);
                listener.onClosed();
            }
        };
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close.run();
            }
        });
        listener.onShown();
        for (long left = SPLASH_MS - 1000; left >= 0; left -= 1000) {
            final long remaining = left;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (closed[0]) return;
                    skip.setText("Skip " + (remaining / 1000));
                    listener.onTick(remaining);
                    if (remaining == 0) close.run();
                }
            }, SPLASH_MS - left);
        }
    }

    /**
     * Shows a full-screen placeholder over the activity: onShown at once, onCompleted after playMs,
     * onClosed (once, the placeholder removed) when "Close" is tapped.
     */
    public static void showFullScreen(android.app.Activity activity, String word, int color, long playMs, final FullScreenListener listener) {
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        final FrameLayout frame = new FrameLayout(activity);
        frame.addView(view(activity, word, color, new Runnable() {
            @Override
            public void run() {
                listener.onClicked();
            }
        }), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = view(activity, "Close", Color.DKGRAY, null);
        close.setTextSize(14);
        close.setMinimumHeight(0);
        close.setPadding(24, 12, 24, 12);
        frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        root.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final boolean[] closed = {false};
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closed[0]) return;
                closed[0] = true;
                root.removeView(frame);
                listener.onClosed();
            }
        });
        listener.onShown();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!closed[0]) listener.onCompleted();
            }
        }, playMs);
    }
}
