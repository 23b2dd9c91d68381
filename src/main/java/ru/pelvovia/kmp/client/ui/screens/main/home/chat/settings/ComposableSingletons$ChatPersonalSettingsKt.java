/*
 * Holds one shared ComposableLambdaImpl whose content comes from
 * ChatGroupDetails$$ExternalSyntheticLambda11 with index 17. It is built once, when the class is
 * first loaded, so every caller reuses the same instance.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.chat.settings;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupDetails$$ExternalSyntheticLambda11;

public abstract class ComposableSingletons$ChatPersonalSettingsKt {
    public static final ComposableLambdaImpl lambda$1356550968;

    static {
        ChatGroupDetails$$ExternalSyntheticLambda11 contentFactory = new ChatGroupDetails$$ExternalSyntheticLambda11(17);
        lambda$1356550968 = new ComposableLambdaImpl(1356550968, false, contentFactory);
    }
}
