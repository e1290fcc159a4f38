/*
 * Each load call queues one task. The task opens the connection with 10-second connect and read
 * timeouts, reads the whole body into memory and decodes it. When both target sizes are positive,
 * it first measures the bounds to pick a power-of-two sample size. The result goes to exactly one
 * of onSuccess or onFailure, and the connection is disconnected in every case.
 */
package com.ads.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads and decodes an ad image on a background thread; the callback runs on that thread. A
 * width and height above 0 let large images be decoded at a smaller scale.
 */
public class ImageLoader {
    /**
     * Two threads, so at most two downloads run at once and further loads wait in the pool's
     * queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, new java.util.concurrent.ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "ad-image");
            t.setDaemon(true);
            return t;
        }
    });

    public interface ImageCallback {
        void onSuccess(Bitmap bitmap);

        void onFailure(String reason);
    }

    public static void load(final URL url, final int width, final int height, final ImageCallback callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    byte[] data;
                    try (InputStream in = conn.getInputStream()) {
                        data = readAll(in);
                    }
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    if (width > 0 && height > 0) {
                        // This first pass only fills outWidth and outHeight without allocating
                        // pixels.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeByteArray(data, 0, data.length, options);
                        int scale = 1;
                        // Doubles the scale while both halved sides still reach the target.
                        // Example: a 1000x800 image with a 200x200 target goes 1 to 2 (500, 400)
                        // to 4 (250, 200). It stops at 8 (125 < 200), so it decodes at 250x200.
                        while (options.outWidth / (scale * 2) >= width && options.outHeight / (scale * 2) >= height) {
                            scale *= 2;
                        }
                        // A fresh Options clears inJustDecodeBounds, so the second pass decodes
                        // real pixels at inSampleSize.
                        options = new BitmapFactory.Options();
                        options.inSampleSize = scale;
                    }
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                    if (bitmap != null) {
                        callback.onSuccess(bitmap);
                    } else {
                        callback.onFailure("not an image: " + url);
                    }
                } catch (IOException e) {
                    callback.onFailure(String.valueOf(e));
                } finally {
                    if (conn != null) conn.disconnect();
                }
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        // read returns -1 at end of stream, which ends the loop.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
