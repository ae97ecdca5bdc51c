/*
 * Global replay state. points is the queue that ReplayTimerTask consumes one entry at a time, and
 * pendingPoints is the source it copies from when the queue runs empty.
 */
package app.export;

import java.util.ArrayList;

import collections.GpxPointList;

public final class ReplayData {
    public static final GpxPointList points;
    public static final ArrayList pendingPoints;
    public static final ReplayData instance;
    public static boolean replayStarted;
    public static boolean locationEnabled;

    private ReplayData() {
    }

    static {
        // The static initializer creates the single instance and sets both flags to false before
        // any other code reads them.
        ReplayData replayData = new ReplayData();
        instance = replayData;
        points = new GpxPointList();
        pendingPoints = new ArrayList();
        replayStarted = false;
        locationEnabled = false;
    }
}
