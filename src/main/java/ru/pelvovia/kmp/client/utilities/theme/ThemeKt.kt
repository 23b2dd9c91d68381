/*
 * Assembles the client app's theme, along with the custom vector icons it uses. AppTheme reads the active scheme from AppColors and derives color roles and a Material
 * color scheme from it, both remembered per scheme instance. It then builds text styles and a base
 * set of component styles, builds the final styles partly by copying fields out of that base set,
 * and hands everything to PelvoviaTheme around the content. The icon getters keep built vectors in
 * file-level variables, and those whose fill comes from the scheme also record which scheme
 * instance they were built for and rebuild when AppColors.scheme refers to another instance.
 * (WordDocumentContent, which R8 merged into this file too, is in WordDocumentContent.kt.)
 */
package ru.pelvovia.kmp.client.utilities.theme

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import common.ui.components.bars.PelvoviaBottomBarStyle
import common.ui.components.bars.PelvoviaTopBarStyle
import common.ui.components.bars.PelvoviaTopMenuStyle
import common.ui.components.dialog.PelvoviaDialogStyle
import common.ui.components.form.PelvoviaCheckboxStyle
import common.ui.components.form.PelvoviaFieldStyle
import common.ui.components.custom.SystemAppearance
import common.ui.components.custom.caption
import common.ui.components.custom.captionMuted
import common.ui.components.custom.captionWhite
import common.ui.components.custom.h3
import common.ui.components.custom.h3Placeholder
import common.ui.components.custom.h3White
import common.ui.components.custom.paragraph
import common.ui.components.custom.paragraphBrand
import common.ui.components.custom.paragraphPlaceholder
import common.ui.components.custom.subtitle
import common.ui.components.custom.subtitle2Muted
import common.ui.components.custom.subtitle2Placeholder
import common.ui.components.custom.subtitleMuted
import common.ui.components.form.buttons.Arrow
import common.ui.components.form.buttons.PelvoviaAddButtonStyle
import common.ui.components.form.buttons.PelvoviaButtonColors
import common.ui.components.form.buttons.PelvoviaButtonStyle
import common.ui.components.form.buttons.PelvoviaLinkButtonStyle
import common.ui.components.form.picker.StorageFilePickerIcons
import common.ui.components.form.picker.StorageFilePickerStyle
import common.ui.components.sheet.PelvoviaSheetStyle
import common.ui.components.toast.ToastColors
import common.ui.theme.PelvoviaColorRoles
import common.ui.theme.PelvoviaShapes
import common.ui.theme.PelvoviaStyles
import common.ui.theme.PelvoviaSwitchStyle
import common.ui.theme.PelvoviaTextStyles
import common.ui.theme.PelvoviaTheme
import common.ui.theme.PelvoviaThemeIcons
import common.ui.theme.PelvoviaToastColors
import common.ui.theme.icons.Calendar
import common.ui.theme.icons.Clock
import common.ui.theme.icons.VisibilityLock
import common.ui.theme.icons.VisibilityVisible
import common.ui.theme.pelvoviaShape
import common.ui.theme.unspecified
import ru.pelvovia.kmp.client.utilities.theme.colors.ClientColorScheme
import ru.pelvovia.kmp.client.utilities.theme.colors.RadixDark

