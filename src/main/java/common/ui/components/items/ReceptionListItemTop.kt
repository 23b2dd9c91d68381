/*
 * The header row of a reception record in a list, with its lazily built ReceptionListTopPart icon,
 * which lives in two file-level fields and is rebuilt when the AppColors.scheme instance changes.
 * (Moved out of com/mohamedrejeb/richeditor/ui/BasicRichText.kt, where R8 had merged it into the
 * rich-text library; BasicRichText left there is the library's own.)
 */
package common.ui.components.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import common.support.extensions.ToDotDate
import common.ui.components.custom.h2
import common.ui.components.custom.subtitle2Muted
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.littleStartPadding
import common.ui.utilities.extensions.littleTopPadding
import common.ui.utilities.extensions.smallStartPadding
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import ru.pelvovia.kmp.client.utilities.theme.colors.ClientColorScheme
import services.crm.reception.CrmReceptionRecordPayload

/**
 * Last built icon and the scheme instance it was built with; both are null until the first read.
 */
private var _ReceptionListTopPart: ImageVector? = null

private var _ReceptionListTopPartScheme: ClientColorScheme? = null

// Cached icon, rebuilt whenever the color scheme changes
private val ReceptionListTopPart: ImageVector
    get() {
        val cached = _ReceptionListTopPart
        // Identity check: any new scheme object forces a rebuild, even if its colors are equal to
        // the old ones.
        if (cached != null && _ReceptionListTopPartScheme === AppColors.scheme) {
            return cached
        }
        // Recorded before building; the finished vector goes into the cache through the also call
        // at the end.
        _ReceptionListTopPartScheme = AppColors.scheme
        return ImageVector.Builder(
            name = "ReceptionListTopPart",
            defaultWidth = 12.dp,
            defaultHeight = 14.dp,
            viewportWidth = 12f,
            viewportHeight = 14f,
        ).apply {
            group(
                clipPathData = PathData {
                    moveTo(0f, 0f)
                    horizontalLineToRelative(12f)
                    verticalLineToRelative(14f)
                    horizontalLineToRelative(-12f)
                    close()
                },
            ) {
                path(fill = SolidColor(AppColors.scheme.text)) {
                    // The path starts at (4, 2), and two half-circle arcs of radius 2 go to (8, 2)
                    // and back, giving a full circle centered at (6, 2).
                    moveTo(6f, 2f)
                    moveToRelative(-2f, 0f)
                    arcToRelative(2f, 2f, 0f, true, true, 4f, 0f)
                    arcToRelative(2f, 2f, 0f, true, true, -4f, 0f)
                }
                // EvenOdd makes the second subpath, the rounded rectangle from x 3 to 9 and y 10
                // to 12, cut a hole where it lies inside the first outline.
                path(
                    fill = SolidColor(AppColors.scheme.text),
                    pathFillType = PathFillType.EvenOdd,
                ) {
                    moveTo(6f, 5f)
                    curveTo(7.657f, 5f, 9f, 6.262f, 9f, 7.818f)
                    curveTo(9f, 7.882f, 8.998f, 7.943f, 8.993f, 8f)
                    horizontalLineTo(10f)
                    curveTo(10.001f, 8f, 10.001f, 8f, 10.002f, 8f)
                    horizontalLineTo(11f)
                    curveTo(11.552f, 8f, 12f, 8.448f, 12f, 9f)
                    curveTo(12f, 9.552f, 11.552f, 10f, 11f, 10f)
                    verticalLineTo(13f)
                    curveTo(11f, 13.552f, 10.552f, 14f, 10f, 14f)
                    horizontalLineTo(2f)
                    curveTo(1.448f, 14f, 1f, 13.552f, 1f, 13f)
                    lineTo(1f, 10f)
                    curveTo(0.448f, 10f, 0f, 9.552f, 0f, 9f)
                    curveTo(0f, 8.448f, 0.448f, 8f, 1f, 8f)
                    horizontalLineTo(1.998f)
                    curveTo(1.999f, 8f, 1.999f, 8f, 2f, 8f)
                    horizontalLineTo(3.007f)
                    curveTo(3.002f, 7.943f, 3f, 7.882f, 3f, 7.818f)
                    curveTo(3f, 6.262f, 4.343f, 5f, 6f, 5f)
                    close()
                    moveTo(3.998f, 10f)
                    curveTo(3.447f, 10.001f, 3f, 10.448f, 3f, 11f)
                    curveTo(3f, 11.552f, 3.448f, 12f, 4f, 12f)
                    horizontalLineTo(8f)
                    curveTo(8.552f, 12f, 9f, 11.552f, 9f, 11f)
                    curveTo(9f, 10.448f, 8.553f, 10.001f, 8.002f, 10f)
                    horizontalLineTo(3.998f)
                    close()
                }
            }
        }.build().also { _ReceptionListTopPart = it }
    }

/**
 * Emits a Row and then a Text with no enclosing container, so how the two are arranged depends on
 * the layout the caller places them in.
 */
@Composable
fun ReceptionListItemTop(
    payload: CrmReceptionRecordPayload,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Reading ReceptionListTopPart during composition rebuilds the icon if the color scheme
        // has changed since the last read.
        Image(
            imageVector = ReceptionListTopPart,
            contentDescription = null
        )
        Text(
            text = "№ ${payload.number}",
            modifier = Modifier.littleStartPadding(),
            style = pelvoviaTypography.h2,
        )
        // Takes all remaining width, pushing the reception status to the end of the row.
        Spacer(Modifier.weight(1f))
        ReceptionStatus(payload, Modifier.smallStartPadding())
    }

    Text(
        text = "от ${payload.createdAt.date.ToDotDate}",
        modifier = Modifier.littleTopPadding()
            .littleStartPadding()
            .padding(start = 12.dp),
        style = pelvoviaTypography.subtitle2Muted,
    )
}

/**
 * The reception's status as its label, at the end of the header row.
 */
@Composable
fun ReceptionStatus(payload: CrmReceptionRecordPayload, modifier: Modifier = Modifier) {
    Text(
        text = payload.status.translate,
        modifier = modifier,
        style = pelvoviaTypography.subtitle2Muted,
    )
}
