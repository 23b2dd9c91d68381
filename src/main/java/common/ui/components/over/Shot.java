/*
 * Immutable pair of a screenshot file path and its thumbnail bitmap; neither field is checked for
 * null.
 */
package common.ui.components.over;

import androidx.compose.ui.graphics.AndroidImageBitmap;

/** Скриншот вместе с его уменьшенной миниатюрой. */
public final class Shot {
    public final String path;
    public final AndroidImageBitmap thumbnail;

    public Shot(String path, AndroidImageBitmap thumbnail) {
        this.path = path;
        this.thumbnail = thumbnail;
    }
}
