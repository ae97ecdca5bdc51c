/*
 * Declares a press-gesture scope that is also a Density, with two suspending waits for the pointer
 * to be released. The nested DefaultImpls class holds static forms of the Density conversions.
 * Each one passes the scope and its argument unchanged to a static helper in the unit package and
 * returns that helper's result.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.runtime.Stable;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpRect;

import kotlin.coroutines.Continuation;

import coroutines.Unit;

public interface PressGestureScope extends Density {
    /**
     * Suspends in continuation-passing style: the caller supplies the Continuation, and the Object
     * returned is either the result or the coroutine suspension marker.
     */
    Object awaitRelease(Continuation<? super Unit> continuation);

    /**
     * Same calling style as awaitRelease, but the continuation is resumed with a Boolean result
     * rather than Unit.
     */
    Object tryAwaitRelease(Continuation<? super Boolean> continuation);

    /**
     * These static forms take the scope as an explicit first parameter, so Java callers can reach
     * the conversions without an instance method. Most forward to a_2, while toDp for a long and
     * toSp for a float forward to b_2.
     */
    final class DefaultImpls {
        @Deprecated
        @Stable
        public static int roundToPx__R2X_6o(PressGestureScope pressGestureScope, long j) {
            return androidx.compose.ui.unit.a_2.a(pressGestureScope, j);
        }

        @Deprecated
        @Stable
        public static int roundToPx_0680j_4(PressGestureScope pressGestureScope, float f) {
            return androidx.compose.ui.unit.a_2.b(pressGestureScope, f);
        }

        @Deprecated
        @Stable
        public static float toDp_GaN1DYA(PressGestureScope pressGestureScope, long j) {
            return androidx.compose.ui.unit.b_2.a(pressGestureScope, j);
        }

        @Deprecated
        @Stable
        public static float toDp_u2uoSUM(PressGestureScope pressGestureScope, float f) {
            return androidx.compose.ui.unit.a_2.c(pressGestureScope, f);
        }

        @Deprecated
        @Stable
        public static float toDp_u2uoSUM_2(PressGestureScope pressGestureScope, int i) {
            return androidx.compose.ui.unit.a_2.d(pressGestureScope, i);
        }

        @Deprecated
        @Stable
        public static long toDpSize_k_rfVVM(PressGestureScope pressGestureScope, long j) {
            return androidx.compose.ui.unit.a_2.e(pressGestureScope, j);
        }

        @Deprecated
        @Stable
        public static float toPx__R2X_6o(PressGestureScope pressGestureScope, long j) {
            return androidx.compose.ui.unit.a_2.f(pressGestureScope, j);
        }

        @Deprecated
        @Stable
        public static float toPx_0680j_4(PressGestureScope pressGestureScope, float f) {
            return androidx.compose.ui.unit.a_2.g(pressGestureScope, f);
        }

        @Deprecated
        @Stable
        public static Rect toRect(PressGestureScope pressGestureScope, DpRect dpRect) {
            return androidx.compose.ui.unit.a_2.h(pressGestureScope, dpRect);
        }

        @Deprecated
        @Stable
        public static long toSize_XkaWNTQ(PressGestureScope pressGestureScope, long j) {
            return androidx.compose.ui.unit.a_2.i(pressGestureScope, j);
        }

        @Deprecated
        @Stable
        public static long toSp_0xMU5do(PressGestureScope pressGestureScope, float f) {
            return androidx.compose.ui.unit.b_2.b(pressGestureScope, f);
        }

        @Deprecated
        @Stable
        public static long toSp_kPz2Gy4(PressGestureScope pressGestureScope, float f) {
            return androidx.compose.ui.unit.a_2.j(pressGestureScope, f);
        }

        @Deprecated
        @Stable
        public static long toSp_kPz2Gy4_2(PressGestureScope pressGestureScope, int i) {
            return androidx.compose.ui.unit.a_2.k(pressGestureScope, i);
        }
    }
}
