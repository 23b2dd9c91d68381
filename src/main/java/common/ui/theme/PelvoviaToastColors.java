/*
 * Groups one ToastColors set per toast kind (normal, success, info, warning and error) into an
 * immutable holder, with a single shared Dark instance built once in the static initializer.
 * Equality, hashing and toString all walk the same five fields in constructor order.
 */
package common.ui.theme;

import common.ui.components.toast.ToastColors;

public final class PelvoviaToastColors {
    public static final PelvoviaToastColors Dark;

    static {
        // Arguments follow constructor order, so the first ToastColors becomes normal and the last
        // becomes error; each ToastColors is built from three long values.
        Dark = new PelvoviaToastColors(
                new ToastColors(-62731377497341952L, -5085309997940736L, -56793903038201856L),
                new ToastColors(-66659949723254784L, -54651723674812416L, -62954470983598080L),
                new ToastColors(-68354133932900352L, -40328991290163200L, -67468752194633728L),
                new ToastColors(-58511576423989248L, -59279138619392L, -47505447850082304L),
                new ToastColors(-55430671828516864L, -117020678946816L, -39930770512412672L));
    }

    public final ToastColors normal;
    public final ToastColors success;
    public final ToastColors info;
    public final ToastColors warning;
    public final ToastColors error;

    public PelvoviaToastColors(ToastColors normal, ToastColors success, ToastColors info, ToastColors warning, ToastColors error) {
        this.normal = normal;
        this.success = success;
        this.info = info;
        this.warning = warning;
        this.error = error;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PelvoviaToastColors)) return false;
        PelvoviaToastColors colors = (PelvoviaToastColors) other;
        // Fields are compared with != on references rather than equals, so two holders are equal
        // only when they hold the very same ToastColors objects.
        if (this.normal != colors.normal) return false;
        if (this.success != colors.success) return false;
        if (this.info != colors.info) return false;
        if (this.warning != colors.warning) return false;
        return this.error == colors.error;
    }

    /**
     * Folds each field's hashCode as (((normal*31 + success)*31 + info)*31 + warning)*31 + error;
     * a null field throws NullPointerException here even though the constructor accepts it.
     */
    public final int hashCode() { return this.error.hashCode() + ((this.warning.hashCode() + ((this.info.hashCode() + ((this.success.hashCode() + (this.normal.hashCode() * 31)) * 31)) * 31)) * 31); }

    public final String toString() {
        return "PelvoviaToastColors(normal=" + this.normal + ", success=" + this.success + ", info=" + this.info + ", warning=" + this.warning + ", error=" + this.error + ")";
    }
}
