/*
 * Shows overlay content inside a full-screen layer and hands out two lazily created shared
 * services. PelvoviaOverlay is a restartable Compose function: it forwards onDismiss and a
 * remembered wrapper of content to TaskExecutor.FullscreenLayer, and on restart it runs again
 * through its synthetic lambda. getAudioManager and getDrawable return process-wide instances: an
 * AudioManager kept in a static field, and the ResourceManagerInternal singleton.
 */
package common.ui.components.overlay;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Looper;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.arch.core.executor.TaskExecutor;
import androidx.camera.view.PreviewView$1$$ExternalSyntheticLambda0;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.media3.common.util.ConditionVariable;
import androidx.media3.common.util.Log;

import common.ui.theme.PelvoviaUIContextKt$$ExternalSyntheticLambda1;

import kotlin.jvm.functions.Function0;

import ru.pelvovia.kmp.client.utilities.theme.colors.ClientColorScheme;

public abstract class PelvoviaOverlayKt {
    public static ImageVector _Exit;
    public static ClientColorScheme _ExitScheme;
    public static AudioManager audioManager;

    public static final void PelvoviaOverlay(Function0 onDismiss, ComposableLambdaImpl content, GapComposer composer,
            int changed) {
        composer.startRestartGroup(-561480787);
        // Bit value 4 marks onDismiss as changed and 2 as unchanged, merged with the caller's
        // flags; with changed 0 and the same onDismiss, dirty is 2.
        int dirty = (composer.changedInstance(onDismiss) ? 4 : 2) | changed;
        // Skipping is allowed only when dirty & 0x13 equals 18, meaning bits 0x02 and 0x10 set and
        // bit 0x01 clear; dirty 2 gives 2, so the body runs.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            TaskExecutor.FullscreenLayer(onDismiss,
                    Expect_jvmKt.rememberComposableLambda(-70571657,
                    new PelvoviaUIContextKt$$ExternalSyntheticLambda1(content, 7), composer), composer, dirty & 0xe | 0x30);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            // Recomposition re-enters through this lambda with classId 0, which calls
            // PelvoviaOverlay again with the same onDismiss and content.
            scope.block = new PelvoviaOverlayKt$$ExternalSyntheticLambda1(onDismiss, content, changed, 0);
        }
    }

    public static synchronized AudioManager getAudioManager(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            PelvoviaOverlayKt.audioManager = null;
        }
        AudioManager audioManager = PelvoviaOverlayKt.audioManager;
        if (audioManager != null) {
            return audioManager;
        }
        Looper looper = Looper.myLooper();
        // Threads with no looper and the main thread take the direct path below.
        if (looper != null && looper != Looper.getMainLooper()) {
            // Off the main looper the manager is created on another thread and awaited here
            ConditionVariable ready = new ConditionVariable(0);
            Log.get().execute(new PreviewView$1$$ExternalSyntheticLambda0(13, applicationContext, ready));
            ready.blockUninterruptible();
            // Relies on the posted task having stored the manager in the static field before
            // opening ready; getClass throws if the field is still null.
            AudioManager created = PelvoviaOverlayKt.audioManager;
            created.getClass();
            return created;
        }
        AudioManager systemService = (AudioManager) applicationContext.getSystemService("audio");
        PelvoviaOverlayKt.audioManager = systemService;
        systemService.getClass();
        return systemService;
    }

    public static Drawable getDrawable(Context context, int resId) {
        ResourceManagerInternal current = ResourceManagerInternal.INSTANCE;
        ResourceManagerInternal instance;
        synchronized (ResourceManagerInternal.class) {
            // The field is read again under the class lock so concurrent callers end up sharing
            // one instance.
            instance = ResourceManagerInternal.INSTANCE;
            if (instance == null) {
                instance = new ResourceManagerInternal();
                ResourceManagerInternal.INSTANCE = instance;
            }
        }
        return instance.getDrawable(context, resId);
    }
}
