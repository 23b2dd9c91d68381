/*
 * Creates two shared composable lambdas at class load, backed by
 * ChatGroupDetails$$ExternalSyntheticLambda11 with indexes 26 and 27.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.news;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupDetails$$ExternalSyntheticLambda11;

public abstract class ComposableSingletons$NewsDetailsKt {
    public static final ComposableLambdaImpl _lambda$_1889757466;
    public static final ComposableLambdaImpl _lambda$_331628240;

    static {
        // The index picks which body the factory runs, and the key -1889757466 matches the field
        // name. Reusing an index or key across fields would mix up the two lambdas.
        ChatGroupDetails$$ExternalSyntheticLambda11 contentFactory = new ChatGroupDetails$$ExternalSyntheticLambda11(26);
        _lambda$_1889757466 = new ComposableLambdaImpl(-1889757466, false, contentFactory);

        ChatGroupDetails$$ExternalSyntheticLambda11 contentFactory1 = new ChatGroupDetails$$ExternalSyntheticLambda11(27);
        _lambda$_331628240 = new ComposableLambdaImpl(-331628240, false, contentFactory1);
    }
}
