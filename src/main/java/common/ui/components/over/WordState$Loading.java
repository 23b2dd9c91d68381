/*
 * Stateless Loading word state exposed as the INSTANCE singleton; any two Loading objects are
 * equal, hash to the same constant and print as Loading.
 */
package common.ui.components.over;

public final class WordState$Loading implements WordState {
    public static final WordState$Loading INSTANCE = new WordState$Loading();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WordState$Loading)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 946846268;
    }

    @Override
    public final String toString() {
        return "Loading";
    }
}
