/*
 * Builds two shared ComposableLambdaImpl instances when the class loads. Each wraps a
 * ChatGroupDetails$$ExternalSyntheticLambda11 picked by index 18 or 19.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.chat.support;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupDetails$$ExternalSyntheticLambda11;

public abstract class ComposableSingletons$ChatCreateSupportGroupKt {
    public static final ComposableLambdaImpl _lambda$_1752165750;
    public static final ComposableLambdaImpl _lambda$_1955910612;

    static {
        // The key passed first is the field name's number with its sign, so -1752165750 is stored
        // in _lambda$_1752165750. Keys must stay distinct per lambda.
        ChatGroupDetails$$ExternalSyntheticLambda11 contentFactory = new ChatGroupDetails$$ExternalSyntheticLambda11(18);
        _lambda$_1752165750 = new ComposableLambdaImpl(-1752165750, false, contentFactory);

        ChatGroupDetails$$ExternalSyntheticLambda11 contentFactory1 = new ChatGroupDetails$$ExternalSyntheticLambda11(19);
        _lambda$_1955910612 = new ComposableLambdaImpl(-1955910612, false, contentFactory1);
    }
}
