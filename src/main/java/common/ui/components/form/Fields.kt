/*
 * Provides the themed form controls: text fields, dropdown select and search, switch, checkbox,
 * radio, a scrolling number picker and storage file pickers. Every text input goes through
 * PelvoviaTextField. It nests LabelWrapper for the label, error and supporting text, and FieldBox,
 * which picks the text colour from focus and state, clears the error on focus and can delay focus.
 * Styling comes from LocalPelvoviaStyles first, then falls back to theme colours and typography,
 * and the in-card UI context changes several of those fallbacks. (The storage-file pickers are in
 * StorageFilePicker.kt, the other part of the FieldsKt facade.)
 */
@file:OptIn(ExperimentalMaterial3Api::class)
@file:JvmMultifileClass
@file:JvmName("FieldsKt")

package common.ui.components.form

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenu
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import common.support.extensions.ToDotDateTime
import common.ui.components.dialog.rememberDialogState
import common.ui.components.dialogs.CalendarDialog
import common.ui.components.dialogs.TimeDialog
import common.ui.components.form.calendar.DateTimeSelection
import common.ui.components.form.picker.StorageFilePickerStyle
import common.ui.theme.PelvoviaTheme
import common.ui.theme.LocalPelvoviaColors
import common.ui.theme.LocalPelvoviaIcons
import common.ui.theme.LocalPelvoviaStyles
import common.ui.theme.LocalPelvoviaUIContext
import common.ui.theme.WithoutShadowSingleFieldGradient
import common.ui.theme.pelvoviaShape
import common.ui.theme.pelvoviaTypography
import common.ui.theme.controlBackground
import common.ui.theme.unspecified
import common.ui.utilities.extensions.littleTopPadding
import common.ui.utilities.extensions.noRippleClickable
import common.ui.utilities.extensions.smallBottomPadding
import common.ui.utilities.extensions.smallStartPadding
import io.github.vinceglb.filekit.source
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

@Composable
fun getPrimaryFieldDefaultColors(): TextFieldColors {
    // Starts from the Material defaults, so any colour slot not overridden below, such as the
    // label or selection colours, keeps the Material value.
    val defaultColors = TextFieldDefaults.colors()
    val cursorColor = PelvoviaTheme.colors.text.copy(alpha = 0.6f)
    // Inside a card the disabled indicator and container both use the surface colour at half alpha
    // instead of fieldDisabled, so a disabled field stands apart from the card it sits on.
    val disabledIndicatorColor = if (LocalPelvoviaUIContext.current.inCard) {
        PelvoviaTheme.colors.surface.copy(alpha = 0.5f)
    } else {
        PelvoviaTheme.colors.fieldDisabled
    }
    val disabledContainerColor = if (LocalPelvoviaUIContext.current.inCard) {
        PelvoviaTheme.colors.surface.copy(alpha = 0.5f)
    } else {
        PelvoviaTheme.colors.fieldDisabled
    }
    // The focused container is surface while the unfocused one is controlBackground, so focus
    // shows as a background change as well as an indicator change from accentContainer to action.
    return defaultColors.copy(
        focusedTextColor = PelvoviaTheme.colors.text,
        unfocusedTextColor = PelvoviaTheme.colors.text,
        disabledTextColor = PelvoviaTheme.colors.placeholder,
        errorTextColor = PelvoviaTheme.colors.text,
        focusedContainerColor = PelvoviaTheme.colors.surface,
        unfocusedContainerColor = PelvoviaTheme.colors.controlBackground,
        disabledContainerColor = disabledContainerColor,
        errorContainerColor = PelvoviaTheme.colors.errorContainer,
        cursorColor = cursorColor,
        errorCursorColor = PelvoviaTheme.colors.textSecondary,
        focusedIndicatorColor = PelvoviaTheme.colors.action,
        unfocusedIndicatorColor = PelvoviaTheme.colors.accentContainer,
        disabledIndicatorColor = disabledIndicatorColor,
        errorIndicatorColor = PelvoviaTheme.colors.errorBorder,
        focusedPlaceholderColor = PelvoviaTheme.colors.placeholder,
        unfocusedPlaceholderColor = PelvoviaTheme.colors.placeholder,
    )
}

/**
 * There is no fallback: if the theme supplies no storageFilePicker style, composition fails with
 * an error that names the missing setting.
 */
@Composable
fun getCurrentStorageFilePickerStyle(): StorageFilePickerStyle =
    LocalPelvoviaStyles.current.storageFilePicker
        ?: error("Задайте styles.storageFilePicker в PelvoviaTheme")