/**
 * App-level theme provider.
 *
 * Builds color roles, text styles, the Material color scheme and component
 * styles from [AppColors.scheme] and wraps the content in [PelvoviaTheme].
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Every scheme-dependent value below follows this one instance: colorRoles and
    // materialColorScheme are remembered with it as key, so they are recomputed only when a
    // different scheme object is supplied, while the style overrides read AppColors.scheme
    // directly on each composition.
    val scheme = AppColors.scheme
    // Chooses between the two role sets and between darkColorScheme and lightColorScheme, and is
    // also passed to SystemAppearance.
    val isDark = scheme.isDark

    // Color roles derived from the active client scheme
    val colorRoles = remember(scheme) {
        // PelvoviaColorRoles takes its arguments by position, so swapping two entries silently
        // moves a color to another role. This light set is constructed on every recomputation,
        // even when the dark set is the one returned.
        val lightRoles = PelvoviaColorRoles(
            scheme.text,
            scheme.textSecondary,
            scheme.textMuted,
            scheme.placeholder,
            scheme.textMuted,
            scheme.surface,
            scheme.topBar,
            Color.White,
            scheme.brandText,
            scheme.brandContainer,
            scheme.brandText,
            scheme.brandBorder,
            scheme.brand,
            scheme.brandStrong,
            scheme.brandBorder,
            Color.White,
            scheme.brandText,
            scheme.brandContainer,
            scheme.brandText,
            scheme.dangerText,
            scheme.danger,
            scheme.dangerMuted,
            scheme.danger,
            scheme.background,
            Color(0xFFF0F2F5),
            Color(0xFFADB5B9),
            Color(0xFFBAC3CF),
            Color(0xFFB5DFE9),
            Color(0xFFC0DEE3),
            Color(0xFFE6EFF1),
            Color(0xFF19A7E4),
            Color(0xFF49454F).copy(alpha = 0.4f),
            Color(0xFFC4DCE0),
            scheme.brandContainer,
            PelvoviaToastColors(
                ToastColors(Color.White, Color(0xFF171717), Color(0xFFEDEDED)),
                ToastColors(Color(0xFFECFDF3), Color(0xFF008A2E), Color(0xFFD3FDE5)),
                ToastColors(Color(0xFFF0F8FF), Color(0xFF0973DC), Color(0xFFD3E0FD)),
                ToastColors(Color(0xFFFFFCF0), Color(0xFFDC7609), Color(0xFFFDF5D3)),
                ToastColors(Color(0xFFFFF0F0), Color(0xFFE60000), Color(0xFFFFE0E1)),
            ),
        )
        // The two role sets share their first 24 arguments and the 34th. Positions 25 to 33
        // differ: the light set uses fixed literal colors there and the dark set reuses scheme
        // colors. The toast palette also differs, five explicit ToastColors triples for light
        // against PelvoviaToastColors.Dark.
        if (!isDark) {
            lightRoles
        } else {
            // Keeping the first 24 entries identical to lightRoles means text, surface, brand and
            // danger roles map to the same scheme fields in both modes; only the later roles
            // change.
            PelvoviaColorRoles(
                scheme.text,
                scheme.textSecondary,
                scheme.textMuted,
                scheme.placeholder,
                scheme.textMuted,
                scheme.surface,
                scheme.topBar,
                Color.White,
                scheme.brandText,
                scheme.brandContainer,
                scheme.brandText,
                scheme.brandBorder,
                scheme.brand,
                scheme.brandStrong,
                scheme.brandBorder,
                Color.White,
                scheme.brandText,
                scheme.brandContainer,
                scheme.brandText,
                scheme.dangerText,
                scheme.danger,
                scheme.dangerMuted,
                scheme.danger,
                scheme.background,
                scheme.background,
                scheme.placeholder,
                scheme.placeholder,
                scheme.brandMuted,
                scheme.placeholder,
                scheme.brandContainer,
                scheme.brandText,
                scheme.placeholder,
                scheme.brandBorder,
                scheme.brandContainer,
                PelvoviaToastColors.Dark,
            )
        }
    }

    // Called on every composition, before the theme content is composed: light status-bar
    // appearance when the scheme is not dark.
    SystemAppearance(!isDark)

    // App-specific text style composition
    val text = colorRoles.text
    // Every text style below shares this family and the role text color; only weight, size, line
    // height and letter spacing vary.
    val fontFamily = PelvoviaTheme.montserratFontFamily
    // PelvoviaTextStyles is filled by position, so the order here decides which named style (h3,
    // paragraph, bold18 and so on, read further down) receives which size and weight. Each row
    // expands through textStyle: for example, the Medium 10 row with spacing 1 becomes fontSize
    // 10.sp, lineHeight 24.sp and letterSpacing 1.sp, the only entry with non-zero spacing.
    val textStyles = PelvoviaTextStyles(
        textStyle(text, fontFamily, FontWeight.Bold, 24, 24.sp, 0),
        textStyle(text, fontFamily, FontWeight.Bold, 20, 24.sp, 0),
        textStyle(text, fontFamily, FontWeight.Bold, 18, 24.sp, 0),
        textStyle(text, fontFamily, FontWeight.Bold, 16, 24.sp, 0),
        textStyle(text, fontFamily, FontWeight.Bold, 14, 24.sp, 0),
        textStyle(text, fontFamily, FontWeight.Bold, 10, 24.sp, 0),
        textStyle(text, fontFamily, FontWeight.SemiBold, 16, 24.sp, 0),
        textStyle(text, fontFamily, FontWeight.SemiBold, 14, 24.sp, 0),
        textStyle(text, fontFamily, FontWeight.SemiBold, 12, 16.sp, 0),
        textStyle(text, fontFamily, FontWeight.Medium, 16, 24.sp, 0),
        textStyle(text, fontFamily, FontWeight.Medium, 14, 24.sp, 0),
        textStyle(text, fontFamily, FontWeight.Medium, 12, 16.sp, 0),
        textStyle(text, fontFamily, FontWeight.Medium, 10, 10.sp, 0),
        textStyle(text, fontFamily, FontWeight.Medium, 10, 24.sp, 1),
        textStyle(text, fontFamily, FontWeight.Normal, 14, 24.sp, 0),
        textStyle(text, fontFamily, FontWeight.Normal, 12, 16.sp, 0),
    )

    // Default shapes; shapes.primaryButton and shapes.default are read by the base button styles.
    // The base styles that follow are a starting point: the overrides further down read dialog,
    // sheet, primaryButton, deleteButton and switch from them and replace every other part.
    val shapes = PelvoviaShapes()

    // Base component styles, overridden below
    val baseStyles = PelvoviaStyles(
        PelvoviaDialogStyle(
            RoundedCornerShape(28.dp),
            colorRoles.surface,
            Color.Black.copy(alpha = 0.4f),
            PaddingValues(24.dp),
            16.dp,
            textStyles.bold18,
            textStyles.regular14,
            textStyles.medium16,
            textStyles.medium14,
            colorRoles.accent,
            colorRoles.destructive,
            null,
        ),
        PelvoviaSheetStyle(
            RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
            colorRoles.surface,
            Color.Black.copy(alpha = 0.32f),
        ),
        PelvoviaButtonStyle(
            colors = PelvoviaButtonColors(
                container = colorRoles.action,
                pressedContainer = colorRoles.actionPressed,
                content = colorRoles.onAction,
                pressedContent = colorRoles.onAction,
                disabledContainer = colorRoles.actionDisabled,
                disabledContent = colorRoles.onAction,
            ),
            shape = shapes.primaryButton,
            textStyle = textStyles.bold18.unspecified,
        ),
        PelvoviaButtonStyle(
            colors = PelvoviaButtonColors(
                container = colorRoles.accentContainer,
                pressedContainer = colorRoles.accentContainerPressed,
                content = colorRoles.action,
                pressedContent = colorRoles.surface,
                disabledContainer = colorRoles.accentContainer,
                disabledContent = colorRoles.accentContainerPressed,
            ),
            shape = shapes.default,
            textStyle = textStyles.bold18.unspecified,
            inCardColors = PelvoviaButtonColors(
                container = colorRoles.surface,
                pressedContainer = colorRoles.accentContainerPressed,
                content = colorRoles.action,
                pressedContent = colorRoles.surface,
                disabledContainer = colorRoles.surface,
                disabledContent = colorRoles.accentContainerPressed,
            ),
        ),
        PelvoviaButtonStyle(
            colors = PelvoviaButtonColors(
                container = colorRoles.error,
                pressedContainer = colorRoles.error,
                content = colorRoles.onAction,
                pressedContent = colorRoles.onAction,
                disabledContainer = colorRoles.errorContainer,
                disabledContent = colorRoles.onAction,
            ),
            shape = shapes.default,
            textStyle = textStyles.bold18.unspecified,
        ),
        PelvoviaSwitchStyle(
            colorRoles.action,
            colorRoles.controlOff,
            null,
            null,
            1f,
            1f,
            0.dp,
            null,
            0.dp,
            true,
        ),
        null,
        PelvoviaLinkButtonStyle(null, null),
        PelvoviaFieldStyle(calendarIconTint = colorRoles.action),
        PelvoviaCheckboxStyle(null, null),
        PelvoviaTopBarStyle(null, null, null, 59.dp, 0.dp, null),
        PelvoviaBottomBarStyle(null, null, false, null, null, null, null, null, 1),
        PelvoviaTopMenuStyle(null, 0.dp, null, null, null, true),
        PelvoviaAddButtonStyle(iconTint = colorRoles.action),
    )

    // Keyed on scheme like colorRoles; isDark comes from the same scheme, so it cannot change
    // without the key changing too.
    val materialColorScheme = remember(scheme) {
        if (isDark) {
            // The dark branch assigns every role explicitly. Tertiary, outline and
            // surface-container roles come from the RadixDark blue and slate scales by index, and
            // the fixed roles are constant literals that do not depend on the scheme.
            darkColorScheme(
                primary = scheme.brandText,
                onPrimary = scheme.background,
                primaryContainer = scheme.brandContainer,
                onPrimaryContainer = scheme.brandText,
                inversePrimary = scheme.brand,

                secondary = scheme.accentText,
                onSecondary = scheme.background,
                secondaryContainer = scheme.accentContainer,
                onSecondaryContainer = scheme.accentText,

                tertiary = RadixDark.blue[11],
                onTertiary = RadixDark.blue[1],
                tertiaryContainer = RadixDark.blue[3],
                onTertiaryContainer = RadixDark.blue[12],

                background = scheme.background,
                onBackground = scheme.text,
                surface = scheme.surface,
                onSurface = scheme.text,
                surfaceVariant = RadixDark.slate[4],
                onSurfaceVariant = scheme.textSecondary,
                surfaceTint = scheme.brandText,
                inverseSurface = RadixDark.slate[12],
                inverseOnSurface = RadixDark.slate[2],

                error = scheme.danger,
                onError = Color.White,
                errorContainer = scheme.dangerContainer,
                onErrorContainer = scheme.dangerText,

                outline = RadixDark.slate[8],
                outlineVariant = RadixDark.slate[6],
                scrim = Color.Black,

                surfaceBright = RadixDark.slate[6],
                surfaceDim = RadixDark.slate[1],
                surfaceContainer = RadixDark.slate[3],
                surfaceContainerHigh = RadixDark.slate[4],
                surfaceContainerHighest = RadixDark.slate[5],
                surfaceContainerLow = RadixDark.slate[2],
                surfaceContainerLowest = RadixDark.slate[1],

                // Fixed colors
                primaryFixed = Color(0xFFEADDFF),
                primaryFixedDim = Color(0xFFD0BCFF),
                onPrimaryFixed = Color(0xFF21005D),
                onPrimaryFixedVariant = Color(0xFF4F378B),
                secondaryFixed = Color(0xFFE8DEF8),
                secondaryFixedDim = Color(0xFFCCC2DC),
                onSecondaryFixed = Color(0xFF1D192B),
                onSecondaryFixedVariant = Color(0xFF4A4458),
                tertiaryFixed = Color(0xFFFFD8E4),
                tertiaryFixedDim = Color(0xFFEFB8C8),
                onTertiaryFixed = Color(0xFF31111D),
                onTertiaryFixedVariant = Color(0xFF633B48),
            )
        } else {
            // The light branch sets only the primary, container, background and error roles; every
            // other role keeps the value lightColorScheme supplies by default, so onPrimary,
            // surface and outline here do not follow the client scheme.
            lightColorScheme(
                primary = scheme.brandStrong,
                primaryContainer = scheme.brandBorder,
                onPrimaryContainer = scheme.brandText,
                background = scheme.background,
                error = scheme.danger,
                errorContainer = scheme.dangerMuted,
                onErrorContainer = scheme.dangerText,
            )
        }
    }

    // Short names for the base parts whose fields are copied into the overrides. In the final
    // PelvoviaStyles the dialog keeps the base container, scrim and destructive colors and the
    // sheet is reused unchanged. The primary and delete buttons become copies with a 44 dp height
    // and Material's default content padding, and the outlined button comes from
    // outlinedButtonStyle with the scheme's accentText as border and content color.
    val dialog = baseStyles.dialog
    // Only the thumbs are carried over from the base switch; its colors, text style and numeric
    // sizing arguments are all replaced in the override.
    val baseSwitch = baseStyles.switch
    // Remembered once so the same function reference is handed to StorageFilePickerStyle on every
    // recomposition; it maps a file name to the message text built by fileSavedText.
    val onFileSaved = remember { ::fileSavedText }

    // App-specific overrides of the base styles
    val styles = PelvoviaStyles(
        PelvoviaDialogStyle(
            RoundedCornerShape(15.dp),
            dialog.containerColor,
            dialog.scrimColor,
            PaddingValues(20.dp),
            15.dp,
            textStyles.h3,
            textStyles.paragraph,
            textStyles.paragraph,
            textStyles.h3.copy(color = colorRoles.accent),
            colorRoles.accent,
            dialog.destructiveColor,
            dialog.warningIcon,
            dialog.closeButton,
            dialog.contentWrapper,
        ),
        baseStyles.sheet,
        baseStyles.primaryButton.copy(
            textStyle = textStyles.h3.unspecified,
            height = 44.dp,
            contentPadding = ButtonDefaults.ContentPadding,
        ),
        outlinedButtonStyle(AppColors.scheme.accentText, textStyles),
        baseStyles.deleteButton.copy(
            colors = PelvoviaButtonColors(
                container = AppColors.scheme.danger,
                pressedContainer = AppColors.scheme.dangerStrong,
                content = Color.White,
                pressedContent = Color.White,
                disabledContainer = AppColors.scheme.dangerMuted,
                disabledContent = Color.White,
            ),
            textStyle = textStyles.h3.unspecified,
            height = 44.dp,
            contentPadding = ButtonDefaults.ContentPadding,
        ),
        PelvoviaSwitchStyle(
            baseSwitch.checkedThumb,
            baseSwitch.uncheckedThumb,
            SwitchDefaults.colors(
                checkedThumbColor = AppColors.scheme.brand,
                checkedTrackColor = AppColors.scheme.surface,
                checkedBorderColor = AppColors.scheme.brandText,
                uncheckedThumbColor = AppColors.scheme.placeholder,
                uncheckedTrackColor = AppColors.scheme.surface,
                uncheckedBorderColor = AppColors.scheme.placeholder,
            ),
            textStyles.subtitle2Muted,
            0.692f,
            0.625f,
            (-11.208f).dp,
            0.dp,
            (-5.8f).dp,
            false,
        ),
        StorageFilePickerStyle(
            itemShape = RoundedCornerShape(5.dp),
            itemBackground = AppColors.scheme.background,
            fileInfoTextStyle = textStyles.subtitleMuted,
            fileNameTextStyle = textStyles.captionMuted,
            attachTextStyle = textStyles.paragraphBrand,
            counterTextStyle = textStyles.captionWhite,
            counterBackground = AppColors.scheme.brand,
            hintTextStyle = textStyles.subtitle2Placeholder,
            accentColor = AppColors.scheme.brandText,
            playIconBackground = Color.Black.copy(alpha = 0.3f),
            attachIcon = Material3Icons.Attach,
            deleteIcon = StorageFilePickerIcons.CloseInCircle,
            downloadIcon = StorageFilePickerIcons.DownloadInCircle,
            playIcon = Material3Icons.PlayCircle,
            fileSavedText = onFileSaved,
            fileSizeTextStyle = textStyles.caption.copy(color = AppColors.scheme.placeholder),
            attachTopSpacing = 25.dp,
            counterPadding = PaddingValues(horizontal = 5.dp, vertical = 2.dp),
        ),
        PelvoviaLinkButtonStyle(textStyles.paragraphBrand, 44.dp),
        PelvoviaFieldStyle(
            TextFieldDefaults.colors().copy(
                focusedTextColor = AppColors.scheme.text,
                unfocusedTextColor = AppColors.scheme.text,
                disabledTextColor = AppColors.scheme.placeholder,
                errorTextColor = AppColors.scheme.text,
                cursorColor = AppColors.scheme.textSecondary,
                errorCursorColor = AppColors.scheme.textSecondary,
                focusedIndicatorColor = AppColors.scheme.brandText,
                unfocusedIndicatorColor = AppColors.scheme.placeholder,
                disabledIndicatorColor = if (AppColors.scheme.isDark) {
                    // Only in dark mode is the disabled indicator derived from the scheme, as the
                    // placeholder color at 40% alpha.
                    AppColors.scheme.placeholder.copy(alpha = 0.4f)
                } else {
                    // In light mode the indicator keeps Material's default.
                    // TextFieldDefaults.colors() resolves against the Material theme present where
                    // AppTheme is called, because this code runs outside the PelvoviaTheme wrapper
                    // below.
                    TextFieldDefaults.colors().disabledIndicatorColor
                },
                errorIndicatorColor = AppColors.scheme.danger,
                focusedPlaceholderColor = AppColors.scheme.placeholder,
                unfocusedPlaceholderColor = AppColors.scheme.placeholder,
                errorPlaceholderColor = AppColors.scheme.placeholder,
            ),
            TextFieldDefaults.colors().copy(
                focusedTextColor = AppColors.scheme.text,
                unfocusedTextColor = AppColors.scheme.text,
                disabledTextColor = AppColors.scheme.placeholder,
                focusedContainerColor = AppColors.scheme.surface,
                unfocusedContainerColor = AppColors.scheme.surface,
                cursorColor = AppColors.scheme.text,
                errorCursorColor = AppColors.scheme.textSecondary,
                focusedIndicatorColor = AppColors.scheme.brandMuted,
                unfocusedIndicatorColor = AppColors.scheme.brandMuted,
                errorIndicatorColor = AppColors.scheme.danger,
                focusedPlaceholderColor = AppColors.scheme.placeholder,
                unfocusedPlaceholderColor = AppColors.scheme.placeholder,
            ),
            textStyles.paragraph.unspecified,
            textStyles.regular14.unspecified,
            textStyles.h3,
            textStyles.h3Placeholder,
            textStyles.paragraphPlaceholder,
            errorStyle = textStyles.caption.copy(color = AppColors.scheme.dangerText),
            supportingTextStyle = textStyles.paragraph,
            multiLinePadding = PaddingValues(15.dp),
            endFadeColor = AppColors.scheme.surface,
            menuItemStyle = textStyles.paragraph,
            selectArrowColor = AppColors.scheme.placeholder,
            searchSubTextStyle = textStyles.subtitle2Muted,
            calendarIconTint = AppColors.scheme.brandText,
        ),
        PelvoviaCheckboxStyle(
            CheckboxDefaults.colors(
                checkedColor = AppColors.scheme.brandText,
                uncheckedColor = AppColors.scheme.placeholder,
                checkmarkColor = AppColors.scheme.surface,
            ),
            textStyles.paragraph,
        ),
        PelvoviaTopBarStyle(
            pelvoviaShape.topAppBar,
            textStyles.h3White,
            PaddingValues(horizontal = 20.dp, vertical = 15.dp),
            0.dp,
            30.dp,
            0.15f,
        ),
        PelvoviaBottomBarStyle(
            AppColors.scheme.surface,
            pelvoviaShape.bottomAppBar,
            true,
            AppColors.scheme.text,
            AppColors.scheme.placeholder,
            textStyles.caption,
            textStyles.caption.copy(fontWeight = FontWeight.SemiBold),
            8.dp,
            Int.MAX_VALUE,
        ),
        PelvoviaTopMenuStyle(
            AppColors.scheme.surface,
            5.dp,
            textStyles.paragraphPlaceholder,
            textStyles.paragraph.copy(fontWeight = FontWeight.SemiBold),
            20.dp,
            false,
        ),
        PelvoviaAddButtonStyle(),
    )

    // Installs the assembled pieces around content. Shapes and dimensions keep PelvoviaTheme's
    // defaults, so only textStyles and styles carry the text and shape choices made here. The
    // ButtonAdd and Clock icons are read on each composition, and that read is when their cached
    // vectors are checked against the current scheme.
    PelvoviaTheme(
        roles = colorRoles,
        scheme = materialColorScheme,
        icons = PelvoviaThemeIcons(
            arrow = Arrow,
            add = Material3Icons.ButtonAdd,
            calendar = Calendar,
            clock = Clock,
            passwordShown = VisibilityVisible,
            passwordHidden = VisibilityLock,
        ),
        styles = textStyles,
        pelvoviaStyles = styles,
        content = content,
    )
}

/** Montserrat text style with the given weight, size, line height and letter spacing. */
private fun textStyle(
    color: Color,
    fontFamily: FontFamily,
    fontWeight: FontWeight,
    fontSize: Int,
    lineHeight: TextUnit,
    letterSpacing: Int,
): TextStyle = TextStyle(
    color = color,
    fontSize = fontSize.sp,
    fontWeight = fontWeight,
    fontFamily = fontFamily,
    letterSpacing = letterSpacing.sp,
    lineHeight = lineHeight,
)

