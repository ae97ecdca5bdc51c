/*
 * Declares a modifier element that exposes a FocusRequester. DefaultImpls holds static forms of
 * the Modifier.Element members, and each one forwards to a shared helper in the ui package.
 */
package androidx.compose.ui.focus;

import androidx.compose.ui.Modifier;

import coroutines.InterfaceMarker;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@InterfaceMarker
public interface FocusRequesterModifier extends Modifier.Element {
    /**
     * Gives the requester this element carries, which other code can use to ask for focus.
     */
    FocusRequester getFocusRequester();

    /**
     * The traversal and fold members use b_2 and then uses a_2, in the same way as the other
     * modifier element interfaces in this package set.
     */
    final class DefaultImpls {
        @Deprecated
        public static boolean all(FocusRequesterModifier focusRequesterModifier, Function1<? super Modifier.Element, Boolean> function1) {
            return androidx.compose.ui.b_2.a(focusRequesterModifier, function1);
        }

        @Deprecated
        public static boolean any(FocusRequesterModifier focusRequesterModifier, Function1<? super Modifier.Element, Boolean> function1) {
            return androidx.compose.ui.b_2.b(focusRequesterModifier, function1);
        }

        @Deprecated
        public static <R> R foldIn(FocusRequesterModifier focusRequesterModifier, R r, Function2<? super R, ? super Modifier.Element, ? extends R> function2) {
            // The unchecked cast to R holds only if function2 returns R for every element it
            // folds.
            return (R) androidx.compose.ui.b_2.c(focusRequesterModifier, r, function2);
        }

        @Deprecated
        public static <R> R foldOut(FocusRequesterModifier focusRequesterModifier, R r, Function2<? super Modifier.Element, ? super R, ? extends R> function2) {
            return (R) androidx.compose.ui.b_2.d(focusRequesterModifier, r, function2);
        }

        @Deprecated
        public static Modifier then(FocusRequesterModifier focusRequesterModifier, Modifier modifier) {
            return androidx.compose.ui.a_2.a(focusRequesterModifier, modifier);
        }
    }
}
