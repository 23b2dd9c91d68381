/*
 * Builds the app theme: it wraps content in MaterialTheme with the given color scheme and a
 * Typography whose fifteen base styles use Montserrat. Inside that, it publishes the app's own
 * color roles, shapes, dimensions, icons and two style sets through static composition locals. The
 * accessors read those locals back, so they must run inside PelvoviaTheme's content to see the
 * supplied values. Outside it, shapes, dimensions and icons fall back to the default instances
 * built by the local factories; colors, text styles and component styles have no defaults, so
 * reading them there fails.
 */
package common.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * With staticCompositionLocalOf, a newly provided value recomposes the whole subtree under the
 * provider instead of only the readers.
 */
val LocalPelvoviaColors = staticCompositionLocalOf<PelvoviaColorRoles> { error("No PelvoviaColorRoles provided: use PelvoviaTheme") }
val LocalPelvoviaTypography = staticCompositionLocalOf<PelvoviaTextStyles> { error("No PelvoviaTextStyles provided: use PelvoviaTheme") }
val LocalPelvoviaStyles = staticCompositionLocalOf<PelvoviaStyles> { error("No PelvoviaStyles provided: use PelvoviaTheme") }
val LocalPelvoviaShapes = staticCompositionLocalOf { PelvoviaShapes() }
val LocalPelvoviaDimens = staticCompositionLocalOf { PelvoviaDimens() }
val LocalPelvoviaIcons = staticCompositionLocalOf { PelvoviaThemeIcons() }

/**
 * The opt-in is needed because the emphasized typography parameters belong to the experimental
 * Material 3 expressive API.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun PelvoviaTheme(
    roles: PelvoviaColorRoles,
    scheme: ColorScheme,
    shapes: PelvoviaShapes = PelvoviaShapes(),
    dimens: PelvoviaDimens = PelvoviaDimens(),
    icons: PelvoviaThemeIcons,
    styles: PelvoviaTextStyles,
    pelvoviaStyles: PelvoviaStyles,
    content: @Composable () -> Unit,
) {
    val montserrat = PelvoviaTheme.montserratFontFamily

    // Material's default Typography is the source; copy changes only fontFamily, so sizes, weights
    // and line heights stay Material's.
    val base = Typography()
    // Montserrat on the base styles; the emphasized styles keep the Material defaults
    val typographyWithLang = Typography(
        displayLarge = base.displayLarge.copy(fontFamily = montserrat),
        displayMedium = base.displayMedium.copy(fontFamily = montserrat),
        displaySmall = base.displaySmall.copy(fontFamily = montserrat),
        headlineLarge = base.headlineLarge.copy(fontFamily = montserrat),
        headlineMedium = base.headlineMedium.copy(fontFamily = montserrat),
        headlineSmall = base.headlineSmall.copy(fontFamily = montserrat),
        titleLarge = base.titleLarge.copy(fontFamily = montserrat),
        titleMedium = base.titleMedium.copy(fontFamily = montserrat),
        titleSmall = base.titleSmall.copy(fontFamily = montserrat),
        bodyLarge = base.bodyLarge.copy(fontFamily = montserrat),
        bodyMedium = base.bodyMedium.copy(fontFamily = montserrat),
        bodySmall = base.bodySmall.copy(fontFamily = montserrat),
        labelLarge = base.labelLarge.copy(fontFamily = montserrat),
        labelMedium = base.labelMedium.copy(fontFamily = montserrat),
        labelSmall = base.labelSmall.copy(fontFamily = montserrat),
        displayLargeEmphasized = base.displayLargeEmphasized,
        displayMediumEmphasized = base.displayMediumEmphasized,
        displaySmallEmphasized = base.displaySmallEmphasized,
        headlineLargeEmphasized = base.headlineLargeEmphasized,
        headlineMediumEmphasized = base.headlineMediumEmphasized,
        headlineSmallEmphasized = base.headlineSmallEmphasized,
        titleLargeEmphasized = base.titleLargeEmphasized,
        titleMediumEmphasized = base.titleMediumEmphasized,
        titleSmallEmphasized = base.titleSmallEmphasized,
        bodyLargeEmphasized = base.bodyLargeEmphasized,
        bodyMediumEmphasized = base.bodyMediumEmphasized,
        bodySmallEmphasized = base.bodySmallEmphasized,
        labelLargeEmphasized = base.labelLargeEmphasized,
        labelMediumEmphasized = base.labelMediumEmphasized,
        labelSmallEmphasized = base.labelSmallEmphasized,
    )

    // MaterialTheme sits outermost, so components in content see both the Material scheme and
    // typography and the Pelvovia locals.
    MaterialTheme(
        colorScheme = scheme,
        typography = typographyWithLang,
    ) {
        // All six locals are set in one provider, so content sees a consistent set supplied by
        // this call; shapes and dimens fall back to their defaults when omitted.
        CompositionLocalProvider(
            LocalPelvoviaColors provides roles,
            LocalPelvoviaShapes provides shapes,
            LocalPelvoviaDimens provides dimens,
            LocalPelvoviaIcons provides icons,
            LocalPelvoviaTypography provides styles,
            LocalPelvoviaStyles provides pelvoviaStyles,
        ) {
            content()
        }
    }
}

/**
 * Reads the dimensions provided by the nearest PelvoviaTheme, or a default PelvoviaDimens when
 * none is above.
 */
val pelvoviaDimen: PelvoviaDimens
    @Composable get() = LocalPelvoviaDimens.current

val pelvoviaShape: PelvoviaShapes
    @Composable get() = LocalPelvoviaShapes.current

val pelvoviaTypography: PelvoviaTextStyles
    @Composable get() = LocalPelvoviaTypography.current
