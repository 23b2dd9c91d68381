/*
 * Bundles sixteen Compose TextStyle values into one immutable object. The constructor takes them
 * from the largest bold style down to the regular ones. equals, hashCode and toString all walk
 * that same parameter order, ending with regular12, rather than the order in which the fields are
 * declared.
 */
package common.ui.theme;

import androidx.compose.ui.text.TextStyle;

// класс PelvoviaTextStyles — стили текста темы; equals/hashCode/toString как у Kotlin data class
public final class PelvoviaTextStyles {

    /**
     * The fields are declared sorted by name, which differs from the constructor order. When
     * building an instance, go by parameter names rather than field position.
     */
    public final TextStyle bold10;

    public final TextStyle bold14;

    public final TextStyle bold16;

    public final TextStyle bold18;

    public final TextStyle bold20;

    public final TextStyle bold24;

    public final TextStyle medium10;

    public final TextStyle medium12;

    public final TextStyle medium14;

    public final TextStyle medium16;

    public final TextStyle mediumItalic10;

    public final TextStyle regular12;

    public final TextStyle regular14;

    public final TextStyle semiBold12;

    public final TextStyle semiBold14;

    public final TextStyle semiBold16;

    /**
     * The same reference short-circuits to true, and null or another type gives false. Otherwise
     * each style is compared with TextStyle.equals, stopping at the first mismatch. Two instances
     * are equal only when all sixteen styles match.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PelvoviaTextStyles)) {
            return false;
        }
        PelvoviaTextStyles pelvoviaTextStyles = (PelvoviaTextStyles) other;
        return this.bold24.equals(pelvoviaTextStyles.bold24) && this.bold20.equals(pelvoviaTextStyles.bold20) && this.bold18.equals(pelvoviaTextStyles.bold18) && this.bold16.equals(pelvoviaTextStyles.bold16) && this.bold14.equals(pelvoviaTextStyles.bold14) && this.bold10.equals(pelvoviaTextStyles.bold10) && this.semiBold16.equals(pelvoviaTextStyles.semiBold16) && this.semiBold14.equals(pelvoviaTextStyles.semiBold14) && this.semiBold12.equals(pelvoviaTextStyles.semiBold12) && this.medium16.equals(pelvoviaTextStyles.medium16) && this.medium14.equals(pelvoviaTextStyles.medium14) && this.medium12.equals(pelvoviaTextStyles.medium12) && this.medium10.equals(pelvoviaTextStyles.medium10) && this.mediumItalic10.equals(pelvoviaTextStyles.mediumItalic10) && this.regular14.equals(pelvoviaTextStyles.regular14) && this.regular12.equals(pelvoviaTextStyles.regular12);
    }

    /**
     * Combines the sixteen style hashes with a multiply-by-31 chain in the order equals uses. With
     * style hashes 2 and 7 for bold24 and bold20, result becomes 2 * 31 + 7 = 69 after two steps.
     * Every field must be non-null, since each one is dereferenced here and in equals.
     */
    @Override
    public final int hashCode() {
        int result = this.bold24.hashCode();
        result = result * 31 + this.bold20.hashCode();
        result = result * 31 + this.bold18.hashCode();
        result = result * 31 + this.bold16.hashCode();
        result = result * 31 + this.bold14.hashCode();
        result = result * 31 + this.bold10.hashCode();
        result = result * 31 + this.semiBold16.hashCode();
        result = result * 31 + this.semiBold14.hashCode();
        result = result * 31 + this.semiBold12.hashCode();
        result = result * 31 + this.medium16.hashCode();
        result = result * 31 + this.medium14.hashCode();
        result = result * 31 + this.medium12.hashCode();
        result = result * 31 + this.medium10.hashCode();
        result = result * 31 + this.mediumItalic10.hashCode();
        result = result * 31 + this.regular14.hashCode();
        return result * 31 + this.regular12.hashCode();
    }

    /**
     * Concatenates each style's own toString in the same order, so the text follows the
     * constructor's argument list.
     */
    @Override
    public final String toString() {
        return "PelvoviaTextStyles(bold24=" + this.bold24 + ", bold20=" + this.bold20 + ", bold18=" + this.bold18 + ", bold16=" + this.bold16 + ", bold14=" + this.bold14 + ", bold10=" + this.bold10 + ", semiBold16=" + this.semiBold16 + ", semiBold14=" + this.semiBold14 + ", semiBold12=" + this.semiBold12 + ", medium16=" + this.medium16 + ", medium14=" + this.medium14 + ", medium12=" + this.medium12 + ", medium10=" + this.medium10 + ", mediumItalic10=" + this.mediumItalic10 + ", regular14=" + this.regular14 + ", regular12=" + this.regular12 + ")";
    }

    /**
     * Stores each argument reference as given, with no null checks. The fields are final, so the
     * set of styles never changes after this point.
     */
    public PelvoviaTextStyles(TextStyle bold24, TextStyle bold20, TextStyle bold18, TextStyle bold16, TextStyle bold14, TextStyle bold10, TextStyle semiBold16, TextStyle semiBold14, TextStyle semiBold12, TextStyle medium16, TextStyle medium14, TextStyle medium12, TextStyle medium10, TextStyle mediumItalic10, TextStyle regular14, TextStyle regular12) {
        this.bold24 = bold24;
        this.bold20 = bold20;
        this.bold18 = bold18;
        this.bold16 = bold16;
        this.bold14 = bold14;
        this.bold10 = bold10;
        this.semiBold16 = semiBold16;
        this.semiBold14 = semiBold14;
        this.semiBold12 = semiBold12;
        this.medium16 = medium16;
        this.medium14 = medium14;
        this.medium12 = medium12;
        this.medium10 = medium10;
        this.mediumItalic10 = mediumItalic10;
        this.regular14 = regular14;
        this.regular12 = regular12;
    }
}