/**
 * The field style's own textStyle wins. Otherwise regular14 typography is used, passed through the
 * theme's unspecified transformation.
 */
@Composable
fun getFieldTextStyle(): TextStyle =
    LocalPelvoviaStyles.current.field.textStyle
        ?: pelvoviaTypography.regular14.unspecified

@Composable
fun FieldLabel(
    text: String?,
    enabled: Boolean = true,
    trailing: (@Composable () -> Unit)? = null
) {
    // Returns before emitting anything when text is null or empty, so callers can pass a null
    // label to drop the label row and its bottom padding entirely.
    if (text.isNullOrEmpty()) return
    val field = LocalPelvoviaStyles.current.field
    // Because of how the elvis operators group, a disabled field uses disabledLabelStyle, then
    // labelStyle. An enabled field uses labelStyle. If both are null, medium14 is used, tinted
    // textSecondary inside a card. Example: enabled = false, disabledLabelStyle null, labelStyle X
    // gives X.
    val textStyle = (if (enabled) field.labelStyle else field.disabledLabelStyle ?: field.labelStyle)
        ?: if (LocalPelvoviaUIContext.current.inCard) {
            pelvoviaTypography.medium14.copy(
                color = LocalPelvoviaColors.current.textSecondary,
            )
        } else {
            pelvoviaTypography.medium14
        }

    // With no trailing slot the label is a bare Text. With one, the label takes weight 1f so the
    // trailing content is pushed to the row's end and the label wraps before it.
    if (trailing == null) {
        Text(
            text = text,
            style = textStyle,
            modifier = Modifier.smallBottomPadding(),
        )
    } else {
        Row(
            modifier = Modifier.smallBottomPadding(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = text,
                style = textStyle,
                modifier = Modifier.weight(1f),
            )
            Box(modifier = Modifier.smallStartPadding()) {
                trailing()
            }
        }
    }
}

/**
 * Stacks the label, a row holding the control with 10dp spacing, then the error and the supporting
 * text. Both texts may show at once, error first, each with a little top padding.
 */
@Composable
fun LabelWrapper(
    label: String?,
    modifier: Modifier,
    error: String?,
    supportingText: String?,
    enabled: Boolean,
    labelTrailing: (@Composable () -> Unit)?,
    content: @Composable RowScope.() -> Unit,
) {
    Column(modifier = modifier) {
        FieldLabel(label, enabled, labelTrailing)
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.Start),
            verticalAlignment = Alignment.Top,
        ) {
            content()
        }
        if (error != null) {
            // The field style's errorStyle overrides the default, which is medium14 in the theme's
            // error colour.
            val errorStyle = LocalPelvoviaStyles.current.field.errorStyle
                ?: pelvoviaTypography.medium14.copy(color = LocalPelvoviaColors.current.error)
            Text(
                text = error,
                style = errorStyle,
                modifier = Modifier.littleTopPadding(),
            )
        }
        if (supportingText != null) {
            val supportingTextStyle = LocalPelvoviaStyles.current.field.supportingTextStyle
                ?: pelvoviaTypography.regular14
            Text(
                text = supportingText,
                style = supportingTextStyle,
                modifier = Modifier.littleTopPadding(),
            )
        }
    }
}

/**
 * Wraps a text input with a shared interaction source and passes three things to content: the
 * merged text style, the interaction source and the effective read-only flag. The caller must hand
 * that same interaction source to its text field, or isFocused never changes.
 */
@Composable
fun FieldBox(
    enabled: Boolean,
    isError: Boolean,
    errorState: MutableState<String?>?,
    colors: TextFieldColors,
    textStyle: TextStyle,
    readOnly: Boolean,
    content: @Composable (TextStyle, MutableInteractionSource, Boolean) -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // A colour set explicitly in textStyle always wins. Only an unspecified colour is chosen by
    // state, in the order disabled, error, focused, unfocused. Example: a disabled field that is
    // also in error gets disabledTextColor.
    val textColor = textStyle.color.takeOrElse {
        when {
            !enabled -> colors.disabledTextColor
            isError -> colors.errorTextColor
            isFocused -> colors.focusedTextColor
            else -> colors.unfocusedTextColor
        }
    }
    val mergedTextStyle = textStyle.merge(TextStyle(color = textColor))

    // Gaining focus clears the shared error state, so the message under the field disappears as
    // soon as the user returns to it. Losing focus leaves the state untouched.
    LaunchedEffect(isFocused) {
        if (isFocused) errorState?.value = null
    }

    // Optional delay before the field may take focus
    val focusDelayMillis = LocalPelvoviaStyles.current.field.focusDelayMillis
    // With a delay of zero or less, focusReady starts true and no effect is launched. Otherwise
    // the field is reported read-only until the delay ends. The state is remembered without keys,
    // so a later change to focusDelayMillis does not restart the wait.
    val focusReady = remember { mutableStateOf(focusDelayMillis <= 0L) }
    if (!focusReady.value) {
        LaunchedEffect(Unit) {
            delay(focusDelayMillis)
            focusReady.value = true
        }
    }

    // BasicTextField reads LocalTextSelectionColors, so providing the field colours' selection
    // colours here makes selection handles and highlight match the theme.
    CompositionLocalProvider(LocalTextSelectionColors provides colors.textSelectionColors) {
        content(mergedTextStyle, interactionSource, readOnly || !focusReady.value)
    }
}

