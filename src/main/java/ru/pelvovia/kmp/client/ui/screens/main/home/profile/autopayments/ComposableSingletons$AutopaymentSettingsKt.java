/*
 * Creates two shared composable lambdas when the class loads, backed by
 * ProfileKt$$ExternalSyntheticLambda0 with indexes 7 and 8.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.profile.autopayments;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ru.pelvovia.kmp.client.ui.screens.main.home.profile.ProfileKt$$ExternalSyntheticLambda0;

public abstract class ComposableSingletons$AutopaymentSettingsKt {
    public static final ComposableLambdaImpl lambda$1490610686;
    public static final ComposableLambdaImpl _lambda$_804834005;

    static {
        // The positive key 1490610686 gives a field name without a leading underscore, while
        // -804834005 gives _lambda$_804834005.
        ProfileKt$$ExternalSyntheticLambda0 contentFactory = new ProfileKt$$ExternalSyntheticLambda0(7);
        lambda$1490610686 = new ComposableLambdaImpl(1490610686, false, contentFactory);

        ProfileKt$$ExternalSyntheticLambda0 contentFactory1 = new ProfileKt$$ExternalSyntheticLambda0(8);
        _lambda$_804834005 = new ComposableLambdaImpl(-804834005, false, contentFactory1);
    }
}
