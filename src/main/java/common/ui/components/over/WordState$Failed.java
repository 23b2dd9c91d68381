/*
 * Word state that carries only the failure message text.
 */
package common.ui.components.over;

public final class WordState$Failed implements WordState {
    public final String message;

    public WordState$Failed(String message) {
        this.message = message;
    }
}