// ─── Client-specific icons ───────────────────────────────────────────────────────

private var _ContextMenu: ImageVector? = null

/** Vertical three-dot icon. */
val Material3Icons.ContextMenu: ImageVector
    get() = _ContextMenu ?: ImageVector.Builder(
        name = "ContextMenu",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 960f,
        viewportHeight = 960f,
    ).apply {
        // A single path holds all three dots as separate closed subpaths. The fill is a fixed
        // literal, so this icon is cached once and never rebuilt on a scheme change. With a 960
        // viewport drawn at 24 dp, one dp spans 40 units.
        path(fill = SolidColor(Color(0xFF1A1B1E))) {
            // First dot: it starts at its bottom point (480, 800), and four quarter arcs of radius
            // 80 pass through (400, 720), (480, 640) and (560, 720), giving a circle centred at
            // (480, 720).
            moveTo(480f, 800f); arcTo(80f, 80f, 0f, false, true, 400f, 720f)
            arcTo(80f, 80f, 0f, false, true, 480f, 640f)
            arcTo(80f, 80f, 0f, false, true, 560f, 720f)
            arcTo(80f, 80f, 0f, false, true, 480f, 800f)
            close()
            // After close() the current point returns to the subpath start (480, 800), so this
            // relative move lands on (480, 560), the bottom of the middle dot centred at (480,
            // 480).
            moveToRelative(0f, -240f)
            arcTo(80f, 80f, 0f, false, true, 400f, 480f)
            arcTo(80f, 80f, 0f, false, true, 480f, 400f)
            arcTo(80f, 80f, 0f, false, true, 560f, 480f)
            arcTo(80f, 80f, 0f, false, true, 480f, 560f)
            close()
            // Again relative to the just-closed subpath start, now (480, 560): the move lands on
            // (480, 320), the bottom of the top dot centred at (480, 240).
            moveToRelative(0f, -240f)
            arcTo(80f, 80f, 0f, false, true, 400f, 240f)
            arcTo(80f, 80f, 0f, false, true, 480f, 160f)
            arcTo(80f, 80f, 0f, false, true, 560f, 240f)
            arcTo(80f, 80f, 0f, false, true, 480f, 320f)
            close()
        }
    }.build().also { _ContextMenu = it }