/**
 * Builds the common text field that every other text input here delegates to. The value shown is
 * owned by the caller and changes only through onValueChange. errorState is shared with the
 * caller: a non-null value shows the message under the field and, by default, marks it as in
 * error, and focusing or clicking the field sets it back to null. With onClick the field becomes a
 * tappable, non-editable display.
 */
@Composable
fun PelvoviaTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    label: String?,
    labelTrailing: (@Composable () -> Unit)? = null,
    placeholder: String?,
    errorState: MutableState<String?>? = null,
    isError: Boolean = errorState?.value != null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    supportingText: String? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    singleLine: Boolean,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    shape: Shape = pelvoviaShape.default,
    textStyle: TextStyle = getFieldTextStyle(),
    colors: TextFieldColors = LocalPelvoviaStyles.current.field.colors ?: getPrimaryFieldDefaultColors(),
    onClick: (() -> Unit)? = null,
) {
    val field = LocalPelvoviaStyles.current.field
    // The click action exists only when onClick is given and the field is enabled. It clears the
    // error before calling onClick. It is remembered on errorState and onClick, so passing a fresh
    // lambda on every recomposition creates a new action each time.
    val clickAction: (() -> Unit)? = if (onClick != null && enabled) {
        remember(errorState, onClick) {
            {
                errorState?.value = null
                onClick()
            }
        }
    } else {
        null
    }
    // The end fade is used only when the style defines endFadeColor, the field is single-line and
    // enabled, and the UI context's showShadowSingleFieldGradient is true. In every other case it
    // stays null and nothing extra is drawn.
    val endFadeColor = field.endFadeColor?.let { fadeColor ->
        val showShadowSingleFieldGradient = if (singleLine && enabled) {
            LocalPelvoviaUIContext.current.showShadowSingleFieldGradient
        } else {
            false
        }
        if (showShadowSingleFieldGradient) fadeColor else null
    }

    // LabelWrapper gets errorState's message rather than isError, so passing isError = true
    // without an errorState colours the field as an error but shows no message.
    LabelWrapper(label, modifier, errorState?.value, supportingText, enabled, labelTrailing) {
        FieldBox(enabled, isError, errorState, colors, textStyle, readOnly) { mergedTextStyle, interactionSource, fieldReadOnly ->
            Box(modifier = Modifier.weight(1f)) {
                // readOnly becomes true either from FieldBox, because of the caller's flag or the
                // pending focus delay, or whenever onClick is set. A clickable field can therefore
                // never be edited by typing, even while disabled.
                BasicTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .drawWithContent {
                            drawContent()
                            if (endFadeColor != null) {
                                // The gradient runs from transparent at 80% of the width to the
                                // fade colour at the right edge. It is drawn over the text, so
                                // long single-line text fades out instead of being cut off
                                // sharply.
                                drawRect(Brush.horizontalGradient(0.8f to Color.Transparent, 1f to endFadeColor))
                            }
                        },
                    enabled = enabled,
                    readOnly = fieldReadOnly || onClick != null,
                    textStyle = mergedTextStyle,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    singleLine = singleLine,
                    maxLines = maxLines,
                    minLines = minLines,
                    visualTransformation = visualTransformation,
                    interactionSource = interactionSource,
                    cursorBrush = SolidColor(if (isError) colors.errorCursorColor else colors.cursorColor),
                    decorationBox = { innerTextField ->
                        TextFieldDefaults.DecorationBox(
                            value = value,
                            innerTextField = innerTextField,
                            enabled = enabled,
                            singleLine = singleLine,
                            visualTransformation = visualTransformation,
                            interactionSource = interactionSource,
                            isError = isError,
                            placeholder = placeholder?.let { text -> @Composable { Text(text, style = mergedTextStyle) } },
                            leadingIcon = leadingIcon,
                            trailingIcon = trailingIcon,
                            shape = shape,
                            colors = colors,
                        )
                    },
                )
                // The overlay matches the text field's size and sits above it, so taps reach
                // clickAction instead of focusing the field. With the field disabled there is no
                // overlay, and the field still stays read-only because onClick is set.
                if (clickAction != null) {
                    Box(modifier = Modifier.matchParentSize().clickable(onClick = clickAction))
                }
            }
        }
    }
}

