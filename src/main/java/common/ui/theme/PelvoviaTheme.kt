/*
 * Gathers the theme's helpers as static members: text styles built from plain values, the
 * Montserrat font family and the current color roles, typography, icons and dimensions; beside
 * them, the control background of a color set and a style with its color cleared. The composable
 * helpers read composition locals, so their results depend on the values the enclosing composition
 * provides. They can only run inside composable code. (The two prebuilt composable lambdas that
 * render a fixed text in GrainCard and GrainNormal are in PelvoviaThemeGrainLambdas.kt.)
 */
package common.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import client_multiplatform_app.composeapp.generated.resources.Res
import client_multiplatform_app.composeapp.generated.resources.montserrat_bold
import client_multiplatform_app.composeapp.generated.resources.montserrat_bold_italic
import client_multiplatform_app.composeapp.generated.resources.montserrat_medium
import client_multiplatform_app.composeapp.generated.resources.montserrat_medium_italic
import client_multiplatform_app.composeapp.generated.resources.montserrat_regular
import client_multiplatform_app.composeapp.generated.resources.montserrat_regular_italic
import client_multiplatform_app.composeapp.generated.resources.montserrat_semi_bold
import client_multiplatform_app.composeapp.generated.resources.montserrat_semi_bold_italic

import org.jetbrains.compose.resources.Font

/**
 * Has no instance members, so everything is reached through the companion, for example
 * PelvoviaTheme.colors.
 */
abstract class PelvoviaTheme {
    companion object {
        /**
         * size becomes sp and fontStyle is wrapped with FontStyle(Int), where Compose uses 0 for
         * Normal and 1 for Italic. For example, size 14 with fontStyle 1 gives 14.sp italic text.
         */
        @JvmStatic
        fun defaultStyle(
            color: Color,
            family: FontFamily,
            weight: FontWeight,
            size: Int,
            letterSpacing: TextUnit,
            fontStyle: Int
        ): TextStyle = TextStyle(
            color = color,
            fontSize = size.sp,
            fontWeight = weight,
            fontStyle = FontStyle(fontStyle),
            fontFamily = family,
            letterSpacing = letterSpacing
        )

        /**
         * Registers eight faces: four weights, each upright and italic. Compose picks the face
         * that matches the requested weight and style. Font here loads bundled resources and is
         * itself composable, which is why this getter must be too.
         */
        @JvmStatic
        val montserratFontFamily: FontFamily @Composable get() = FontFamily(
            Font(
                Res.font.montserrat_regular,
                weight = FontWeight.Normal
            ),
            Font(
                Res.font.montserrat_regular_italic,
                weight = FontWeight.Normal,
                style = FontStyle.Italic
            ),
            Font(
                Res.font.montserrat_medium,
                weight = FontWeight.Medium
            ),
            Font(
                Res.font.montserrat_medium_italic,
                weight = FontWeight.Medium,
                style = FontStyle.Italic
            ),
            Font(
                Res.font.montserrat_semi_bold,
                weight = FontWeight.SemiBold
            ),
            Font(
                Res.font.montserrat_semi_bold_italic,
                weight = FontWeight.SemiBold,
                style = FontStyle.Italic
            ),
            Font(
                Res.font.montserrat_bold,
                weight = FontWeight.Bold
            ),
            Font(
                Res.font.montserrat_bold_italic,
                weight = FontWeight.Bold,
                style = FontStyle.Italic
            )
        )

        /**
         * Only reads the nearest provided LocalPelvoviaColors value, so it needs no restart scope
         * of its own.
         */
        @JvmStatic
        val colors: PelvoviaColorRoles
            @NonRestartableComposable @Composable get() = LocalPelvoviaColors.current

        /** The text styles, icons and dimensions provided by the nearest PelvoviaTheme, read alike. */
        @JvmStatic
        val typography: PelvoviaTextStyles
            @NonRestartableComposable @Composable get() = LocalPelvoviaTypography.current

        @JvmStatic
        val icons: PelvoviaThemeIcons
            @NonRestartableComposable @Composable get() = LocalPelvoviaIcons.current

        @JvmStatic
        val dimens: PelvoviaDimens
            @NonRestartableComposable @Composable get() = LocalPelvoviaDimens.current
    }
}

// Controls placed inside a card use the surface color instead of the accent container.
val PelvoviaColorRoles.controlBackground: Color
    @Composable get() =
        if (LocalPelvoviaUIContext.current.inCard) {
            surface
        } else {
            accentContainer
        }

/**
 * The color set here is Color.Unspecified, so isSpecified is false for it. When the
 * result is merged into another TextStyle, that style's color is kept, and every other
 * attribute of the input is preserved.
 */
val TextStyle.unspecified: TextStyle
    get() = copy(
        color = Color.Unspecified
    )
