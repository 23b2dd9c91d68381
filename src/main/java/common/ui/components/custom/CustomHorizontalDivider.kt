/*
 * Supplies a themed horizontal divider and a family of text styles attached as extension
 * properties on PelvoviaTextStyles. A few base getters each build a complete TextStyle from a
 * Montserrat resource font, a size, a line height and the scheme's text color. The variants copy a
 * base and replace only the color, so edits to a base's size, font or line height carry into every
 * variant copied from it. The two TextStyle extensions at the end recolor any style the same way.
 */
package common.ui.components.custom

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import client_multiplatform_app.composeapp.generated.resources.Res
import client_multiplatform_app.composeapp.generated.resources.montserrat_bold
import client_multiplatform_app.composeapp.generated.resources.montserrat_medium
import client_multiplatform_app.composeapp.generated.resources.montserrat_semi_bold

import common.ui.theme.PelvoviaTextStyles
import common.ui.theme.LocalPelvoviaColors

import org.jetbrains.compose.resources.Font

import ru.pelvovia.kmp.client.utilities.theme.AppColors

/**
 * Wraps Material3 HorizontalDivider and adds only a default color. That color is the track entry
 * of LocalPelvoviaColors, resolved at the call site, so it follows whatever colors the enclosing
 * composition provides. Passing color overrides it.
 */
@Composable
fun CustomHorizontalDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = 1.dp,
    color: Color = LocalPelvoviaColors.current.track,
) {
    HorizontalDivider(
        modifier = modifier,
        thickness = thickness,
        color = color,
    )
}

/**
 * caption's line height equals its font size, 10sp on 10sp, so wrapped lines get no extra leading.
 * captionMuted and captionWhite are copies of it.
 */
val PelvoviaTextStyles.caption: TextStyle
    /**
     * The getter must be composable because Font(Res.font...) from Compose resources is a
     * composable call. Each read also builds a new FontFamily.
     */
    @Composable get() =
        TextStyle(
            color = AppColors.scheme.text,
            fontSize = 10.sp,
            fontFamily = FontFamily(Font(Res.font.montserrat_medium)),
            lineHeight = 10.sp,
        )

val PelvoviaTextStyles.captionMuted: TextStyle
    @Composable get() = caption.copy(color = AppColors.scheme.textMuted)

val PelvoviaTextStyles.captionWhite: TextStyle
    @Composable get() {
        // The color scheme is read even though the color is fixed to white.
        AppColors.scheme
        return caption.copy(color = Color.White)
    }

/**
 * cost uses the bold face at 18sp with a 20sp line height, a tighter ratio than h1's 20sp on 28sp.
 */
val PelvoviaTextStyles.cost: TextStyle
    @Composable get() =
        TextStyle(
            color = AppColors.scheme.text,
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(Res.font.montserrat_bold)),
            lineHeight = 20.sp,
        )

val PelvoviaTextStyles.h1: TextStyle
    @Composable get() =
        TextStyle(
            color = AppColors.scheme.text,
            fontSize = 20.sp,
            fontFamily = FontFamily(Font(Res.font.montserrat_bold)),
            lineHeight = 28.sp,
        )

val PelvoviaTextStyles.h2: TextStyle
    @Composable get() =
        TextStyle(
            color = AppColors.scheme.text,
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(Res.font.montserrat_bold)),
            lineHeight = 20.sp,
        )

val PelvoviaTextStyles.h2White: TextStyle
    /**
     * h2White keeps h2's 16sp bold face and 20sp line height and fixes the color to white, so it
     * does not change with the scheme.
     */
    @Composable get() {
        AppColors.scheme
        return h2.copy(color = Color.White)
    }

/**
 * h3 matches paragraph's 14sp size but uses the semi-bold face and an 18sp line height.
 */
val PelvoviaTextStyles.h3: TextStyle
    @Composable get() =
        TextStyle(
            color = AppColors.scheme.text,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(Res.font.montserrat_semi_bold)),
            lineHeight = 18.sp,
        )