/**
 * Every line break is stripped before the caller sees the value, so pasting "ab\ncd" delivers
 * "abcd". singleLine is forced to true, so maxLines defaults to 1. The filtering lambda is
 * remembered on onValueChange, so a new callback replaces it.
 */
@Composable
fun SingleLineField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    label: String?,
    labelTrailing: (@Composable () -> Unit)? = null,
    placeholder: String? = null,
    errorState: MutableState<String?>? = null,
    isError: Boolean = errorState?.value != null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    supportingText: String? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onClick: (() -> Unit)? = null,
) = PelvoviaTextField(
    value = value,
    onValueChange = remember(onValueChange) { { text: String -> onValueChange(text.replace("\n", "")) } },
    modifier = modifier,
    enabled = enabled,
    readOnly = readOnly,
    label = label,
    labelTrailing = labelTrailing,
    placeholder = placeholder,
    errorState = errorState,
    isError = isError,
    leadingIcon = leadingIcon,
    trailingIcon = trailingIcon,
    supportingText = supportingText,
    visualTransformation = visualTransformation,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    singleLine = true,
    onClick = onClick,
)

/**
 * Shows at least four lines by default and grows without limit. Its error state is passed in as
 * state. Unlike SingleLineField it keeps line breaks and has no readOnly or onClick options.
 */
@Composable
fun MultiLineField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String?,
    placeholder: String? = null,
    state: MutableState<String?>? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 4,
) = PelvoviaTextField(
    value = value,
    onValueChange = onValueChange,
    modifier = modifier,
    enabled = enabled,
    label = label,
    placeholder = placeholder,
    errorState = state,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    singleLine = false,
    maxLines = maxLines,
    minLines = minLines,
)

/**
 * Visibility lives in plain remember, so it resets to hidden when the field leaves composition.
 * The trailing icon toggles it without a ripple and shows eyeClosed while the text is visible.
 * Hidden text goes through PasswordVisualTransformation. errorState is fixed to null, so this
 * field never shows an error message.
 */
@Composable
fun PasswordField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    label: String?,
    placeholder: String?,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Password),
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    val passwordVisible = remember { mutableStateOf(false) }
    SingleLineField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        label = label,
        placeholder = placeholder,
        errorState = null,
        leadingIcon = null,
        trailingIcon = {
            Icon(
                imageVector = if (passwordVisible.value) LocalPelvoviaIcons.current.passwordHidden else LocalPelvoviaIcons.current.passwordShown,
                contentDescription = null,
                modifier = Modifier.noRippleClickable { passwordVisible.value = !passwordVisible.value },
            )
        },
        visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
    )
}

/**
 * A single-line field with no label and default options, composed inside
 * WithoutShadowSingleFieldGradient, which sets the UI context that PelvoviaTextField reads for its
 * end fade.
 */
@Composable
fun SimpleSearchField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    placeholder: String?,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    WithoutShadowSingleFieldGradient {
        SingleLineField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            label = null,
            placeholder = placeholder,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
        )
    }
}

/**
 * Shows a date selection as read-only text. Tapping the field opens CalendarDialog. When withTime
 * is true, a clock icon opens TimeDialog. Both dialogs report back through onSelect, and the
 * caller must feed the new selection back in for the text to change.
 */
