/*
 * Represents a MIME type as a fixed top-level Mime$Type plus a free-form Mime$Subtype. Two values
 * are equal when the enum constants are the same and the subtype strings match exactly. toString
 * joins the two parts, so Image with subtype "png" prints "image/png".
 */
package common.support.mime.filetype;

public final class Mime {
    public final Mime$Type type;
    public final Mime$Subtype subtype;

    public Mime(Mime$Type type, Mime$Subtype subtype) {
        this.type = type;
        this.subtype = subtype;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Mime)) {
            return false;
        }
        Mime inverse = (Mime) obj;
        return this.type == inverse.type && this.subtype.equals(inverse.subtype);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the type's hash plus the subtype string's hash, which stays
        // consistent with equals. A null subtype throws here and in equals.
        int result = this.type.hashCode();
        return this.subtype.value.hashCode() + (result * 31);
    }

    @Override
    public final String toString() {
        return this.type + "/" + this.subtype;
    }
}
