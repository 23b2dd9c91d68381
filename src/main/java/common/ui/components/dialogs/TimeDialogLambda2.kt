/*
 * Renders about a dozen unrelated pieces of composable UI from one type, ranging from dialog,
 * sheet, header and context menu parts to a text cursor, the home tab screen and several forms.
 * Each instance holds four untyped captured values and an integer selector. A caller invokes it
 * with a receiver and a composer; invoke hands the composer to content, content switches on the
 * selector, and the chosen branch casts the four values back to the types it expects. The values
 * must be passed in exactly the order a branch reads them, because a wrong type fails only at the
 * cast, at composition time, with ClassCastException.
 */
// The context menu, cursor and animated-content pieces are internal to Compose (their compiled
// lambdas are bundled here).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package common.ui.components.dialogs

import common.ui.components.illustrations.Copy
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentScopeImpl
import androidx.compose.animation.AnimatedContentTransitionScopeImpl
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.AnimatedVisibilityScopeImpl
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuItem
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalCursorBlinkEnabled
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.github.panpf.sketch.AsyncImage
import common.ui.components.form.buttons.PrimaryButton
import common.ui.components.form.buttons.SecondaryButton
import common.support.extensions.formattedSumWithRubleOrEmpty
import common.support.extensions.toStringOrEmpty
import common.ui.components.custom.CustomHorizontalDivider
import common.ui.components.custom.CustomProgressWrapper
import common.ui.components.custom.h2
import common.ui.components.custom.h2White
import common.ui.components.custom.h3
import common.ui.components.custom.h3Brand
import common.ui.components.custom.h3Negative
import common.ui.components.custom.subtitle2Muted
import common.ui.components.custom.subtitle2Placeholder
import common.ui.components.custom.white
import common.ui.components.dialog.PelvoviaDialogStyle
import common.ui.components.dialog.DialogState
import common.ui.components.dialog.DialogTextButton
import common.ui.components.form.MultiLineField
import common.ui.components.form.IntPicker
import common.ui.components.form.PickerState
import common.ui.components.form.PickerWrapper
import common.ui.components.form.StorageFilePicker
import common.ui.components.form.buttons.Arrow
import common.ui.components.over.getFullUriToCompanyUniqueAsset
import common.ui.components.sheet.PelvoviaSheetStyle
import common.ui.theme.LocalPelvoviaTypography
import common.ui.theme.pelvoviaShape
import common.ui.theme.pelvoviaTypography
import common.ui.theme.icons.MarketplaceBanner
import common.ui.utilities.extensions.circleLayout
import common.ui.utilities.extensions.clearFocusOnTap
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.defaultStartPadding
import common.ui.utilities.extensions.defaultTopPadding
import common.ui.utilities.extensions.littleTopPadding
import common.ui.utilities.extensions.mediumTopPadding
import common.ui.utilities.extensions.mediumVerticalPadding
import common.ui.utilities.extensions.noRippleClickable
import common.ui.utilities.extensions.scrollable
import common.ui.utilities.extensions.scrollableAndInsets
import common.ui.utilities.extensions.smallHorizontalPadding
import common.ui.utilities.extensions.smallTopPadding
import io.github.melmerex.vortex.navigator.Navigator
import kotlinx.coroutines.CoroutineScope
import org.koin.core.KoinApplication
import ru.pelvovia.kmp.client.Session
import ru.pelvovia.kmp.client.ui.screens.main.home.HomeTab
import ru.pelvovia.kmp.client.ui.screens.main.home.HomeTabModel
import ru.pelvovia.kmp.client.ui.screens.main.home.homeTabItemsCard
import ru.pelvovia.kmp.client.ui.screens.main.home.phoneWithGrayCircle
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupDetailsModel
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.GroupItem
import ru.pelvovia.kmp.client.ui.screens.main.home.marketplace.CreateOrderModel
import ru.pelvovia.kmp.client.ui.screens.main.home.marketplace.OrderButton
import ru.pelvovia.kmp.client.ui.screens.main.tickets.TicketDetailsActionLambda
import ru.pelvovia.kmp.client.ui.screens.main.tickets.TicketDetailsModel
import ru.pelvovia.kmp.client.ui.views.common.MarketplacePerformer
import ru.pelvovia.kmp.client.ui.views.core.StoriesSlider
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import ru.pelvovia.kmp.client.utilities.theme.outlinedButtonStyle
import services.calculation.SettlementAccountPayload
import services.crm.profiles.CrmProfilePayload
import services.marketplace.MarketplacePerformerPayload
import services.marketplace.MarketplaceProductPayload

