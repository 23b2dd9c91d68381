/*
 * Gathers the output surfaces of a list of deferrable surfaces into one future that waits at most
 * 5000 ms. Each surface future is first shielded from cancellation, then all are combined. The
 * combined future is given a time limit on the scheduler, and its outcome is passed on through the
 * sequential executor together with the original list.
 */
package common.ui.theme.icons;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.utils.executor.HandlerScheduledExecutorService;
import androidx.camera.core.impl.utils.executor.SequentialExecutor;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.impl.utils.futures.Futures$$ExternalSyntheticLambda2;
import androidx.camera.core.impl.utils.futures.ListFuture;
import androidx.camera.view.PreviewView$1$$ExternalSyntheticLambda2;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.concurrent.futures.CallbackToFutureAdapter$SafeFuture;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.reflect.jvm.internal.RuntimeTypeMapperKt;

public abstract class FlashOffKt {
	public static ImageVector _Flash_off;
	public static ImageVector _HotWater;

	public static CallbackToFutureAdapter$SafeFuture surfaceListWithTimeout(List list, SequentialExecutor executor, HandlerScheduledExecutorService scheduler) {
		Iterator iterator = list.iterator();
		ArrayList surfaceFutures = new ArrayList();
		while (iterator.hasNext()) {
			// Wrapping each future keeps a cancellation of the combined result from cancelling the
			// individual surface requests.
			surfaceFutures.add(Futures.nonCancellationPropagating(((DeferrableSurface) iterator.next()).getSurface()));
		}
		// A failed surface becomes a null entry here rather than failing the whole list, so the
		// list keeps one slot per input, in the same order.
		ListFuture allSurfaces = Futures.successfulAsList(surfaceFutures);
		// Waits at most 5000 ms for all surfaces
		CallbackToFutureAdapter$SafeFuture timedFuture = RuntimeTypeMapperKt.getFuture(new Futures$$ExternalSyntheticLambda2(allSurfaces, scheduler, 5000L, 0));
		// This later stage receives the original list too, so results can be matched back to their
		// surfaces by index.
		return RuntimeTypeMapperKt.getFuture(new PreviewView$1$$ExternalSyntheticLambda2(timedFuture, executor, list, 2));
	}
}
