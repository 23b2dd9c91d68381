/*
 * Holds one shared composable lambda, built once in the static initializer from a synthetic
 * content lambda created with a fixed numeric selector.
 */
package common.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.composables.core.SheetDetent$$ExternalSyntheticLambda0;

public abstract class ComposableSingletons$UiSettingsKt
{
    public static final ComposableLambdaImpl lambda;

    static {
        SheetDetent$$ExternalSyntheticLambda0 content = new SheetDetent$$ExternalSyntheticLambda0(22, (byte) 0);
        lambda = new ComposableLambdaImpl(352290479, false, content);
    }
}
