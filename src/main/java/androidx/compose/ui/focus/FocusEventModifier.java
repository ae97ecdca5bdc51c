/*
 * Declares a modifier element that is called back with a FocusState. DefaultImpls gives static
 * forms of the Modifier.Element members. Each one forwards the element and its arguments to a
 * shared helper in the ui package and returns that helper's result.
 */
package androidx.compose.ui.focus;

import androidx.compose.ui.Modifier;

import coroutines.InterfaceMarker;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@InterfaceMarker
public interface FocusEventModifier extends Modifier.Element {
    /**
     * Receives each FocusState that is delivered to this element.
     */
    void onFocusEvent(FocusState focusState);

    /**
     * all, any, foldIn and foldOut go to b_2, and then goes to a_2, so these forms match the other
     * element interfaces.
     */
    final class DefaultImpls {
        @Deprecated
        public static boolean all(FocusEventModifier focusEventModifier, Function1<? super Modifier.Element, Boolean> function1) {
            return androidx.compose.ui.b_2.a(focusEventModifier, function1);
        }

        @Deprecated
        public static boolean any(FocusEventModifier focusEventModifier, Function1<? super Modifier.Element, Boolean> function1) {
            return androidx.compose.ui.b_2.b(focusEventModifier, function1);
        }

        @Deprecated
        public static <R> R foldIn(FocusEventModifier focusEventModifier, R r, Function2<? super R, ? super Modifier.Element, ? extends R> function2) {
            // The helper returns an untyped value, so the unchecked cast to R depends on function2
            // producing R.
            return (R) androidx.compose.ui.b_2.c(focusEventModifier, r, function2);
        }

        @Deprecated
        public static <R> R foldOut(FocusEventModifier focusEventModifier, R r, Function2<? super Modifier.Element, ? super R, ? extends R> function2) {
            return (R) androidx.compose.ui.b_2.d(focusEventModifier, r, function2);
        }

        @Deprecated
        public static Modifier then(FocusEventModifier focusEventModifier, Modifier modifier) {
            return androidx.compose.ui.a_2.a(focusEventModifier, modifier);
        }
    }
}
