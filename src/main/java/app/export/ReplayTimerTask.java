/*
 * A TimerTask whose int mode selects one of three jobs. Mode 0 takes the next replay point from
 * ReplayData.points and feeds it to ReplayLocationHandler, refilling the queue from
 * ReplayData.pendingPoints when it runs out. Mode 1 saves the fog tile cache and the user badges
 * to disk. Any other mode posts an AutoBackupCheck to the main handler.
 */
package app.export;

import com.dalvoro.voyagerevealedandroid.R;
import com.dalvoro.voyagerevealedandroid.manager.AppLogger;

import app.badge2.UserBadgeManager;
import app.galvevel.FogTileCache;
import app.utils.MainThreadGuard;
import app.utils.ToastHelper;

import collections.GpxPointList;

import java.util.TimerTask;

import location.LocationPoint;
import location.ReplayLocationHandler;

public final class ReplayTimerTask extends TimerTask {
    /**
     * Fixed at construction, so one instance always runs the same job.
     */
    public final int mode;

   public  ReplayTimerTask(int i) {
        this.mode = i;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0:
                ReplayData replayData = ReplayData.instance;
                replayData.getClass();
                GpxPointList gpxPoints = ReplayData.points;
                // An empty queue means the replay has finished. It is refilled from pendingPoints
                // so the next tick starts the loop again, and a toast plus a debug log report that
                // finish.
                if (gpxPoints.isEmpty()) {
                    gpxPoints.addAll(ReplayData.pendingPoints);
                    ToastHelper toastHelper = ToastHelper.instance;
                    int i = R.string.debug_replay_finish;
                    toastHelper.getClass();
                    ToastHelper.show(i);
                    AppLogger appLogger = AppLogger.INSTANCE;
                    String message = "ReplayToolManager points is empty. reload: " + gpxPoints.size();
                    appLogger.getClass();
                    AppLogger.logDebug("debug_tool", message);
                }
                LocationPoint point;
                double[] removeFirst;
                // A second check is needed because pendingPoints may itself be empty. In that case
                // nothing is emitted on this tick.
                boolean isEmpty = gpxPoints.isEmpty();
                point = null;
                if (isEmpty) {
                    removeFirst = null;
                } else {
                    // Each tick consumes exactly one point from the front of the queue.
                    removeFirst = (double[]) gpxPoints.removeFirst();
                }
                if (removeFirst != null) {
                    // Elements 0 and 1 of the array become the first two LocationPoint arguments.
                    // The remaining arguments are constants, with the current wall-clock time as
                    // the timestamp.
                    point = new LocationPoint(removeFirst[0], removeFirst[1], 10.0d, 30.0d, System.currentTimeMillis(), 4);
                }
                if (point != null) {
                    ReplayLocationHandler.instance.invoke(point);
                    AppLogger appLogger2 = AppLogger.INSTANCE;
                    String message = "ReplayToolManager on location change: " + point;
                    appLogger2.getClass();
                    AppLogger.logDebug("debug_tool", message);
                }
                return;
            case 1:
                FogTileCache fogTileCache = FogTileCache.INSTANCE;
                fogTileCache.getClass();
                // Tiles are saved before badges.
                fogTileCache.saveTilesToDisk();
                UserBadgeManager userBadgeManager = UserBadgeManager.INSTANCE;
                userBadgeManager.getClass();
                userBadgeManager.saveToDisk();
                return;
            default:
                MainThreadGuard mainThreadGuard = MainThreadGuard.INSTANCE;
                final app.backup.AutoBackupCheck postedRunnable2 = new app.backup.AutoBackupCheck(2);
                mainThreadGuard.getClass();
                // Posting to the main handler makes the backup check run on the main thread
                // instead of the timer thread.
                mainThreadGuard.getMainHandler().post(postedRunnable2);
                return;
        }
    }
}