/**
 * Holds the last built paperclip vector; null until first access.
 */
private var _Attach: ImageVector? = null
/**
 * The scheme instance _Attach was built for. It is compared by reference, so a new scheme object
 * with equal colors still triggers a rebuild.
 */
private var _AttachScheme: ClientColorScheme? = null

/** Paperclip icon, rebuilt whenever the color scheme changes. */
val Material3Icons.Attach: ImageVector
    get() {
        // Read once into a local so the null check and the return use the same value.
        val cached = _Attach
        // Reuse is allowed only when a vector exists and it was built for the very same scheme
        // instance now held by AppColors.
        if (cached != null && _AttachScheme === AppColors.scheme) return cached

        // The scheme is recorded before building, and _Attach is overwritten by the also block at
        // the end, so both fields describe the same build once the getter returns.
        _AttachScheme = AppColors.scheme
        // The fill follows the scheme's brandText, which is why this icon, unlike ContextMenu, has
        // to be rebuilt per scheme.
        val fill = SolidColor(AppColors.scheme.brandText)
        // Viewport units equal dp here (12 by 14), so the coordinates below are in dp.
        return ImageVector.Builder(
            name = "Attach",
            defaultWidth = 12.dp,
            defaultHeight = 14.dp,
            viewportWidth = 12f,
            viewportHeight = 14f,
        ).apply {
            // Drawn as one closed outline with the even-odd rule, so any region the outline
            // encloses twice is left empty regardless of winding direction.
            path(fill = fill, pathFillType = PathFillType.EvenOdd) {
                // Each lineTo is a straight side of the clip and each pair of curveTo calls rounds
                // one turn; the path comes back to its start point (4.835, 1.751) before close().
                moveTo(4.835f, 1.751f)
                curveTo(5.802f, 0.077f, 7.942f, -0.497f, 9.616f, 0.469f)
                curveTo(11.29f, 1.436f, 11.864f, 3.577f, 10.898f, 5.251f)
                lineTo(7.898f, 10.447f)
                curveTo(7.759f, 10.686f, 7.454f, 10.768f, 7.215f, 10.630f)
                curveTo(6.975f, 10.492f, 6.893f, 10.186f, 7.032f, 9.947f)
                lineTo(10.031f, 4.751f)
                curveTo(10.722f, 3.555f, 10.312f, 2.026f, 9.116f, 1.336f)
                curveTo(7.921f, 0.645f, 6.392f, 1.055f, 5.701f, 2.251f)
                lineTo(1.201f, 10.045f)
                curveTo(0.787f, 10.762f, 1.033f, 11.680f, 1.750f, 12.094f)
                curveTo(2.468f, 12.508f, 3.385f, 12.262f, 3.799f, 11.545f)
                lineTo(7.799f, 4.617f)
                curveTo(7.938f, 4.377f, 7.856f, 4.072f, 7.616f, 3.934f)
                curveTo(7.377f, 3.796f, 7.071f, 3.877f, 6.933f, 4.117f)
                lineTo(3.433f, 10.179f)
                curveTo(3.295f, 10.418f, 2.990f, 10.500f, 2.750f, 10.362f)
                curveTo(2.511f, 10.224f, 2.429f, 9.918f, 2.567f, 9.679f)
                lineTo(6.067f, 3.617f)
                curveTo(6.482f, 2.899f, 7.399f, 2.653f, 8.116f, 3.068f)
                curveTo(8.834f, 3.482f, 9.080f, 4.399f, 8.665f, 5.117f)
                lineTo(4.665f, 12.045f)
                curveTo(3.975f, 13.241f, 2.446f, 13.650f, 1.250f, 12.960f)
                curveTo(0.055f, 12.269f, -0.355f, 10.741f, 0.335f, 9.545f)
                lineTo(4.835f, 1.751f)
                close()
            }
        }.build().also { _Attach = it }
    }

