/*
 * Offers one shared instance whose offline flow is built once, with Boolean.FALSE as its value,
 * when the class loads.
 */
package common.ui;

import kotlinx.coroutines.flow.SafeFlow;

public final class Connectivity$AlwaysOnline
{
    public static final Connectivity$AlwaysOnline INSTANCE = new Connectivity$AlwaysOnline();
    public static final SafeFlow isOfflineFlow;

    static {
        Boolean initialValue = Boolean.FALSE;
        isOfflineFlow = new SafeFlow(5, initialValue);
    }
}