/**
 * Shared body of several composable lambdas; [classId] selects which one runs,
 * the four captured values are handed over in [first], [second], [third] and [fourth].
 */
@Suppress("UNCHECKED_CAST")
class TimeDialogLambda2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val classId: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds a context menu item renderer with selector 2, keeping the argument order as given.
     * That branch reads the label from first, the icon from third and the click handler from
     * fourth, and the receiver supplies the menu colors.
     */
    constructor(
        label: Function2<*, *, *>,
        scope: ContextMenuScope,
        leadingIcon: Function3<*, *, *, *>,
        onClick: Function0<*>,
    ) : this(label, scope, leadingIcon, onClick, 2)

    /**
     * Builds a sheet body renderer with selector 6 and swaps the last two arguments, so callback
     * lands in third and content in fourth. invokeSheetContent reads them in that order, and
     * passing them unswapped would fail its casts.
     */
    constructor(
        state: MutableState<*>,
        style: PelvoviaSheetStyle,
        content: ComposableLambdaImpl,
        callback: Function1<*, *>,
    ) : this(state, style, callback, content, 6)

    private fun invokeHomeTabBalances() = Unit

    /**
     * Draws the per-account balance block. Every displayed amount is the stored balance times -1,
     * so a stored 1500.0 is shown as -1500.0 in the negative style, and a stored -200.0 is shown
     * as 200.0 in the regular style.
     */
    @Composable
    private fun invokeBalances() {
        // first holds the settlement accounts, and fourth maps an account id to its balance.
        // Accounts with no entry in that map are skipped entirely.
        val iterable = first as List<SettlementAccountPayload>
        val session = second as Session
        val navigator = third as Navigator
        val map = fourth as Map<Any?, *>
        Column {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    Text("\u0411\u0430\u043b\u0430\u043d\u0441 \u043b\u0438\u0446\u0435\u0432\u043e\u0433\u043e \u0441\u0447\u0435\u0442\u0430", style = pelvoviaTypography.subtitle2Muted)
                    val me = session.me
                    // Computes the overall amount from the profile's single accountBalance. The
                    // top-up button beside it depends on different fields.
                    val totalSurplus = me.accountBalance * -1.0
                    val isPaidCompany = session.company.paymentPermission
                    Text(formattedSumWithRubleOrEmpty(totalSurplus), Modifier.littleTopPadding(), style = if (totalSurplus < 0.0) pelvoviaTypography.h3Negative else pelvoviaTypography.h3)
                }
                val me = session.me
                val isPaidCompany = session.company.paymentPermission
                // The general top-up button appears only when the profile has no per-account
                // balances and the company allows payments. When per-account balances exist,
                // top-up is offered per account further down instead.
                if (me.accountBalances == null && isPaidCompany) {
                    Row(modifier = defaultStartPadding()) {
                        SecondaryButton("\u041f\u043e\u043f\u043e\u043b\u043d\u0438\u0442\u044c", modifier = Modifier, style = outlinedButtonStyle(AppColors.scheme.positive, LocalPelvoviaTypography.current), onClick = { navigator.push(HomeTab.homeTopUpScreen()) })
                    }
                }
            }
            // Reads the payment permission once so that every account row in the loop shares the
            // same value.
            val isPaidCompany = session.company.paymentPermission
            for (accountService in iterable) {
                // The map value is cast to a nullable balance, so a missing key gives null and
                // that row is not drawn. A value of any other type would throw here.
                val balance = map[accountService.id] as CrmProfilePayload.AccountRsBalance?
                if (balance != null) {
                    Row(modifier = Modifier.fillMaxWidth().smallTopPadding(), verticalAlignment = Alignment.CenterVertically) {
                        Column(modifier = Modifier.weight(1f)) {
                            val sum = balance.sum * -1.0
                            // Shows the abbreviation when it is present and falls back to the full
                            // name.
                            val name = accountService.abbreviation ?: accountService.name
                            Text(name, style = pelvoviaTypography.subtitle2Muted)
                            Text(formattedSumWithRubleOrEmpty(sum), Modifier.littleTopPadding(), style = if (sum < 0.0) pelvoviaTypography.h3Negative else pelvoviaTypography.h3)
                        }
                        val terminalPayload = accountService.terminalPayload
                        // A per-account top-up button needs both a terminal payload on the account
                        // and payment permission. It opens the terminal top-up screen for that
                        // specific payload.
                        if (terminalPayload != null) {
                            if (isPaidCompany) {
                                Row(modifier = defaultStartPadding()) {
                                    SecondaryButton("\u041f\u043e\u043f\u043e\u043b\u043d\u0438\u0442\u044c", modifier = Modifier, style = outlinedButtonStyle(AppColors.scheme.positive, LocalPelvoviaTypography.current), onClick = { navigator.push(HomeTab.terminalTopUpScreen(terminalPayload)) })
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws a round scroll button for a chat group, with an unread counter badge, above the bottom
     * inset.
     */
    @Composable
    private fun invokeChatGroupScrollButton() {
        val values = first as PaddingValues
        val coroutineScope = second as CoroutineScope
        val model = third as ChatGroupDetailsModel
        val selectedCommand = fourth as GroupItem?
        val bottom = values.calculateBottomPadding() + 10.dp
        Box(modifier = Modifier.padding(bottom = bottom).size(60.dp), contentAlignment = Alignment.Center) {
            // shadow comes before clip so the shadow is drawn outside the circle rather than being
            // cut off. The 44dp circle sits centred in a 60dp box, which leaves room for the badge
            // offset.
            Box(
                modifier = Modifier
                    .shadow(2.dp, pelvoviaShape.circle)
                    .clip(pelvoviaShape.circle)
                    .background(AppColors.scheme.accentStrong)
                    .size(44.dp)
                    .clickable(onClick = { model.onOpen(coroutineScope) }),
                contentAlignment = Alignment.Center,
            ) {
                // Rotates the shared arrow image by 270 degrees to point it the required way; the
                // asset is not drawn that way on its own.
                Image(Arrow, null, Modifier.rotate(270f))
            }
            // The badge appears only for a selected group with at least one unread message. Counts
            // above 99 are capped in the label, so 150 shows "99+" and 7 shows "7".
            if (selectedCommand != null && selectedCommand.unreadMessagesCount > 0) {
                Text(
                    if (selectedCommand.unreadMessagesCount > 99) "99+" else selectedCommand.unreadMessagesCount.toString(),
                    Modifier.offset(17.dp, (-17).dp).circleLayout(AppColors.scheme.danger, 2.5.dp),
                    maxLines = 1,
                    style = pelvoviaTypography.bold10.white,
                )
            }
        }
    }

    /**
     * Draws the order form for a marketplace product, and draws nothing at all while the product
     * payload is still null.
     */
    @Composable
    private fun invokeCreateOrder() {
        val payload = first as MarketplaceProductPayload?
        val model = second as CreateOrderModel
        // Despite its name, this value is the performer payload passed to MarketplacePerformer.
        val isPendingAction = third as MarketplacePerformerPayload
        val navigator = fourth as Navigator
        if (payload != null) {
            Column(modifier = Modifier.fillMaxSize().smallHorizontalPadding().scrollableAndInsets()) {
                Column(modifier = Modifier.smallTopPadding().defaultCard()) {
                    Row {
                        Text(payload.name.toStringOrEmpty(), Modifier.weight(1f), style = pelvoviaTypography.h2)
                        Text(payload.displayPrice, defaultStartPadding(), style = pelvoviaTypography.h2)
                    }
                    CustomHorizontalDivider(Modifier.mediumVerticalPadding())
                    MarketplacePerformer(isPendingAction)
                }
                // Observes the model's loading flow and wraps the order button in the progress
                // wrapper while a request runs. The current payload and navigator are handed to
                // the button.
                CustomProgressWrapper(model.isLoading.collectAsState().value) {
                    model.OrderButton(payload, navigator)
                }
            }
        }
    }

    /**
     * Draws the ticket comment form: a multi-line text field, a file picker and a send button,
     * with all three values kept in caller-owned states.
     */
    @Composable
    private fun invokeTicketComment() {
        val state = first as MutableState<String>
        val state2 = second as MutableState<Boolean>
        val state3 = third as MutableState<List<String>>
        val model = fourth as TicketDetailsModel
        Column(modifier = Modifier.defaultCard()) {
            Column {
                val str = state.value
                MultiLineField(str, { state.value = it }, label = "\u0422\u0435\u043a\u0441\u0442 \u043a\u043e\u043c\u043c\u0435\u043d\u0442\u0430\u0440\u0438\u044f")
                val fileList = state3.value
                // The picker receives state2 itself, not its value, so the picker can change that
                // flag. It writes the chosen files back into state3, and multiple selection is
                // allowed.
                StorageFilePicker(state2, fileList, { state3.value = it.orEmpty() }, multiple = true, modifier = Modifier.defaultTopPadding())
            }
            Row(modifier = Modifier.smallTopPadding()) {
                // The send button is enabled only while state2 is false, so it stays disabled
                // whenever the picker has set that flag.
                val z = !state2.value
                PrimaryButton("\u041e\u0442\u043f\u0440\u0430\u0432\u0438\u0442\u044c", enabled = z) {
                    // The send action (TicketDetailsActionLambda variant 2) takes no arguments, so
                    // the model reads the text and files from its own state rather than from the
                    // values rendered here.
                    TicketDetailsActionLambda(model, 2).invoke()
                }
            }
        }
    }

    /**
     * Draws two pickers side by side and a confirm button for a dialog.
     */
    @Composable
    private fun invokeTimePicker() {
        val state = first as PickerState
        val state2 = second as PickerState
        val function = third as (Any?) -> Unit
        val dialogState = fourth as DialogState
        Column(modifier = scrollable()) {
            PickerWrapper {
                // Hours, then minutes, as in TimeDialog.
                IntPicker((0..23).toList(), state)
                IntPicker((0..59).toList(), state2)
            }
            Row(modifier = Modifier.padding(top = 30.dp)) {
                PrimaryButton("\u041f\u043e\u0434\u0442\u0432\u0435\u0440\u0434\u0438\u0442\u044c") {
                    // Reports both selections as one Pair, first picker first, and only then hides
                    // the dialog. The callback therefore runs while the dialog is still shown.
                    function(state.selectedItem to state2.selectedItem)
                    dialogState.dismiss()
                }
            }
        }
    }

    /**
     * Renders one entry of an animated content transition inside its visibility scope and keeps
     * the shared bookkeeping in step with it.
     */
    @Composable
    private fun invokeAnimatedContentItem(scope: AnimatedVisibilityScope) {
        val targetState = first
        val visibleStates = second as SnapshotStateList<Any?>
        val transitionScope = third as AnimatedContentTransitionScopeImpl<Any?>
        val content = fourth as @Composable AnimatedContentScope.(Any?) -> Unit
        // Keyed on both the scope and the target state, so the entry is removed from the visible
        // list and the size map whenever it leaves composition or either key changes. Without this
        // cleanup, stale sizes would stay in the map.
        DisposableEffect(scope, targetState) {
            onDispose {
                visibleStates.remove(targetState)
                transitionScope.targetSizeMap.remove(targetState)
            }
        }
        // Records this entry's target size on every recomposition. The receiver must be the
        // concrete visibility scope implementation, or the cast throws.
        transitionScope.targetSizeMap[targetState] = (scope as AnimatedVisibilityScopeImpl).targetSize
        // The content scope is created once and then reused across recompositions of this entry.
        val contentScope = remember { AnimatedContentScopeImpl(scope) }
        contentScope.content(targetState)
    }

    /**
     * Renders one context menu item using the colors supplied as the receiver.
     */
    @Composable
    private fun invokeContextMenuItem(colors: ContextMenuColors) {
        val label = first as @Composable () -> String
        val content = third as @Composable (Color) -> Unit
        val onClick = fourth as () -> Unit
        // Calls the label composable on every composition, so the text can change with state or
        // locale.
        val string = label()
        // A label such as "" or "   " throws IllegalStateException during composition instead of
        // drawing an empty item.
        if (string.isBlank()) {
            throw IllegalStateException("Label must not be blank")
        }
        // The item is always passed as enabled; the leading icon composable receives the color
        // chosen for it.
        ContextMenuItem(string, true, colors, leadingIcon = content, onClick = onClick)
    }

    /**
     * Returns a modifier that draws a blinking cursor over the text field's content, or an empty
     * Modifier when no cursor should be shown.
     */
    @Composable
    private fun invokeCursor(modifier: Modifier): Modifier {
        val cursorBrush = first as SolidColor
        val state = second as LegacyTextFieldState
        val value = third as TextFieldValue
        val offsetMapping = fourth as OffsetMapping
        val cursorBlinkEnabled = LocalCursorBlinkEnabled.current
        // Recreates the blink animation state whenever the blink-enabled setting changes.
        val cursorAnimation = remember(cursorBlinkEnabled) { CursorAnimationState(cursorBlinkEnabled) }
        val isBrushSpecified = cursorBrush.value.isSpecified
        // A cursor is drawn only when the window has focus, the field has focus, the selection is
        // collapsed to a caret, and the brush color is specified. If any of these fails, the else
        // branch returns a new empty Modifier instead of the incoming one.
        return if (LocalWindowInfo.current.isWindowFocused && state.hasFocus && value.selection.collapsed && isBrushSpecified) {
            // Restarts whenever the text or the selection changes, snapping the cursor visible
            // again so it does not vanish mid-blink while the user types.
            LaunchedEffect(value.annotatedString, value.selection) {
                cursorAnimation.snapToVisibleAndAnimate()
            }
            modifier.drawWithContent {
                drawContent()
                val cursorAlpha = cursorAnimation.cursorAlpha
                // Skips drawing during the hidden phase of the blink.
                if (cursorAlpha != 0f) {
                    // Maps the caret from the original text into the transformed text before
                    // asking the layout for its position. Otherwise a visual transformation, such
                    // as inserted separators, would misplace the caret.
                    val cursorOffset = offsetMapping.originalToTransformed(value.selection.start)
                    // Falls back to a zero rectangle until a layout result exists, which draws a
                    // zero-length line at the origin.
                    val cursorRect = state.layoutResult?.value?.getCursorRect(cursorOffset) ?: Rect.Zero
                    drawLine(cursorBrush, cursorRect.topCenter, cursorRect.bottomCenter, alpha = cursorAlpha)
                }
            }
        } else {
            Modifier
        }
    }

    /**
     * Frames dialog content in a card with the style's shape, color and padding, then places the
     * header above the content.
     */
    @Composable
    private fun invokeDialogContent() {
        val modifier = first as Modifier
        val pelvoviaDialogStyle = second as PelvoviaDialogStyle
        val header = third as @Composable () -> Unit
        val content = fourth as @Composable () -> Unit
        // The width is held between 280dp and 560dp. shadow comes before clip so the shadow stays
        // visible, and padding is applied last so the background also fills the padding area.
        Column(
            modifier = modifier
                .widthIn(280.dp, 560.dp)
                .shadow(6.dp, pelvoviaDialogStyle.shape)
                .clip(pelvoviaDialogStyle.shape)
                .background(pelvoviaDialogStyle.containerColor)
                .noRippleClickable {}
                .padding(pelvoviaDialogStyle.contentPadding)
        ) {
            // The style's wrapper decides how the header and content are arranged; both run inside
            // it, header first.
            pelvoviaDialogStyle.contentWrapper {
                header()
                content()
            }
        }
    }

    /**
     * Draws a centred text button for a dialog confirm action, using the style's confirm color.
     */
    @Composable
    private fun invokeConfirmButton() {
        val string = first as String
        val style = second as PelvoviaDialogStyle
        val onClick = third as () -> Unit
        val application = fourth as KoinApplication
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            // copy keeps the rest of the button style and replaces only its color. On click, the
            // application is closed before the caller's onClick runs.
            DialogTextButton(string, style.buttonStyle.copy(color = style.confirmColor), onClick = {
                application.close()
                onClick()
            })
        }
    }

    /**
     * Frames bottom sheet content: it handles insets and focus, adds an optional drag handle, and
     * passes the result callback to the content.
     */
    @Composable
    private fun invokeSheetContent() {
        val state = first as MutableState<Boolean>
        val pelvoviaSheetStyle = second as PelvoviaSheetStyle
        val callback = third as (Any?) -> Unit
        val content = fourth as @Composable ((Any?) -> Unit) -> Unit
        // consumeWindowInsets marks the IME inset as consumed, so insets-aware children do not pad
        // for the keyboard a second time. Only the bottom navigation bar inset becomes padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .consumeWindowInsets(WindowInsets.ime)
                .onFocusChanged { state.value = it.isFocused }
                .clearFocusOnTap()
                .windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Bottom))
        ) {
            val dragHandle = pelvoviaSheetStyle.dragHandle
            // The handle is optional and centred horizontally when the style provides one.
            if (dragHandle != null) {
                Box(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                    dragHandle()
                }
            }
            pelvoviaSheetStyle.contentWrapper {
                // The content receives the callback so it can report a result.
                content(callback)
            }
        }
    }

    /**
     * Draws the scrolling home tab: a company and account card, the stories slider, a marketplace
     * banner, and two optional item panels.
     */
    @Composable
    private fun invokeHomeTab() {
        val homeTabModel = first as HomeTabModel
        val padding = second as PaddingValues
        val session = third as Session
        val company = session.company
        val navigator = fourth as Navigator
        // Scrolling uses the model's scroll state so the position survives recomposition. The
        // scaffold padding is applied inside the scroll, so it scrolls with the content.
        Column(modifier = scrollable(homeTabModel.scrollState).padding(padding)) {
            Column(modifier = Modifier.defaultCard()) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text("\u0423\u043f\u0440\u0430\u0432\u043b\u044f\u044e\u0449\u0430\u044f \u043e\u0440\u0433\u0430\u043d\u0438\u0437\u0430\u0446\u0438\u044f", style = pelvoviaTypography.subtitle2Muted)
                        // Tapping the company name opens the company screen, without a ripple.
                        Text(
                            company.name,
                            Modifier.littleTopPadding().noRippleClickable { navigator.push(HomeTab.companyScreen()) },
                            style = pelvoviaTypography.h3Brand,
                        )
                    }
                    val mainPhone = company.mainPhone
                    // The call icon appears only when the company has a main phone, and tapping it
                    // calls that number.
                    if (mainPhone != null) {
                        Image(
                            phoneWithGrayCircle,
                            null,
                            defaultStartPadding().clip(CircleShape).clickable(onClick = { HomeTab.callPhone(mainPhone) }),
                        )
                    }
                }
                CustomHorizontalDivider(Modifier.mediumVerticalPadding())
                // The balances block renders between two dividers.
                HomeTab.HomeTabBalances()
                CustomHorizontalDivider(Modifier.mediumVerticalPadding())
                val me = session.me
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text("\u041b\u0438\u0446\u0435\u0432\u043e\u0439 \u0441\u0447\u0435\u0442", style = pelvoviaTypography.subtitle2Muted)
                        Text(me.accountNumber, Modifier.littleTopPadding(), style = pelvoviaTypography.h3)
                    }
                    val clipboardManager = LocalClipboardManager.current
                    // On click, the current session's account number is re-read and copied, rather
                    // than the me value captured during composition.
                    Image(
                        Copy,
                        null,
                        defaultStartPadding().clip(CircleShape).clickable(onClick = {
                            clipboardManager.setText(AnnotatedString(session.me.accountNumber))
                        }),
                    )
                }
                Text(me.accountAddress, Modifier.defaultTopPadding(), style = pelvoviaTypography.subtitle2Placeholder)
            }
            StoriesSlider(Modifier.smallTopPadding())
            Box(modifier = Modifier.smallTopPadding().defaultCard(paddingValues = PaddingValues(10.dp))) {
                // Dims the banner in the dark theme
                val overlayColor = if (AppColors.scheme.isDark) Color.Black.copy(alpha = 0.3f) else null
                // Rebuilt only when the overlay color changes, which happens when the theme flips
                // between dark and light.
                val bannerModifier = remember(overlayColor) {
                    Modifier
                        .fillMaxWidth()
                        .drawWithContent {
                            // Draws the banner first and then the translucent rectangle over it,
                            // which darkens the banner in the dark theme.
                            drawContent()
                            if (overlayColor != null) {
                                drawRect(overlayColor)
                            }
                        }
                        .noRippleClickable { navigator.push(HomeTab.marketplaceScreen()) }
                }
                // A company-specific asset, when one is found, is loaded asynchronously and scaled
                // to fit. Otherwise the bundled banner image is used.
                if (getFullUriToCompanyUniqueAsset("CustomMarketplaceBannerPainter") != null) {
                    val uri = getFullUriToCompanyUniqueAsset("CustomMarketplaceBannerPainter")
                    if (uri != null) {
                        AsyncImage(uri = uri, contentDescription = null, modifier = bannerModifier, contentScale = ContentScale.Fit)
                    }
                } else {
                    Image(MarketplaceBanner, null, bannerModifier)
                }
            }
            // A panel is drawn only when its item list is non-empty. The list is requested again
            // for the check, the loop and the size.
            if (homeTabModel.createPanelItems().isNotEmpty()) {
                Column(modifier = Modifier.homeTabItemsCard()) {
                    homeTabModel.createPanelItems().forEachIndexed { index, item ->
                        val info = if (homeTabModel.createPanelItems().size - 1 == index) item.copy(showDivider = false) else item
                        HomeTab.HomeTabItem(info)
                    }
                }
            }
            if (homeTabModel.otherModulePanelItems().isNotEmpty()) {
                Column(modifier = Modifier.homeTabItemsCard()) {
                    homeTabModel.otherModulePanelItems().forEachIndexed { index, item ->
                        val info = if (homeTabModel.otherModulePanelItems().size - 1 == index) item.copy(showDivider = false) else item
                        HomeTab.HomeTabItem(info)
                    }
                }
            }
        }
    }

    /**
     * Draws a header row with start, centre and end slots, then a centred title beneath it.
     */
    @Composable
    private fun invokeHeader() {
        val string2 = first as String
        val start = second as @Composable androidx.compose.foundation.layout.RowScope.() -> Unit
        val function2 = third as @Composable () -> Unit
        val end = fourth as @Composable androidx.compose.foundation.layout.RowScope.() -> Unit
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // The 0.15, 0.7 and 0.15 weights split the row, so a 360dp row gives 54dp, 252dp
                // and 54dp. The end slot is right-aligned.
                Row(modifier = Modifier.weight(0.15f)) {
                    start()
                }
                Box(modifier = Modifier.weight(0.7f), contentAlignment = Alignment.Center) {
                    function2()
                }
                Row(modifier = Modifier.weight(0.15f), horizontalArrangement = Arrangement.End) {
                    end()
                }
            }
            // The title in first is drawn below the slot row, centred and in a white heading
            // style.
            Text(string2, Modifier.mediumTopPadding(), textAlign = TextAlign.Center, style = pelvoviaTypography.h2White)
        }
    }

    /**
     * Picks a branch by selector. Every value outside 0 to 11, such as 12 or -1, falls through to
     * the header. Selector 3 returns a Modifier, and the other branches return Unit.
     */
    @Composable
    private fun content(receiver: Any?): Any = when (classId) {
        0 -> invokeTimePicker()
        // Selectors 1, 2 and 3 cast the receiver to the type their branch needs, while the other
        // branches ignore it.
        1 -> invokeAnimatedContentItem(receiver as AnimatedVisibilityScope)
        2 -> invokeContextMenuItem(receiver as ContextMenuColors)
        3 -> invokeCursor(receiver as Modifier)
        4 -> invokeDialogContent()
        5 -> invokeConfirmButton()
        6 -> invokeSheetContent()
        7 -> invokeHomeTab()
        8 -> invokeBalances()
        9 -> invokeChatGroupScrollButton()
        10 -> invokeCreateOrder()
        11 -> invokeTicketComment()
        else -> invokeHeader()
    }

    /**
     * Casts the composer argument and composes the chosen branch with it; changed is not read.
     */
    override fun invoke(receiver: Any?, composer: Any?, changed: Any?): Any? =
        composeWith(composer as Composer) { content(receiver) }

    /** Runs a composable block on the composer handed over by the calling composition. */
    private fun <T> composeWith(composer: Composer, block: @Composable () -> T): T =
        (block as (Composer, Int) -> T)(composer, 0)
}
