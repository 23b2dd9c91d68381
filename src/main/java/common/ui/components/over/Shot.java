/*
 * Immutable pair of a screenshot file path and its thumbnail bitmap; neither field is checked for
 * null. (The thumbnail's type read AndroidImageBitmap, R8's merge of the ImageBitmap interface into
 * its only implementation; it is ImageBitmap.)
 */
package common.ui.components.over;

import androidx.compose.ui.graphics.ImageBitmap;

/** Скриншот вместе с его уменьшенной миниатюрой. */
public final class Shot {
    public final String path;
    public final ImageBitmap thumbnail;

    public Shot(String path, ImageBitmap thumbnail) {
        this.path = path;
        this.thumbnail = thumbnail;
    }
}
