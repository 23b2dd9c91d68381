/*
 * Holds a composable lambda built once at class load, keyed -1618406499 with tracking off and
 * wrapping variant 1 of AppKt's synthetic lambda, so every caller shares one instance.
 */
package common.ui.components.sheet;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import common.support.log.Log$$ExternalSyntheticLambda0;

import ru.pelvovia.kmp.client.AppKt$$ExternalSyntheticLambda0;

public abstract class ComposableSingletons$PelvoviaModalBottomSheetKt {
    public static final ComposableLambdaImpl _lambda$_1618406499;

    static {
        AppKt$$ExternalSyntheticLambda0 headerLambda = new AppKt$$ExternalSyntheticLambda0(1);
        _lambda$_1618406499 = new ComposableLambdaImpl(-1618406499, false, headerLambda);
        Log$$ExternalSyntheticLambda0 bodyLambda = new Log$$ExternalSyntheticLambda0(9);
        new ComposableLambdaImpl(1555399882, false, bodyLambda);
    }
}
