/*
 * Adds a check for whether an annotated string carries link annotations; it reads only the
 * string's annotations and its text length. This is Compose foundation's own code, which R8 had
 * merged into a Ktor class (the app's ticket empty-list illustration merged here moved to
 * common/ui/components/illustrations/TicketListEmptyStub.kt).
 */
package io.ktor.http.cio

import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.intersect
import androidx.compose.ui.unit.dp

import common.ui.components.custom.pelvoviaColors

import ru.pelvovia.kmp.client.utilities.theme.colors.ClientColorScheme

/**
 * Returns true when at least one link annotation overlaps the full text range 0 until the text
 * length. Other annotation kinds are ignored. For text "abc" (length 3) with a link covering 1
 * until 2, the ranges 0..3 and 1..2 overlap, so the result is true.
 */
internal fun AnnotatedString.hasLinks(): Boolean {
    // The safe call on `annotations` together with `?: false` makes a null list return false. An
    // empty list also returns false, because `any` finds no match. The length is read once,
    // outside the lambda.
    val length = this.text.length; return this.annotations?.any {
        // The type check comes first, so the range test runs only for link annotations. The
        // overlap test uses the library's `intersect` helper, which takes the whole-text range
        // first and the annotation's start and end second.
        it.item is LinkAnnotation && intersect(
            0,
            length,
            it.start,
            it.end,
        )
    } ?: false
}