/**
 * Cached once like ContextMenu, since its black fill does not depend on the scheme.
 */
private var _PlayCircle: ImageVector? = null

/** Play-in-circle icon. */
@Suppress("ObjectPropertyNaming")
val Material3Icons.PlayCircle: ImageVector
    get() = _PlayCircle ?: ImageVector.Builder(
        name = "PlayCircle",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 960f,
        viewportHeight = 960f,
    ).apply {
        // One path holds three subpaths: the triangle, the outer circle and the inner circle.
        path(fill = SolidColor(Color.Black)) {
            // Triangle play
            moveToRelative(380f, 660f)
            // From (380, 660) to (660, 480) and back up to (380, 300): a right-pointing triangle
            // 280 wide and 360 tall, centred vertically on 480.
            lineToRelative(280f, -180f)
            lineToRelative(-280f, -180f)
            close()
            // Circle outline
            moveTo(480f, 880f)
            // The outer circle, radius 400 around (480, 480), starts at its bottom point and runs
            // left, up, right and back down. Each reflective quad mirrors the previous control
            // point, so only the first quad needs an explicit one.
            quadToRelative(-83f, 0f, -156f, -31.5f)
            reflectiveQuadTo(197f, 763f)
            reflectiveQuadToRelative(-85.5f, -127f)
            reflectiveQuadTo(80f, 480f)
            reflectiveQuadToRelative(31.5f, -156f)
            reflectiveQuadTo(197f, 197f)
            reflectiveQuadToRelative(127f, -85.5f)
            reflectiveQuadTo(480f, 80f)
            reflectiveQuadToRelative(156f, 31.5f)
            reflectiveQuadTo(763f, 197f)
            reflectiveQuadToRelative(85.5f, 127f)
            reflectiveQuadTo(880f, 480f)
            reflectiveQuadToRelative(-31.5f, 156f)
            reflectiveQuadTo(763f, 763f)
            reflectiveQuadToRelative(-127f, 85.5f)
            reflectiveQuadTo(480f, 880f)
            // Moves to (480, 800), the bottom of an inner circle of radius 320. This circle is
            // traced right-first, opposite to the outer one, so under the default non-zero fill
            // the band between the circles is filled, the inner disc is empty, and the triangle
            // inside it is filled on its own.
            moveToRelative(0f, -80f)
            quadToRelative(134f, 0f, 227f, -93f)
            reflectiveQuadToRelative(93f, -227f)
            reflectiveQuadToRelative(-93f, -227f)
            reflectiveQuadToRelative(-227f, -93f)
            reflectiveQuadToRelative(-227f, 93f)
            reflectiveQuadToRelative(-93f, 227f)
            reflectiveQuadToRelative(93f, 227f)
            reflectiveQuadToRelative(227f, 93f)
            moveToRelative(0f, -320f)
        }
    }.build().also { _PlayCircle = it }