@Composable
fun OuterCalendar(
    selection: DateTimeSelection,
    withTime: Boolean,
    modifier: Modifier,
    enabled: Boolean = true,
    label: String?,
    placeholder: String?,
    state: MutableState<String?>?,
    onSelect: (DateTimeSelection) -> Unit,
) {
    val startDate = selection.startDate
    val endDate = selection.endDate
    val calendarDialogState = rememberDialogState()
    val timeDialogState = rememberDialogState()
    val text = (startDate?.ToDotDateTime ?: "") + (endDate?.let { " \u2014 " + it.ToDotDateTime } ?: "")
    // A no-op is enough because onClick makes the field read-only, so it never receives typed
    // text.
    val onValueChange: (String) -> Unit = remember { {} }
    val timeIcon: (@Composable () -> Unit)? = if (withTime) {
        {
            Icon(
                imageVector = LocalPelvoviaIcons.current.clock,
                contentDescription = null,
                modifier = Modifier.noRippleClickable { timeDialogState.visible = true },
            )
        }
    } else {
        null
    }
    // onClick is remembered on the dialog state, so the field keeps the same click lambda across
    // recompositions. The clock icon opens the time dialog directly, without clearing the error
    // state.
    SingleLineField(
        value = text,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        label = label,
        placeholder = placeholder,
        errorState = state,
        leadingIcon = { Icon(LocalPelvoviaIcons.current.calendar, contentDescription = null) },
        trailingIcon = timeIcon,
        onClick = remember(calendarDialogState) { { calendarDialogState.visible = true } },
    )
    // Each dialog is composed only while its state is visible, and it gets a new DateTimeSelection
    // copied from the current start and end, not the caller's object.
    if (calendarDialogState.visible) {
        CalendarDialog(calendarDialogState, null, withTime, DateTimeSelection(startDate, endDate), onSelect)
    }
    if (timeDialogState.visible) {
        TimeDialog(timeDialogState, DateTimeSelection(startDate, endDate)) { onSelect(DateTimeSelection(it, endDate)) }
    }
}

@Composable
fun SelectArrow(expanded: Boolean, enabled: Boolean) {
    // A selectArrow colour in the style wins. Otherwise the arrow uses the action colour, at 30%
    // alpha when disabled. The SrcIn tint repaints the icon in that colour and keeps the icon's
    // own alpha.
    val color = LocalPelvoviaStyles.current.field.selectArrowColor
        ?: if (enabled) {
            LocalPelvoviaColors.current.action
        } else {
            LocalPelvoviaColors.current.action.copy(alpha = 0.3f)
        }
    // The same arrow icon is rotated 270 degrees when collapsed and 90 degrees when expanded, so
    // it flips direction as the menu opens.
    Image(
        imageVector = LocalPelvoviaIcons.current.arrow,
        contentDescription = null,
        modifier = Modifier.rotate(if (expanded) 90f else 270f),
        colorFilter = ColorFilter.tint(color, BlendMode.SrcIn),
    )
}

/**
 * A dropdown over a fixed list. It is disabled by default when the list is empty. It shows
 * itemLabel of the current value, or the placeholder when the value is null, and reports a tapped
 * item through onSelect without changing value itself.
 */
@Composable
fun <T> Select(
    value: T?,
    list: List<T>,
    itemLabel: (T) -> String,
    modifier: Modifier = Modifier,
    enabled: Boolean = list.isNotEmpty(),
    label: String?,
    placeholder: String? = null,
    state: MutableState<String?>? = null,
    isError: Boolean = state?.value != null,
    onSelect: (T) -> Unit,
) {
    val expanded = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    // Opening the menu clears the shared error, just as focusing a text field does. Closing it
    // leaves the error alone.
    LaunchedEffect(expanded.value) {
        if (expanded.value) state?.value = null
    }
    // focusProperties applies to focus targets further down, so the inner field cannot take focus
    // while the menu is open, which keeps the keyboard from appearing.
    Column(modifier = modifier.focusProperties { canFocus = !expanded.value }) {
        FieldLabel(label, enabled, null)
        ExposedDropdownMenuBox(
            expanded = expanded.value,
            onExpandedChange = { if (enabled) expanded.value = it },
        ) {
            // The field is read-only with an empty change handler. The menuAnchor type
            // PrimaryNotEditable makes taps on it toggle the menu.
            SingleLineField(
                value = value?.let(itemLabel).orEmpty(),
                onValueChange = {},
                modifier = Modifier.menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable, enabled).fillMaxWidth(),
                enabled = enabled,
                readOnly = true,
                label = null,
                placeholder = placeholder,
                errorState = state,
                isError = isError,
                trailingIcon = { SelectArrow(expanded.value, enabled) },
            )
            // Both dismissing the menu and picking an item close it and clear focus, so no field
            // stays focused after the menu goes away.
            ExposedDropdownMenu(
                expanded = expanded.value,
                onDismissRequest = {
                    expanded.value = false
                    focusManager.clearFocus()
                },
            ) {
                list.forEach { item ->
                    DropdownMenuItem(
                        text = { Text(itemLabel(item)) },
                        onClick = {
                            onSelect(item)
                            expanded.value = false
                            focusManager.clearFocus()
                        },
                    )
                }
            }
        }
    }
}

