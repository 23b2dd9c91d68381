/*
 * Replays one of two composable calls with captured arguments. Id 0 is the async circle image with
 * url, placeholder vector, size and modifier. Id 1 is the UploadProgress member of a
 * StorageFilePickerDefaults instance, with progress, modifier and style. f$0 and f$1 are typed
 * Object because each id stores different types there, while f$2 and f$3 hold the float and the
 * modifier in both.
 */
package common.ui.components.other;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Stack;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import common.ui.components.form.StorageFilePickerDefaults;
import common.ui.components.form.picker.StorageFilePickerStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AsyncCircleImageKt$$ExternalSyntheticLambda2 implements Function2 {
    public final int $r8$classId;
    public final Object f$0;
    public final float f$2;
    public final Modifier f$3;
    public final Object f$1;
    public final int f$5;

    /**
     * Sets id 0 and keeps the defaults mask in f$5; case 0 passes it as the last argument of
     * AsyncCircleImage_942rkJo.
     */
    public AsyncCircleImageKt$$ExternalSyntheticLambda2(String url, ImageVector placeholder, float size,
            Modifier modifier, int changed, int defaults) {
        this.$r8$classId = 0;
        this.f$0 = url;
        this.f$1 = placeholder;
        this.f$2 = size;
        this.f$3 = modifier;
        this.f$5 = defaults;
    }

    /**
     * Sets id 1 and keeps changed in f$5, because this call takes no defaults mask.
     */
    public AsyncCircleImageKt$$ExternalSyntheticLambda2(StorageFilePickerDefaults defaults, float progress,
            Modifier modifier, StorageFilePickerStyle style, int changed) {
        this.$r8$classId = 1;
        this.f$0 = defaults;
        this.f$2 = progress;
        this.f$3 = modifier;
        this.f$1 = style;
        this.f$5 = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Unit unit = Unit.INSTANCE;
        Object second = this.f$1;
        Object first = this.f$0;
        switch (this.$r8$classId) {
            case 0: {
                String url = (String) first;
                ImageVector placeholder = (ImageVector) second;
                GapComposer composer = (GapComposer) composerObj;
                ((Integer) changedObj).intValue();
                int updateChangedFlags = Stack.updateChangedFlags(1);
                ErrorTipKt.AsyncCircleImage_942rkJo(url, placeholder, this.f$2, this.f$3, composer, updateChangedFlags, this.f$5);
                return unit;
            }
            default: {
                StorageFilePickerDefaults storageFilePickerDefaults = (StorageFilePickerDefaults) first;
                StorageFilePickerStyle style = (StorageFilePickerStyle) second;
                GapComposer composer = (GapComposer) composerObj;
                ((Integer) changedObj).intValue();
                // Sets the lowest bit of the captured changed before calling
                // Stack.updateChangedFlags. The defaults object held in f$0 is the receiver of the
                // call.
                int updateChangedFlags = Stack.updateChangedFlags(this.f$5 | 1);
                storageFilePickerDefaults.UploadProgress(this.f$2, this.f$3, style, composer, updateChangedFlags);
                return unit;
            }
        }
    }
}
