/*
 * Carries the state of one paused findFilesInfo call so it can pick up where it stopped.
 */
package services.marketplace;

import common.payloads.RestPage;

import io.ktor.util.pipeline.PipelinePhaseRelation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation that resumes the suspending findFilesInfo call.
public final class MarketplaceProductPayloadKt$findFilesInfo$1 extends ContinuationImpl {
    /**
     * Keeps the RestPage alive across the suspension point.
     */
    public RestPage L$0;
    public int label;
    public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this as a resumption, so findFilesInfo continues from label instead
        // of starting afresh.
        this.label |= Integer.MIN_VALUE;
        return PipelinePhaseRelation.findFilesInfo(null, this);
    }

    public MarketplaceProductPayloadKt$findFilesInfo$1(Continuation continuation) {
        super(continuation);
    }
}