val PelvoviaTextStyles.h3Brand: TextStyle
    @Composable get() = h3.copy(color = AppColors.scheme.brandText)

val PelvoviaTextStyles.h3Negative: TextStyle
    @Composable get() = h3.copy(color = AppColors.scheme.negative)

val PelvoviaTextStyles.h3Placeholder: TextStyle
    @Composable get() = h3.copy(color = AppColors.scheme.placeholder)

val PelvoviaTextStyles.h3White: TextStyle
    @Composable get() {
        AppColors.scheme
        return h3.copy(color = Color.White)
    }

/**
 * paragraph and paragraphSmallLineHeight share the 14sp medium face and differ only in line
 * height, 24sp versus 18sp. The latter is its own full TextStyle rather than a copy, so editing
 * paragraph leaves it unchanged.
 */
val PelvoviaTextStyles.paragraph: TextStyle
    @Composable get() =
        TextStyle(
            color = AppColors.scheme.text,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(Res.font.montserrat_medium)),
            lineHeight = 24.sp,
        )

val PelvoviaTextStyles.paragraphBrand: TextStyle
    @Composable get() = paragraph.copy(color = AppColors.scheme.brandText)

val PelvoviaTextStyles.paragraphDanger: TextStyle
    @Composable get() = paragraph.copy(color = AppColors.scheme.dangerText)

val PelvoviaTextStyles.paragraphMuted: TextStyle
    @Composable get() = paragraph.copy(color = AppColors.scheme.textMuted)

val PelvoviaTextStyles.paragraphPlaceholder: TextStyle
    @Composable get() = paragraph.copy(color = AppColors.scheme.placeholder)

val PelvoviaTextStyles.paragraphSmallLineHeight: TextStyle
    @Composable get() =
        TextStyle(
            color = AppColors.scheme.text,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(Res.font.montserrat_medium)),
            lineHeight = 18.sp,
        )

/**
 * subtitle and subtitle2 are both 12sp on 16sp and differ only in weight: semi-bold versus medium.
 * Each has its own set of colored copies below.
 */
val PelvoviaTextStyles.subtitle: TextStyle
    @Composable get() =
        TextStyle(
            color = AppColors.scheme.text,
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(Res.font.montserrat_semi_bold)),
            lineHeight = 16.sp,
        )

val PelvoviaTextStyles.subtitle2: TextStyle
    @Composable get() =
        TextStyle(
            color = AppColors.scheme.text,
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(Res.font.montserrat_medium)),
            lineHeight = 16.sp,
        )

val PelvoviaTextStyles.subtitle2Brand: TextStyle
    @Composable get() = subtitle2.copy(color = AppColors.scheme.brandText)

val PelvoviaTextStyles.subtitle2Muted: TextStyle
    @Composable get() = subtitle2.copy(color = AppColors.scheme.textMuted)

val PelvoviaTextStyles.subtitle2Placeholder: TextStyle
    @Composable get() = subtitle2.copy(color = AppColors.scheme.placeholder)

val PelvoviaTextStyles.subtitle2Secondary: TextStyle
    @Composable get() = subtitle2.copy(color = AppColors.scheme.textSecondary)

val PelvoviaTextStyles.subtitleBrand: TextStyle
    @Composable get() = subtitle.copy(color = AppColors.scheme.brandText)

val PelvoviaTextStyles.subtitleDanger: TextStyle
    @Composable get() = subtitle.copy(color = AppColors.scheme.dangerText)

val PelvoviaTextStyles.subtitleMuted: TextStyle
    @Composable get() = subtitle.copy(color = AppColors.scheme.textMuted)

/**
 * These extensions work on any TextStyle. They keep the receiver's font, size and line height and
 * replace only the color. For example, paragraph.TextMuted yields the same style as
 * paragraphMuted.
 */
val TextStyle.white: TextStyle
    get() {
        AppColors.scheme
        return copy(color = Color.White)
    }

val TextStyle.textMuted: TextStyle get() = copy(color = AppColors.scheme.textMuted)

val TextStyle.textSecondary: TextStyle get() = copy(color = AppColors.scheme.textSecondary)
