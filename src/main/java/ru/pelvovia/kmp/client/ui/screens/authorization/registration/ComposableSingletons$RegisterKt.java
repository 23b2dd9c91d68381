/*
 * Holds one shared composable lambda, created once on first class initialization, that wraps a
 * ChatGroupDetails$$ExternalSyntheticLambda11 built with argument 1.
 */
package ru.pelvovia.kmp.client.ui.screens.authorization.registration;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupDetails$$ExternalSyntheticLambda11;

public abstract class ComposableSingletons$RegisterKt {
    public static final ComposableLambdaImpl _lambda$_237318097;

    static {
        ChatGroupDetails$$ExternalSyntheticLambda11 lambda = new ChatGroupDetails$$ExternalSyntheticLambda11(1);
        // Key -237318097 matches the field name, where the leading underscore stands for the minus
        // sign.
        _lambda$_237318097 = new ComposableLambdaImpl(-237318097, false, lambda);
    }
}