/**
 * A text field with live suggestions. The query text is searched by the search lambda, and results
 * appear in a dropdown. The query is local state, kept in sync with value's label whenever value
 * changes. Picking a result calls onSelect and closes the menu.
 */
@Composable
fun <T> Search(
    value: T?,
    itemLabel: (T) -> String,
    onQueryChange: ((String) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle,
    labelTrailing: (@Composable () -> Unit)?,
    placeholder: String?,
    isError: Boolean = false,
    search: suspend CoroutineScope.(String) -> List<T>,
    onSelect: (T) -> Unit,
) {
    val expanded = remember { mutableStateOf(false) }
    val query = remember { mutableStateOf("") }
    val (results, setResults) = remember { mutableStateOf(emptyList<T>()) }
    val focusManager = LocalFocusManager.current
    // Also runs on first composition, so the query starts as the current value's label. That in
    // turn triggers a search for that text.
    LaunchedEffect(value) {
        query.value = value?.let(itemLabel).orEmpty()
    }
    // Each query change cancels the running search and starts a new one. Results are replaced only
    // when a search finishes, so a cancelled search never overwrites newer results.
    LaunchedEffect(query.value) {
        setResults(this.search(query.value))
    }
    // Collapsing the menu clears focus. This also happens once on first composition, when expanded
    // starts false.
    LaunchedEffect(expanded.value) {
        if (!expanded.value) focusManager.clearFocus()
    }
    Column(modifier = modifier) {
        FieldLabel("Управляющая компания", enabled, labelTrailing)
        ExposedDropdownMenuBox(
            expanded = expanded.value,
            onExpandedChange = { expanded.value = it },
        ) {
            // Typing updates the query, notifies onQueryChange and forces the menu open. Whether
            // the menu shows still depends on the results.
            SingleLineField(
                value = query.value,
                onValueChange = {
                    query.value = it
                    onQueryChange?.invoke(it)
                    expanded.value = true
                },
                modifier = Modifier.menuAnchor(ExposedDropdownMenuAnchorType.PrimaryEditable, enabled).fillMaxWidth(),
                enabled = enabled,
                label = null,
                placeholder = placeholder,
                isError = isError,
            )
            // The menu shows only when it is expanded and there are results. An empty result hides
            // it without resetting expanded, so it reappears once results arrive.
            ExposedDropdownMenu(
                expanded = expanded.value && results.isNotEmpty(),
                onDismissRequest = { expanded.value = false },
            ) {
                results.forEach { item ->
                    DropdownMenuItem(
                        text = { Text(itemLabel(item), style = textStyle) },
                        onClick = {
                            onSelect(item)
                            expanded.value = false
                            focusManager.clearFocus()
                        },
                    )
                }
            }
        }
    }
}

/**
 * The default colours are built from the switch style's thumb colours, with a controlBackground
 * track for both states and transparent borders. A full colors object in the style replaces them
 * all.
 */
@Composable
fun PrimarySwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    label: String?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle? = null,
    colors: SwitchColors = LocalPelvoviaStyles.current.switch.colors ?: SwitchDefaults.colors(
        checkedThumbColor = LocalPelvoviaStyles.current.switch.checkedThumb,
        checkedTrackColor = LocalPelvoviaColors.current.controlBackground,
        checkedBorderColor = Color.Transparent,
        uncheckedThumbColor = LocalPelvoviaStyles.current.switch.uncheckedThumb,
        uncheckedTrackColor = LocalPelvoviaColors.current.controlBackground,
        uncheckedBorderColor = Color.Transparent,
    ),
) {
    val sw = LocalPelvoviaStyles.current.switch
    // The row is built once as a lambda so it can be composed either inside or outside the
    // compact-touch providers below without duplicating it.
    val content = @Composable {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = modifier,
        ) {
            if (label != null) {
                Text(
                    text = label,
                    style = textStyle ?: pelvoviaTypography.medium14,
                    modifier = Modifier.weight(1f),
                )
            }
            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                enabled = enabled,
                colors = colors,
            )
        }
    }
    // compactTouch removes the Material minimum touch size and the ripple, so the switch takes
    // only its visual size.
    if (sw.compactTouch) {
        CompositionLocalProvider(
            LocalMinimumInteractiveComponentSize provides Dp.Unspecified,
            LocalRippleConfiguration provides null,
        ) {
            content()
        }
    } else {
        content()
    }
}

