/*
 * Represents a MIME type as a fixed top-level Mime.Type plus a free-form Mime.Subtype. Two values
 * are equal when the enum constants are the same and the subtype strings match exactly. toString
 * joins the two parts, so Image with subtype "png" prints "image/png".
 */
package common.support.mime.filetype;

public final class Mime {
    public final Type type;
    public final Subtype subtype;

    public Mime(Type type, Subtype subtype) {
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

    /*
     * Lists the seven top-level MIME types, each holding its lowercase name, which toString returns
     * and Mime prints before the slash.
     */
    public enum Type {
        Application("application"),
        Audio("audio"),
        Font("font"),
        Image("image"),
        Model("model"),
        Text("text"),
        Video("video");

        public final String value;

        Type(String value) {
            this.value = value;
        }

        public final String toString() {
            return this.value;
        }
    }

    /*
     * Wraps a MIME subtype string. Equality and hash depend only on that string, compared
     * case-sensitively, so "PNG" and "png" are different subtypes.
     */
    public static final class Subtype {
        public final String value;

        public Subtype(String value) {
            this.value = value;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Subtype)) {
                return false;
            }
            Subtype inverse = (Subtype) obj;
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
}
