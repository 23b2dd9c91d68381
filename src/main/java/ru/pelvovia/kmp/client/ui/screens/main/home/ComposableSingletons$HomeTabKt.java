/*
 * Builds twelve shared composable lambdas once, on first class initialization, and exposes each as
 * a public static final field, so every reader gets the same instance. Each pairs an integer key
 * with a ChatGroupDetails$$ExternalSyntheticLambda11 built from its own integer argument. All of
 * them pass false as the second constructor argument.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupDetails$$ExternalSyntheticLambda11;

public abstract class ComposableSingletons$HomeTabKt {
    /**
     * Each field name repeats its key, and a leading underscore marks a negative key:
     * _lambda$_651769466 holds -651769466, while lambda$120637165 holds 120637165.
     */
    public static final ComposableLambdaImpl _lambda$_651769466;
    public static final ComposableLambdaImpl lambda$120637165;
    public static final ComposableLambdaImpl _lambda$_11686580;
    public static final ComposableLambdaImpl _lambda$_961090394;
    public static final ComposableLambdaImpl lambda$1708991431;
    public static final ComposableLambdaImpl _lambda$_225214968;
    public static final ComposableLambdaImpl lambda$782255890;
    public static final ComposableLambdaImpl _lambda$_167147924;
    public static final ComposableLambdaImpl lambda$688259785;
    public static final ComposableLambdaImpl _lambda$_299471669;
    public static final ComposableLambdaImpl _lambda$_431795414;
    public static final ComposableLambdaImpl lambda$252960910;

    static {
        // Each argument from 3 to 14 is used once across the twelve fields; for example, argument
        // 3 goes with key -651769466.
        ChatGroupDetails$$ExternalSyntheticLambda11 lambda = new ChatGroupDetails$$ExternalSyntheticLambda11(3);
        _lambda$_651769466 = new ComposableLambdaImpl(-651769466, false, lambda);
        ChatGroupDetails$$ExternalSyntheticLambda11 lambda1 = new ChatGroupDetails$$ExternalSyntheticLambda11(8);
        lambda$1708991431 = new ComposableLambdaImpl(1708991431, false, lambda1);
        ChatGroupDetails$$ExternalSyntheticLambda11 lambda2 = new ChatGroupDetails$$ExternalSyntheticLambda11(9);
        _lambda$_225214968 = new ComposableLambdaImpl(-225214968, false, lambda2);
        ChatGroupDetails$$ExternalSyntheticLambda11 lambda3 = new ChatGroupDetails$$ExternalSyntheticLambda11(10);
        lambda$782255890 = new ComposableLambdaImpl(782255890, false, lambda3);
        ChatGroupDetails$$ExternalSyntheticLambda11 lambda4 = new ChatGroupDetails$$ExternalSyntheticLambda11(11);
        _lambda$_167147924 = new ComposableLambdaImpl(-167147924, false, lambda4);
        ChatGroupDetails$$ExternalSyntheticLambda11 lambda5 = new ChatGroupDetails$$ExternalSyntheticLambda11(12);
        lambda$688259785 = new ComposableLambdaImpl(688259785, false, lambda5);
        ChatGroupDetails$$ExternalSyntheticLambda11 lambda6 = new ChatGroupDetails$$ExternalSyntheticLambda11(13);
        _lambda$_299471669 = new ComposableLambdaImpl(-299471669, false, lambda6);
        ChatGroupDetails$$ExternalSyntheticLambda11 lambda7 = new ChatGroupDetails$$ExternalSyntheticLambda11(14);
        _lambda$_431795414 = new ComposableLambdaImpl(-431795414, false, lambda7);
        // From here the assignments leave declaration order. Arguments 4 to 7 go to the last
        // declared field and then the second to fourth. This does no harm, because every field is
        // set before class initialization ends.
        ChatGroupDetails$$ExternalSyntheticLambda11 lambda8 = new ChatGroupDetails$$ExternalSyntheticLambda11(4);
        lambda$252960910 = new ComposableLambdaImpl(252960910, false, lambda8);
        ChatGroupDetails$$ExternalSyntheticLambda11 lambda9 = new ChatGroupDetails$$ExternalSyntheticLambda11(5);
        lambda$120637165 = new ComposableLambdaImpl(120637165, false, lambda9);
        ChatGroupDetails$$ExternalSyntheticLambda11 lambda10 = new ChatGroupDetails$$ExternalSyntheticLambda11(6);
        _lambda$_11686580 = new ComposableLambdaImpl(-11686580, false, lambda10);
        ChatGroupDetails$$ExternalSyntheticLambda11 lambda11 = new ChatGroupDetails$$ExternalSyntheticLambda11(7);
        // Nothing checks the pairing of key and argument, so swapping two arguments would quietly
        // change which lambda object each key wraps.
        _lambda$_961090394 = new ComposableLambdaImpl(-961090394, false, lambda11);
    }
}