/**
 * Maps a file name to the saved-file message text; it reaches StorageFilePickerStyle through
 * onFileSaved.
 */
private fun fileSavedText(name: String): String = "Файл $name сохранен"

/**
 * Outlined pill-shaped button style drawn in [borderColor].
 */
@Composable
fun outlinedButtonStyle(borderColor: Color, textStyles: PelvoviaTextStyles): PelvoviaButtonStyle = PelvoviaButtonStyle(
    colors = PelvoviaButtonColors(
        container = AppColors.scheme.surface,
        pressedContainer = AppColors.scheme.surface,
        content = borderColor,
        pressedContent = borderColor,
        disabledContainer = AppColors.scheme.surface,
        disabledContent = AppColors.scheme.placeholder,
    ),
    shape = CircleShape,
    textStyle = textStyles.subtitle.unspecified,
    height = 30.dp,
    contentPadding = PaddingValues(horizontal = 15.dp, vertical = 7.dp),
    border = BorderStroke(1.5.dp, borderColor),
)

// ─── Vector icons ────────────────────────────────────────────────────────────────

private var _ButtonAdd: ImageVector? = null
/**
 * The scheme instance _ButtonAdd was built for, compared by reference in the getter just as for
 * the Attach icon.
 */
private var _ButtonAddScheme: ClientColorScheme? = null

