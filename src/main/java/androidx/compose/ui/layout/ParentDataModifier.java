/*
 * Declares a modifier element that builds parent data from a Density and the current parent data
 * object. DefaultImpls gives static forms of the Modifier.Element members, and each forwards the
 * element and its arguments to a shared helper in the ui package.
 */
package androidx.compose.ui.layout;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface ParentDataModifier extends Modifier.Element {
    /**
     * obj is the parent data received so far. The value returned replaces it, which lets a chain
     * of these elements each adjust the result in turn.
     */
    Object modifyParentData(Density density, Object obj);

    /**
     * Same delegation as the other element interfaces: all, any, foldIn and foldOut go to b_2, and
     * then goes to a_2.
     */
    final class DefaultImpls {
        @Deprecated
        public static boolean all(ParentDataModifier parentDataModifier, Function1<? super Modifier.Element, Boolean> function1) {
            return androidx.compose.ui.b_2.a(parentDataModifier, function1);
        }

        @Deprecated
        public static boolean any(ParentDataModifier parentDataModifier, Function1<? super Modifier.Element, Boolean> function1) {
            return androidx.compose.ui.b_2.b(parentDataModifier, function1);
        }

        @Deprecated
        public static <R> R foldIn(ParentDataModifier parentDataModifier, R r, Function2<? super R, ? super Modifier.Element, ? extends R> function2) {
            // The result is cast unchecked to R, so function2 has to return R.
            return (R) androidx.compose.ui.b_2.c(parentDataModifier, r, function2);
        }

        @Deprecated
        public static <R> R foldOut(ParentDataModifier parentDataModifier, R r, Function2<? super Modifier.Element, ? super R, ? extends R> function2) {
            return (R) androidx.compose.ui.b_2.d(parentDataModifier, r, function2);
        }

        @Deprecated
        public static Modifier then(ParentDataModifier parentDataModifier, Modifier modifier) {
            return androidx.compose.ui.a_2.a(parentDataModifier, modifier);
        }
    }
}
