/*
 * Holds three lazily built values as SynchronizedLazyImpl delegates. Each one is produced once, on
 * the first read of its value, by an OverlaysKt$$ExternalSyntheticLambda0 whose integer argument
 * selects what it builds.
 */
package common.ui.components.form.picker;

import common.ui.navigation.OverlaysKt$$ExternalSyntheticLambda0;

import kotlin.SynchronizedLazyImpl;

public abstract class StorageFilePickerIcons {
    public static final SynchronizedLazyImpl DownloadInCircle$delegate = new SynchronizedLazyImpl(new OverlaysKt$$ExternalSyntheticLambda0(3));
    public static final SynchronizedLazyImpl CloseInCircle$delegate = new SynchronizedLazyImpl(new OverlaysKt$$ExternalSyntheticLambda0(4));
    public static final SynchronizedLazyImpl CloudOff$delegate = new SynchronizedLazyImpl(new OverlaysKt$$ExternalSyntheticLambda0(5));
}