/**
 * Has two paths. If the style supplies materialColors, a Material checkbox uses them. Otherwise a
 * compact checkbox is drawn with a controlBackground unchecked colour, no minimum touch size and
 * no ripple. In both paths a label makes the whole row toggle the value.
 */
@Composable
fun PrimaryCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    label: String? = null,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val checkbox = LocalPelvoviaStyles.current.checkbox
    val labelStyle = checkbox.labelStyle
        ?: if (LocalPelvoviaUIContext.current.inCard) {
            pelvoviaTypography.medium14.copy(color = LocalPelvoviaColors.current.textSecondary)
        } else {
            pelvoviaTypography.medium14
        }
    val materialColors = checkbox.materialColors
    // With a label, the checkbox's own onCheckedChange is null, so it handles no taps and the row
    // click is the only toggle. The row honours enabled, so a disabled checkbox cannot be toggled.
    if (materialColors != null) {
        if (label == null) {
            Checkbox(
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = modifier,
                enabled = enabled,
                colors = materialColors,
            )
        } else {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = modifier.noRippleClickable { if (enabled) onCheckedChange(!checked) },
            ) {
                Checkbox(
                    checked = checked,
                    onCheckedChange = null,
                    enabled = enabled,
                    colors = materialColors,
                )
                Text(
                    text = label,
                    style = labelStyle,
                    modifier = Modifier.smallStartPadding(),
                )
            }
        }
        // Returns here so that the compact fallback below is never also composed.
        return
    }
    // The compact path's checkbox keeps its own onCheckedChange while the row also toggles. A tap
    // on the box is handled by the checkbox, and a tap elsewhere in the row by the row.
    val controlBackground = LocalPelvoviaColors.current.controlBackground
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentSize provides Dp.Unspecified,
        LocalRippleConfiguration provides null,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = modifier.noRippleClickable { if (enabled) onCheckedChange(!checked) },
        ) {
            Checkbox(
                checked = checked,
                onCheckedChange = onCheckedChange,
                enabled = enabled,
                colors = CheckboxDefaults.colors(uncheckedColor = controlBackground),
            )
            if (label != null) {
                Text(
                    text = label,
                    style = labelStyle,
                    modifier = Modifier.smallStartPadding(),
                )
            }
        }
    }
}

/**
 * Draws a filled circle of the given size, with a 12dp dot in the dot colour centred on top when
 * selected. The dot keeps its size whatever size is, so a 24dp button shows a 6dp ring around it.
 */
@Composable
fun CustomRadioButton(
    selected: Boolean,
    modifier: Modifier,
    size: Dp = 24.dp,
    backgroundColor: Color = LocalPelvoviaColors.current.accentContainer,
    dotColor: Color = LocalPelvoviaColors.current.action,
) {
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier.size(size),
    ) {
        Box(Modifier.fillMaxSize().background(backgroundColor, pelvoviaShape.circle))
        if (selected) {
            Box(Modifier.size(12.dp).background(dotColor, pelvoviaShape.circle))
        }
    }
}

/**
 * A label and optional secondary text next to a CustomRadioButton. Taps anywhere on the row call
 * onClick with no ripple, even when the item is already selected. The caller decides what
 * selection means.
 */
@Composable
fun PrimaryRadio(
    selected: Boolean,
    label: String,
    supportingText: String? = null,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentSize provides Dp.Unspecified,
        LocalRippleConfiguration provides null,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = modifier.noRippleClickable(onClick = onClick),
        ) {
            CustomRadioButton(selected, Modifier)
            Column(Modifier.smallStartPadding()) {
                Text(label, style = pelvoviaTypography.medium14)
                if (supportingText != null) {
                    Text(
                        supportingText,
                        style = pelvoviaTypography.regular14.copy(color = LocalPelvoviaColors.current.textSecondary),
                    )
                }
            }
        }
    }
}

/**
 * Lays out a row of pickers centred horizontally with 20dp gaps between them.
 */
@Composable
fun PickerWrapper(content: @Composable RowScope.() -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        content()
    }
}

/**
 * A wheel of numbers that snaps each item to the centre row and writes the centred value into
 * state.selectedItem. It is a RowScope extension so that its default modifier, weight(1f), shares
 * the row equally with the other pickers in PickerWrapper.
 */
