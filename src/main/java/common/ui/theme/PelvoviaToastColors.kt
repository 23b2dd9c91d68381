/*
 * Groups one ToastColors set per toast kind (normal, success, info, warning and error) into an
 * immutable holder, with a single shared Dark instance built once when the class loads.
 * Equality, hashing and toString (those of a data class) all walk the same five fields in
 * constructor order.
 */
package common.ui.theme

import androidx.compose.ui.graphics.Color

import common.ui.components.toast.ToastColors

/**
 * ToastColors declares no equals of its own, so two holders are equal only when they hold the
 * very same ToastColors objects.
 */
data class PelvoviaToastColors(
    val normal: ToastColors,
    val success: ToastColors,
    val info: ToastColors,
    val warning: ToastColors,
    val error: ToastColors,
) {
    companion object {
        // Arguments follow constructor order, so the first ToastColors becomes normal and the last
        // becomes error; each ToastColors is built from three packed color values (Color(ULong)).
        @JvmField
        val Dark = PelvoviaToastColors(
            ToastColors(Color((-62731377497341952L).toULong()), Color((-5085309997940736L).toULong()), Color((-56793903038201856L).toULong())),
            ToastColors(Color((-66659949723254784L).toULong()), Color((-54651723674812416L).toULong()), Color((-62954470983598080L).toULong())),
            ToastColors(Color((-68354133932900352L).toULong()), Color((-40328991290163200L).toULong()), Color((-67468752194633728L).toULong())),
            ToastColors(Color((-58511576423989248L).toULong()), Color((-59279138619392L).toULong()), Color((-47505447850082304L).toULong())),
            ToastColors(Color((-55430671828516864L).toULong()), Color((-117020678946816L).toULong()), Color((-39930770512412672L).toULong())),
        )
    }
}
