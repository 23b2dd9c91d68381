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
 * Caption's line height equals its font size, 10sp on 10sp, so wrapped lines get no extra leading.
 * CaptionMuted and CaptionWhite are copies of it.
 */
val PelvoviaTextStyles.Caption: TextStyle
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

val PelvoviaTextStyles.CaptionMuted: TextStyle
    @Composable get() = Caption.copy(color = AppColors.scheme.textMuted)

val PelvoviaTextStyles.CaptionWhite: TextStyle
    @Composable get() {
        // The color scheme is read even though the color is fixed to white.
        AppColors.scheme
        return Caption.copy(color = Color.White)
    }

/**
 * Cost uses the bold face at 18sp with a 20sp line height, a tighter ratio than H1's 20sp on 28sp.
 */
val PelvoviaTextStyles.Cost: TextStyle
    @Composable get() =
        TextStyle(
            color = AppColors.scheme.text,
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(Res.font.montserrat_bold)),
            lineHeight = 20.sp,
        )

val PelvoviaTextStyles.H1: TextStyle
    @Composable get() =
        TextStyle(
            color = AppColors.scheme.text,
            fontSize = 20.sp,
            fontFamily = FontFamily(Font(Res.font.montserrat_bold)),
            lineHeight = 28.sp,
        )

val PelvoviaTextStyles.H2: TextStyle
    @Composable get() =
        TextStyle(
            color = AppColors.scheme.text,
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(Res.font.montserrat_bold)),
            lineHeight = 20.sp,
        )

val PelvoviaTextStyles.H2White: TextStyle
    /**
     * H2White keeps H2's 16sp bold face and 20sp line height and fixes the color to white, so it
     * does not change with the scheme.
     */
    @Composable get() {
        AppColors.scheme
        return H2.copy(color = Color.White)
    }

/**
 * H3 matches Paragraph's 14sp size but uses the semi-bold face and an 18sp line height.
 */
val PelvoviaTextStyles.H3: TextStyle
    @Composable get() =
        TextStyle(
            color = AppColors.scheme.text,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(Res.font.montserrat_semi_bold)),
            lineHeight = 18.sp,
        )

val PelvoviaTextStyles.H3Brand: TextStyle
    @Composable get() = H3.copy(color = AppColors.scheme.brandText)

val PelvoviaTextStyles.H3Negative: TextStyle
    @Composable get() = H3.copy(color = AppColors.scheme.negative)

val PelvoviaTextStyles.H3Placeholder: TextStyle
    @Composable get() = H3.copy(color = AppColors.scheme.placeholder)

val PelvoviaTextStyles.H3White: TextStyle
    @Composable get() {
        AppColors.scheme
        return H3.copy(color = Color.White)
    }

/**
 * Paragraph and ParagraphSmallLineHeight share the 14sp medium face and differ only in line
 * height, 24sp versus 18sp. The latter is its own full TextStyle rather than a copy, so editing
 * Paragraph leaves it unchanged.
 */
val PelvoviaTextStyles.Paragraph: TextStyle
    @Composable get() =
        TextStyle(
            color = AppColors.scheme.text,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(Res.font.montserrat_medium)),
            lineHeight = 24.sp,
        )

val PelvoviaTextStyles.ParagraphBrand: TextStyle
    @Composable get() = Paragraph.copy(color = AppColors.scheme.brandText)

val PelvoviaTextStyles.ParagraphDanger: TextStyle
    @Composable get() = Paragraph.copy(color = AppColors.scheme.dangerText)

val PelvoviaTextStyles.ParagraphMuted: TextStyle
    @Composable get() = Paragraph.copy(color = AppColors.scheme.textMuted)

val PelvoviaTextStyles.ParagraphPlaceholder: TextStyle
    @Composable get() = Paragraph.copy(color = AppColors.scheme.placeholder)

val PelvoviaTextStyles.ParagraphSmallLineHeight: TextStyle
    @Composable get() =
        TextStyle(
            color = AppColors.scheme.text,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(Res.font.montserrat_medium)),
            lineHeight = 18.sp,
        )

/**
 * Subtitle and Subtitle2 are both 12sp on 16sp and differ only in weight: semi-bold versus medium.
 * Each has its own set of colored copies below.
 */
val PelvoviaTextStyles.Subtitle: TextStyle
    @Composable get() =
        TextStyle(
            color = AppColors.scheme.text,
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(Res.font.montserrat_semi_bold)),
            lineHeight = 16.sp,
        )

val PelvoviaTextStyles.Subtitle2: TextStyle
    @Composable get() =
        TextStyle(
            color = AppColors.scheme.text,
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(Res.font.montserrat_medium)),
            lineHeight = 16.sp,
        )

val PelvoviaTextStyles.Subtitle2Brand: TextStyle
    @Composable get() = Subtitle2.copy(color = AppColors.scheme.brandText)

val PelvoviaTextStyles.Subtitle2Muted: TextStyle
    @Composable get() = Subtitle2.copy(color = AppColors.scheme.textMuted)

val PelvoviaTextStyles.Subtitle2Placeholder: TextStyle
    @Composable get() = Subtitle2.copy(color = AppColors.scheme.placeholder)

val PelvoviaTextStyles.Subtitle2Secondary: TextStyle
    @Composable get() = Subtitle2.copy(color = AppColors.scheme.textSecondary)

val PelvoviaTextStyles.SubtitleBrand: TextStyle
    @Composable get() = Subtitle.copy(color = AppColors.scheme.brandText)

val PelvoviaTextStyles.SubtitleDanger: TextStyle
    @Composable get() = Subtitle.copy(color = AppColors.scheme.dangerText)

val PelvoviaTextStyles.SubtitleMuted: TextStyle
    @Composable get() = Subtitle.copy(color = AppColors.scheme.textMuted)

/**
 * These extensions work on any TextStyle. They keep the receiver's font, size and line height and
 * replace only the color. For example, Paragraph.TextMuted yields the same style as
 * ParagraphMuted.
 */
val TextStyle.White: TextStyle
    get() {
        AppColors.scheme
        return copy(color = Color.White)
    }

val TextStyle.TextMuted: TextStyle get() = copy(color = AppColors.scheme.textMuted)

val TextStyle.TextSecondary: TextStyle get() = copy(color = AppColors.scheme.textSecondary)
