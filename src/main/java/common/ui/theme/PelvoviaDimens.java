/*
 * Describes a fixed set of eight spacing values, 5 to 40 dp in steps of 5. The class has no
 * fields, so these values exist only as literals inside equals, hashCode and toString.
 */
package common.ui.theme;

import androidx.compose.ui.unit.Dp;

// класс PelvoviaDimens — отступы темы; все значения постоянны, поэтому equals/hashCode/toString работают с константами
public final class PelvoviaDimens {
    /**
     * Both sides compare only the same literals, so every PelvoviaDimens equals every other one.
     * Only null or a different type returns false.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PelvoviaDimens)) {
            return false;
        }
        return Dp.equals_impl0(5.0f, 5.0f) && Dp.equals_impl0(10.0f, 10.0f) && Dp.equals_impl0(15.0f, 15.0f) && Dp.equals_impl0(20.0f, 20.0f) && Dp.equals_impl0(25.0f, 25.0f) && Dp.equals_impl0(30.0f, 30.0f) && Dp.equals_impl0(35.0f, 35.0f) && Dp.equals_impl0(40.0f, 40.0f);
    }

    /**
     * Hashes the same literals every time, so all instances share one hash, which keeps hashCode
     * consistent with equals.
     */
    @Override
    public final int hashCode() {
        int result = Float.hashCode(5.0f);
        result = result * 31 + Float.hashCode(10.0f);
        result = result * 31 + Float.hashCode(15.0f);
        result = result * 31 + Float.hashCode(20.0f);
        result = result * 31 + Float.hashCode(25.0f);
        result = result * 31 + Float.hashCode(30.0f);
        result = result * 31 + Float.hashCode(35.0f);
        return result * 31 + Float.hashCode(40.0f);
    }

    @Override
    public final String toString() {
        return "PelvoviaDimens(little=" + Dp.toString_impl(5.0f) + ", small=" + Dp.toString_impl(10.0f) + ", medium=" + Dp.toString_impl(15.0f) + ", default=" + Dp.toString_impl(20.0f) + ", big=" + Dp.toString_impl(25.0f) + ", biggest=" + Dp.toString_impl(30.0f) + ", large=" + Dp.toString_impl(35.0f) + ", largest=" + Dp.toString_impl(40.0f) + ")";
    }
}
