/*
 * Immutable holder for a toast's background, content and border colors, each kept in the long form
 * Compose uses for Color values; nothing is validated.
 */
package common.ui.components.toast;

/**
 * A class that represents the colors of a [Toast].
 * @property background The background color of the [Toast].
 * @property content The content color of the [Toast].
 * @property border The border color of the [Toast].
 */
public final class ToastColors {
    public final long background;
    public final long content;
    public final long border;

    public ToastColors(long background, long content, long border) {
        this.background = background;
        this.content = content;
        this.border = border;
    }
}