@Composable
fun RowScope.IntPicker(
    items: List<Int>,
    state: PickerState,
    visibleItemsCount: Int = 5,
    textStyle: TextStyle = TextStyle(fontSize = 16.sp),
    selectedTextStyle: TextStyle = TextStyle(fontSize = 22.sp),
    dividerColor: Color = LocalPelvoviaColors.current.track,
    itemPadding: PaddingValues = PaddingValues(8.dp),
    fadingEdgeGradient: Brush = Brush.verticalGradient(
        0f to Color.Transparent,
        0.5f to Color.Black,
        1f to Color.Transparent,
    ),
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    dividerThickness: Dp = 1.dp,
    dividerShape: Shape = RoundedCornerShape(10.dp),
    showDividers: Boolean = true,
    modifier: Modifier = Modifier.weight(1f),
) {
    // With visibleItemsCount 5, halfCount is 2, so two empty rows pad each end and the centre is
    // the third visible row. An even count such as 4 also gives 2 and leaves the centre one row
    // off the middle.
    val halfCount = visibleItemsCount / 2
    // Empty slots so the first and last values can reach the center
    val edgeItems = List(halfCount) { null }
    val density = LocalDensity.current
    // Example: items 0..59 with halfCount 2 give 64 entries, indices 0 and 1 null, value 0 at
    // index 2, value 59 at index 61, then two more nulls. Remembered on items, so the padding is
    // rebuilt only when the list changes.
    val paddedItems = remember(items) { edgeItems + items + edgeItems }
    // Scrolls so the selected value starts in the centre row. With items 0..59 and selectedItem
    // 10, indexOf is 12, so the first visible index is 10. A selected value missing from the list
    // gives indexOf -1, clamped to 0, which centres the first item.
    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex = max(0, paddedItems.indexOf(state.selectedItem) - halfCount),
    )
    // Snapping to the start aligns the first visible item with the top edge after a fling, which
    // keeps firstVisibleItemIndex + halfCount exactly on the centre row.
    val snapLayoutInfoProvider = remember(listState) { SnapLayoutInfoProvider(listState, SnapPosition.Start) }
    val flingBehavior = rememberSnapFlingBehavior(snapLayoutInfoProvider)
    // Each row is as tall as the top padding, the selected font size in dp and the bottom padding.
    // The defaults give 8 + 22 + 8 = 38dp at font scale 1, and the column is 5 × 38 = 190dp.
    // Converting through density makes rows grow with the font scale.
    val itemHeight = itemPadding.calculateTopPadding() +
        density.run { selectedTextStyle.fontSize.toDp() } +
        itemPadding.calculateBottomPadding()

    // Keyed on the list state, so the effect starts once and keeps collecting. It emits the
    // initial index at once, so selectedItem is written as soon as the picker appears. getOrNull
    // yields null for an index past the padded list.
    val currentPaddedItems by rememberUpdatedState(paddedItems)
    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemIndex }.collect { index ->
            state.selectedItem = currentPaddedItems.getOrNull(index + halfCount)
        }
    }

    Box(modifier = modifier) {
        // Offscreen compositing is needed for the DstIn blend. Without it the gradient would mask
        // what is already drawn behind the list instead of only the list's own pixels. The
        // gradient's alpha is zero at the top and bottom and full at the middle, so the edge rows
        // fade out.
        LazyColumn(
            modifier = Modifier
                .align(Alignment.Center)
                .wrapContentSize()
                .height(itemHeight * visibleItemsCount)
                .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
                .drawWithContent {
                    drawContent()
                    drawRect(brush = fadingEdgeGradient, blendMode = BlendMode.DstIn)
                },
            state = listState,
            horizontalAlignment = horizontalAlignment,
            flingBehavior = flingBehavior,
        ) {
            items(paddedItems.size) { index ->
                val item = paddedItems[index]
                // Marks the row halfCount below the first visible one, the row between the
                // dividers, to draw it in the larger selected style.
                val selected = index == listState.firstVisibleItemIndex + halfCount
                Text(
                    text = item?.toString().orEmpty(),
                    style = if (selected) selectedTextStyle else textStyle,
                    modifier = Modifier
                        .height(itemHeight)
                        .wrapContentHeight(verticalAlignment)
                        .padding(itemPadding),
                )
            }
        }
        // A transparent box one row tall is centred over the list, with a divider on its top edge
        // and one on its bottom edge, framing exactly the centre row.
        if (showDividers) {
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .height(itemHeight),
            ) {
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(dividerColor, dividerShape)
                        .align(Alignment.TopCenter),
                    thickness = dividerThickness,
                    color = dividerColor,
                )
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(dividerColor, dividerShape)
                        .align(Alignment.BottomCenter),
                    thickness = dividerThickness,
                    color = dividerColor,
                )
            }
        }
    }
}
