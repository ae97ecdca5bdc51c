/*
 * Runs as a lifecycle-aware foreground service. On creation it starts preparing a looping,
 * near-silent raw audio clip, creates the notification channel on API 26+, builds an ongoing
 * notification that opens MainActivity, and calls startForeground with it. The player is kept in a
 * field only so onDestroy can stop and release it. onStartCommand asks the system to recreate the
 * service after it is killed, and binding hands out a plain Binder with no methods.
 */
package com.dalvoro.voyagerevealedandroid.location

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.MediaPlayer
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.provider.Settings

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleService

import app.audio.PlaybackErrorHandler
import app.audio.PlaybackStarter

import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.main.activity.MainActivity
import com.dalvoro.voyagerevealedandroid.manager.AppLogger.logDebug
import com.dalvoro.voyagerevealedandroid.manager.ResourceHelper.getString2

class LocationService : LifecycleService(){

    /**
     * Stays null if opening the raw resource or any setup step throws, so onDestroy then skips
     * stop and release.
     */
    private var player: MediaPlayer? = null

    companion object {}

    override fun onCreate() {
        super.onCreate()

        /** 循环播放一段低音量的静音音频[MediaPlayer] */
        try {
            val mediaPlayer = MediaPlayer()
            // The raw clip lives inside the APK, so the data source is given as descriptor, offset
            // and length; `use` closes the descriptor after setDataSource has returned.
            baseContext.resources.openRawResourceFd(R.raw.hunting_silent)?.use {
                mediaPlayer.setDataSource(it.fileDescriptor, it.startOffset, it.length)
                mediaPlayer.setVolume(0.01F, 0.01F)
                mediaPlayer.setLooping(true)
                // prepareAsync returns before preparation ends; the listeners attached here are
                // called when it finishes or fails.
                mediaPlayer.setOnPreparedListener(PlaybackStarter())
                mediaPlayer.setOnErrorListener(PlaybackErrorHandler())
                mediaPlayer.prepareAsync()

                player = mediaPlayer
            }
        } catch (e: Throwable) {
            // Every Throwable is caught here, so a failing audio setup never prevents the
            // notification and startForeground below.
            logDebug("location", "play exception ${e.message ?: ""}")
        }

        val sound = Settings.System.DEFAULT_NOTIFICATION_URI
        val audioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT

        val notificationService = NotificationManagerCompat.from(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val ch = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The id "VoyageRevealed" must match the channel id passed to the builder below,
                // or the notification has no channel on API 26+.
                NotificationChannel(
                    "VoyageRevealed",
                    "VoyageRevealed",
                    NotificationManager.IMPORTANCE_DEFAULT
                ).also {
                    it.setSound(sound, audioAttributes)
                    it.enableLights(false)
                }
            } else null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationService.createNotificationChannel(ch!!)
            }
        }

        // A fixed request code of 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across
        // service restarts; API 31+ requires a mutability flag, so FLAG_IMMUTABLE is added there.
        val pendingActivityIntent1 = PendingIntent.getActivity(
            this,
            0,
            Intent(this, MainActivity::class.java),
            if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            else PendingIntent.FLAG_UPDATE_CURRENT,
        )

        val notificationBuilder = NotificationCompat.Builder(this, "VoyageRevealed")
            .setOngoing(true)
            .setContentTitle(getString2(R.string.app_name))
            .setContentText(getString2(R.string.location_service_notification_content))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSmallIcon(R.drawable.ic_location)
            .setContentIntent(pendingActivityIntent1)
        val notification = notificationBuilder.build()
        // The three-argument startForeground declares the location service type; older versions
        // get the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val type = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
            } else 0
            startForeground(
                20240809,
                notification,
                type,
            )
        } else {
            startForeground(20240809, notification)
        }

        logDebug("location", "LocationService onCreate $this")
    }

    /**
     * super is called so LifecycleService still dispatches its lifecycle event; each bind gets a
     * new empty Binder.
     */
    override fun onBind(intent: Intent): IBinder {
        logDebug("location", "LocationService onBind $this")
        super.onBind(intent)
        return Binder()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        logDebug("location", "LocationService unBind $this")
        return super.onUnbind(intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        logDebug("location", "LocationService onStartCommand $this")

        super.onStartCommand(intent, flags, startId)

        // START_STICKY makes the system recreate the service after killing it, running onCreate
        // again.
        return START_STICKY
    }

    override fun onDestroy() {
        logDebug("location", "LocationService onDestroy $this")
        // Release follows stop, so the player cannot be reused afterwards.
        player?.let {
            it.stop()
            it.release()
        }
        super.onDestroy()
    }
}
