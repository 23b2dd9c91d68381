/*
 * Gathers the theme's helpers as static members: text styles built from plain values, the control
 * background, the Montserrat font family, the current color roles and a style with its color
 * cleared. The composable helpers read composition locals, so their results depend on the values
 * the enclosing composition provides. They can only run inside composable code. Two prebuilt
 * composable lambdas render the same fixed text nested in GrainCard and GrainNormal.
 */
package common.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import common.ui.resources.Res
import common.ui.resources.montserrat_bold
import common.ui.resources.montserrat_bold_italic
import common.ui.resources.montserrat_medium
import common.ui.resources.montserrat_medium_italic
import common.ui.resources.montserrat_regular
import common.ui.resources.montserrat_regular_italic
import common.ui.resources.montserrat_semi_bold
import common.ui.resources.montserrat_semi_bold_italic

import org.jetbrains.compose.resources.Font

/**
 * Has no instance members, so everything is reached through the companion, for example
 * PelvoviaTheme.getColors().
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

        // Controls placed inside a card use the surface color instead of the accent container.
        @JvmStatic
        @Composable
        fun getControlBackground(roles: PelvoviaColorRoles): Color =
            if (LocalPelvoviaUIContext.current.inCard) {
                roles.surface
            } else {
                roles.accentContainer
            }

        /**
         * Registers eight faces: four weights, each upright and italic. Compose picks the face
         * that matches the requested weight and style. Font here loads bundled resources and is
         * itself composable, which is why this function must be too.
         */
        @JvmStatic
        @Composable
        fun getMontserratFontFamily(): FontFamily = FontFamily(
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
        @NonRestartableComposable
        @Composable
        fun getColors(): PelvoviaColorRoles =
            LocalPelvoviaColors.current

        /**
         * The color built here matches Color.Unspecified, so isSpecified is false for it. When the
         * result is merged into another TextStyle, that style's color is kept, and every other
         * attribute of the input is preserved.
         */
        @JvmStatic
        fun getUnspecified(style: TextStyle): TextStyle = style.copy(
            color = Color(
                red = 0.0f,
                green = 0.0f,
                blue = 0.0f,
                alpha = 0.0f,
                colorSpace = ColorSpaces.Unspecified
            )
        )

        /**
         * Not tracked, so the block is built once under a fixed key and does not record its own
         * changes for recomposition.
         */
        @JvmField
        val lambda1: ComposableLambda = composableLambdaInstance(
            key = 1310312134,
            tracked = false,
            block = @Composable {
                GrainCard {
                    GrainNormal {
                        PelvoviaText1("Grain card content")
                    }
                }
            }
        )

        /**
         * Same content as lambda1 under a different key, so the two stay separate lambda
         * instances.
         */
        @JvmField
        val lambda2: ComposableLambda = composableLambdaInstance(
            key = 1393245800,
            tracked = false,
            block = @Composable {
                GrainCard {
                    GrainNormal {
                        PelvoviaText1("Grain card content")
                    }
                }
            }
        )
    }
}
