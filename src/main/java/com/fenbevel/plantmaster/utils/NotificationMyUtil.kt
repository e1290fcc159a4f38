/*
 * Posts each message as a new notification on the "notice" channel. On Android 8+ it creates the
 * channel before every post, which the platform ignores once the channel exists. A tap opens the
 * app's launch activity through an immutable PendingIntent, and the notification then clears
 * itself.
 */
package com.fenbevel.plantmaster.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.fenbevel.plantmaster.R

/**
 * 系统通知栏消息，点击打开 App
 */
object NotificationMyUtil {
    private const val CHANNEL_ID = "notice"
    /**
     * Incremented on each call so messages do not replace each other; it restarts at 1 with the
     * process.
     */
    private var notifyId = 1

    fun showNotification(context: Context, title: String, content: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, "公告", NotificationManager.IMPORTANCE_DEFAULT)
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_logo)
            .setContentTitle(title)
            .setContentText(content)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        // 没有通知权限（Android 13+）时系统不显示
        NotificationManagerCompat.from(context).notify(notifyId++, notification)
    }
}
