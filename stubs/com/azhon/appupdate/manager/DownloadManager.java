// Stand-in for AppUpdate 4.x (com.azhon.appupdate): downloads the apk into the app's cache with a progress notification.
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.azhon.appupdate.listener.OnDownloadListenerAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    private static final String CHANNEL = "appUpdate";
    private final Builder builder;
    private final Handler main = new Handler(Looper.getMainLooper());

    private DownloadManager(Builder builder) {
        this.builder = builder;
    }

    /**
     * Unlike AppUpdate 4.x, which first checks apkUrl, apkName (which must end in .apk) and
     * smallIcon and runs the download in its own service, this stub checks nothing and downloads
     * on a plain thread.
     */
    public void download() {
        Context context = builder.activity.getApplicationContext();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_LOW));
        File apk = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), builder.apkName);
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(builder.apkUrl).openConnection();
                int max = conn.getContentLength();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buf = new byte[8192];
                    int n, done = 0;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        int progress = done;
                        main.post(() -> {
                            notify(nm, context, max, progress);
                            if (builder.listener != null) builder.listener.downloading(max, progress);
                        });
                    }
                } finally {
                    conn.disconnect();
                }
                // AppUpdate 4.x by default also opens the install page for the finished apk; this
                // stub only clears the notification and hands the file to done.
                main.post(() -> {
                    nm.cancel(CHANNEL.hashCode());
                    if (builder.listener != null) builder.listener.done(apk);
                });
            } catch (Exception e) {
                main.post(() -> {
                    nm.cancel(CHANNEL.hashCode());
                    if (builder.listener != null) builder.listener.error(e);
                });
            }
        }).start();
    }

    /**
     * This stub always posts the progress notification, whereas AppUpdate shows it only while its
     * showNotification option is on.
     */
    private void notify(NotificationManager nm, Context context, int max, int progress) {
        nm.notify(CHANNEL.hashCode(), new Notification.Builder(context, CHANNEL)
                .setSmallIcon(builder.smallIcon)
                .setContentTitle(builder.apkName)
                .setProgress(Math.max(max, 0), progress, max <= 0)
                .build());
    }

    public static class Builder {
        private final Activity activity;
        private String apkUrl, apkName;
        private int smallIcon;
        private OnDownloadListenerAdapter listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder apkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
            return this;
        }

        public Builder apkName(String apkName) {
            this.apkName = apkName;
            return this;
        }

        public Builder smallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public Builder onDownloadListener(OnDownloadListenerAdapter listener) {
            this.listener = listener;
            return this;
        }

        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }
}
