/*
 * Holds six composable lambdas that are built once, when the class loads, so callers share the
 * same instances instead of creating new ones on each call. Each instance wraps a small function
 * object together with a fixed integer key.
 */
package ru.pelvovia.kmp.client.ui.screens.main.meters;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import io.github.melmerex.vortex.screen.ScreenCurrentKt$$ExternalSyntheticLambda10;

import ru.pelvovia.kmp.client.ui.screens.main.home.profile.ProfileKt$$ExternalSyntheticLambda0;
import ru.pelvovia.kmp.client.ui.views.common.ComposableSingletons$BottomBarMenuKt$$ExternalSyntheticLambda0;

public abstract class ComposableSingletons$MeterTabKt {
    public static final ComposableLambdaImpl lambda$823555104;
    public static final ComposableLambdaImpl lambda$476054586;
    public static final ComposableLambdaImpl lambda$138774115;
    public static final ComposableLambdaImpl lambda$1882888332;
    public static final ComposableLambdaImpl _lambda$_2031197076;
    public static final ComposableLambdaImpl lambda$1198505104;

    static {
        // Each ComposableLambdaImpl takes its key, false as its second argument, and the function
        // it wraps. The ScreenCurrentKt and ProfileKt function objects are reused here with
        // different integer arguments.
        lambda$823555104 = new ComposableLambdaImpl(823555104, false, new ScreenCurrentKt$$ExternalSyntheticLambda10(10));
        lambda$476054586 = new ComposableLambdaImpl(476054586, false, new ProfileKt$$ExternalSyntheticLambda0(12));
        lambda$138774115 = new ComposableLambdaImpl(138774115, false, new ScreenCurrentKt$$ExternalSyntheticLambda10(11));
        lambda$1882888332 = new ComposableLambdaImpl(1882888332, false, new ScreenCurrentKt$$ExternalSyntheticLambda10(12));
        // This key is negative, and the field name writes it with underscores where the other
        // names have none.
        _lambda$_2031197076 = new ComposableLambdaImpl(-2031197076, false, new ProfileKt$$ExternalSyntheticLambda0(13));
        lambda$1198505104 = new ComposableLambdaImpl(1198505104, false, new ComposableSingletons$BottomBarMenuKt$$ExternalSyntheticLambda0(4));
    }
}
