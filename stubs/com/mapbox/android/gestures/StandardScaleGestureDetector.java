// Stand-in for Mapbox gestures' StandardScaleGestureDetector (com.mapbox.android.gestures): the app only names the type.
package com.mapbox.android.gestures;

public class StandardScaleGestureDetector {
}
