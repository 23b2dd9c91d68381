/*
 * Wraps a MIME subtype string. Equality and hash depend only on that string, compared
 * case-sensitively, so "PNG" and "png" are different subtypes.
 */
package common.support.mime.filetype;

public final class Mime$Subtype {
    public final String value;

    public Mime$Subtype(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Mime$Subtype)) {
            return false;
        }
        Mime$Subtype inverse = (Mime$Subtype) obj;
        return this.value.equals(inverse.value);
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    /**
     * Returns the raw text, which Mime.toString places after the slash.
     */
    public final String toString() {
        return this.value;
    }
}
