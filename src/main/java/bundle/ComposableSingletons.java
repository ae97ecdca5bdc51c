/*
 * Holds five Compose lambdas that are built once when the class loads. Each wraps a block from
 * PrimaryLambdas or SecondaryLambdas under its own fixed integer key, so every caller reads the
 * same shared instance.
 */
package bundle;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    /**
     * The second argument is false for all five lambdas, so none of them is created as a tracked
     * lambda.
     */
    public static final ComposableLambda lambdaPrimary = ComposableLambdaKt.composableLambdaInstance(-485960082, false, PrimaryLambdas.first);

    public static final ComposableLambda lambdaSecondary = ComposableLambdaKt.composableLambdaInstance(-2060339086, false, PrimaryLambdas.second);

    public static final ComposableLambda lambdaTertiary = ComposableLambdaKt.composableLambdaInstance(986695798, false, PrimaryLambdas.third);

    public static final ComposableLambda lambdaQuaternary = ComposableLambdaKt.composableLambdaInstance(-2010590066, false, PrimaryLambdas.fourth);

    public static final ComposableLambda lambdaQuinary = ComposableLambdaKt.composableLambdaInstance(-965542083, false, SecondaryLambdas.quinary);
}
