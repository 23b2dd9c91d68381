/*
 * Word state that holds the document's raw bytes unchanged.
 */
package common.ui.components.over;

public final class WordState$Legacy implements WordState {
    public final byte[] bytes;

    public WordState$Legacy(byte[] bytes) {
        this.bytes = bytes;
    }
}