/** Round add button (circle with a plus inside). */
val Material3Icons.ButtonAdd: ImageVector
    get() {
        // Read once so the check and the return see the same cached vector.
        val cached = _ButtonAdd
        if (cached != null && _ButtonAddScheme === AppColors.scheme) return cached

        // The circle fill follows scheme.brand while the plus stays white; both fills are captured
        // before building.
        _ButtonAddScheme = AppColors.scheme
        val brand = SolidColor(AppColors.scheme.brand)
        val white = SolidColor(Color.White)
        return ImageVector.Builder(
            name = "ButtonAdd",
            defaultWidth = 40.dp,
            defaultHeight = 40.dp,
            viewportWidth = 40f,
            viewportHeight = 40f,
        ).apply {
            // Filled circle
            path(fill = brand) {
                // Starts at the centre, then the relative move goes 20 units left to (0, 20), the
                // circle's left edge.
                moveTo(20f, 20f)
                moveToRelative(-20f, 0f)
                // Two large-arc half circles of radius 20, to (40, 20) and back to (0, 20), fill
                // the whole 40 by 40 viewport.
                arcToRelative(20f, 20f, 0f, true, true, 40f, 0f)
                arcToRelative(20f, 20f, 0f, true, true, -40f, 0f)
            }
            // Vertical bar of plus
            path(fill = white) {
                // The vertical bar is a 2-unit-wide capsule from x 19 to 21 and y 11 to 29, with
                // unit-radius arcs rounding its ends. The zero-length lineTo calls leave the
                // current point unchanged.
                moveTo(20f, 11f)
                lineTo(20f, 11f)
                arcTo(1f, 1f, 0f, false, true, 21f, 12f)
                lineTo(21f, 28f)
                arcTo(1f, 1f, 0f, false, true, 20f, 29f)
                lineTo(20f, 29f)
                arcTo(1f, 1f, 0f, false, true, 19f, 28f)
                lineTo(19f, 12f)
                arcTo(1f, 1f, 0f, false, true, 20f, 11f)
                close()
            }
            // Horizontal bar of plus
            path(fill = white) {
                // The same capsule turned sideways, from x 11 to 29 at y 19 to 21, so the two bars
                // cross at the centre (20, 20) and each is 18 units long.
                moveTo(29f, 20f)
                lineTo(29f, 20f)
                arcTo(1f, 1f, 0f, false, true, 28f, 21f)
                lineTo(12f, 21f)
                arcTo(1f, 1f, 0f, false, true, 11f, 20f)
                lineTo(11f, 20f)
                arcTo(1f, 1f, 0f, false, true, 12f, 19f)
                lineTo(28f, 19f)
                arcTo(1f, 1f, 0f, false, true, 29f, 20f)
                close()
            }
        }.build().also { _ButtonAdd = it }
    }
