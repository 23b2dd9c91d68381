/*
 * Provides suspend function bodies whose invoke runs them to completion at once, since none of
 * them suspends. Body 1 writes a warning through Log; bodies 0 and 2 only rethrow a failed result,
 * returning Unit or null.
 */
package common.ui;

import common.support.log.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/* Several suspend lambdas merged into one class; switching_field selects the body. */
public final class UiSettingsOnBadToken extends SuspendLambda implements Function1 {
    public final int switching_field;

    /**
     * Arity 1 matches the single Continuation argument that invoke receives.
     */
    public UiSettingsOnBadToken(int arity, Continuation continuation, int switching_field) {
        super(arity, continuation);
        this.switching_field = switching_field;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // Each call builds a fresh instance with the same body number, bound to the given
        // continuation, so runs share no state.
        switch (this.switching_field) {
            case 0:
                return new UiSettingsOnBadToken(1, continuation, 0);
            case 1:
                return new UiSettingsOnBadToken(1, continuation, 1);
            default:
                return new UiSettingsOnBadToken(1, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        switch (this.switching_field) {
            // The Unit passed as the result is never a failure, so the body always runs; the
            // default case then returns null instead of Unit.
            case 0:
                ((UiSettingsOnBadToken) create(continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ((UiSettingsOnBadToken) create(continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((UiSettingsOnBadToken) create(continuation)).invokeSuspend(Unit.INSTANCE);
                return null;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.switching_field) {
            case 0:
                // Rethrows the exception held in a failed Result before the body does anything.
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(result);
                Log log = Log.INSTANCE;
                Log.Level warn = Log.Level.warn;
                // The message is written only when the warn level is enabled for the "error" tag;
                // otherwise nothing happens.
                if (Log.isLoggable(warn, "error")) {
                    Log.write(warn, "error",
                            "\u041b\u043e\u0433\u0438\u043a\u0430 logout \u043d\u0435 \u043e\u043f\u0440\u0435\u0434\u0435\u043b\u0435\u043d\u0430! \u041f\u0435\u0440\u0435\u043e\u043f\u0440\u0435\u0434\u0435\u043b\u0438\u0442\u0435 \u0435\u0451 \u043f\u0440\u0438 \u0438\u043d\u0438\u0446\u0438\u0430\u043b\u0438\u0437\u0430\u0446\u0438\u0438 Api");
                }
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(result);
                return null;
        }
    }
}
