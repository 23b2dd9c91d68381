/*
 * Holds one shared composable lambda, created once on first class initialization, with key
 * 294099731 and wrapping an AppKt$$ExternalSyntheticLambda0 built with argument 29.
 */
package ru.pelvovia.kmp.client.ui.screens.authorization.recovery;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ru.pelvovia.kmp.client.AppKt$$ExternalSyntheticLambda0;

public abstract class ComposableSingletons$RecoveryKt {
    public static final ComposableLambdaImpl lambda$294099731;

    static {
        AppKt$$ExternalSyntheticLambda0 lambda = new AppKt$$ExternalSyntheticLambda0(29);
        lambda$294099731 = new ComposableLambdaImpl(294099731, false, lambda);
    }
}
