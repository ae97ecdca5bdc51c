/*
 * Logs media playback errors as the debug text "play error <what> <extra>" under the tag
 * "location". It returns true, so the player treats the error as handled and does not call its
 * completion listener.
 */
package app.audio;

import android.media.MediaPlayer;

import com.dalvoro.voyagerevealedandroid.manager.AppLogger;

public final class PlaybackErrorHandler implements MediaPlayer.OnErrorListener {
    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, final int what, final int extra) {
        AppLogger appLogger = AppLogger.INSTANCE;
        final String str = "play error " + what + " " + extra;
        appLogger.getClass();
        AppLogger.logDebug("location", str);
        return true;
    }
}
