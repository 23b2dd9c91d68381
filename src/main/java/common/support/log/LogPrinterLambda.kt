/*
 * Bundles unrelated three-argument callbacks behind one Function3 class, and an integer picks the
 * behaviour. The callbacks are a stdout printer and an Android logcat printer for Log, two retry
 * predicates for HTTP errors and responses, three measure blocks that let a child overhang its
 * slot or make it square, and many composable slots and screens. Callers hold instances typed as
 * Function3, and invoke casts the arguments to the types its branch expects, so an instance may
 * only be called with the argument shape of its id. Composable branches pass their three arguments
 * unchanged to a private lambda. Most screen lambdas look up their model in the Kodein container
 * under the current session and render it inside the shared screen wrapper.
 */
// The context menu spec and colors and BoxScopeInstance are internal to Compose foundation.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package common.support.log

import common.ui.utilities.composableOf
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuSpec
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import com.mohamedrejeb.richeditor.model.LocalImageLoader
import com.mohamedrejeb.richeditor.model.RichSpanStyle
import com.mohamedrejeb.richeditor.model.RichTextState
import common.ui.components.custom.CustomHorizontalDivider
import common.ui.components.custom.CustomProgressWrapper
import common.ui.components.custom.textSecondary
import common.ui.components.dialog.DefaultCloseButton
import common.ui.components.form.StorageFilePickerDefaults
import common.ui.components.sheet.PelvoviaModalBottomSheet
import common.ui.components.toast.ToasterPopup
import common.ui.models.PelvoviaScreen
import common.ui.navigation.firstNonTabNavigator
import common.ui.theme.LocalPelvoviaColors
import common.ui.theme.LocalPelvoviaIcons
import common.ui.theme.LocalPelvoviaStyles
import common.ui.theme.NotInCard
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.mediumVerticalPadding
import common.ui.utilities.extensions.scrollableAndInsets
import common.ui.utilities.extensions.smallHorizontalPadding
import common.ui.utilities.extensions.smallStartPadding
import common.ui.utilities.extensions.smallTopPadding
import io.github.melmerex.vortex.model.rememberScreenModel
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.screen.Screen
import io.github.melmerex.vortex.tab.Tab
import io.github.melmerex.vortex.util.currentOrThrow
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.utils.unwrapCancellationException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.functions.Function3
import kotlin.math.max
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.ui.screens.authorization.welcome
import ru.pelvovia.kmp.client.ui.screens.main.appeals.AppealCreateForm
import ru.pelvovia.kmp.client.ui.screens.main.appeals.AppealCreateModel
import ru.pelvovia.kmp.client.ui.screens.main.appeals.AppealCreatedSheet
import ru.pelvovia.kmp.client.ui.screens.main.home.accidents.TicketAccidentsList
import ru.pelvovia.kmp.client.ui.screens.main.home.accidents.TicketAccidentsModel
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupSearch
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupSearchList
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupSearchModel
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupSearchType
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.RequestMainChatInfoEffect
import ru.pelvovia.kmp.client.ui.screens.main.home.company.CompanyPaymentRequisites
import ru.pelvovia.kmp.client.ui.screens.main.home.company.OfficesList
import ru.pelvovia.kmp.client.ui.screens.main.home.company.OfficesModel
import ru.pelvovia.kmp.client.ui.screens.main.home.payments.OnlinePaymentTabModel
import ru.pelvovia.kmp.client.ui.screens.main.home.payments.OnlinePaymentsContent
import ru.pelvovia.kmp.client.ui.screens.main.home.profile.ProfilesList
import ru.pelvovia.kmp.client.ui.screens.main.home.profile.ProfilesModel
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import services.crm.payments.CrmPaymentPayload

/**
 * Function object shared by the log printers, HTTP retry predicates, measure blocks
 * and composable content lambdas; [classId] selects which one runs.
 */
class LogPrinterLambda(private val classId: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Yields an instance with classId 4, the rich text image slot; neither argument is kept.
     */
    constructor(image: RichSpanStyle.Image, state: RichTextState) : this(4)

    /**
     * Yields an instance with classId 24, the chat group search screen; the argument is not kept.
     */
    constructor(search: ChatGroupSearch) : this(24)

    /**
     * Each cast below is only checked when it runs, so calling an id with the wrong argument types
     * throws ClassCastException. A composable id expects its single parameter or receiver first,
     * then the composer and the change flags, which is why every lambda here has exactly three
     * arguments.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (classId) {
        // Default Log.printer, giving the same single-line form as the fallback in Log.write:
        // level info, tag Net and message ok print as I/Net: ok.
        0 -> {
            val level = p1 as Log.Level
            // Log.write always passes a non-null tag, so this cast holds for calls made through
            // it.
            val tag = p2 as String
            val message = p3 as String
            println("${level.letter}/$tag: $message")
        }
        // This branch and every other content(...) branch pass the composer arguments unchanged to
        // the lambda it names.
        1 -> content(contextMenuDivider).invoke(p1, p2, p3)
        2 -> {
            val measureScope = p1 as MeasureScope
            val measurable = p2 as Measurable
            val constraints = p3 as Constraints
            // The child is measured 2 × 10dp wider than allowed and reported 2 × 10dp narrower,
            // then shifted 10dp left, so it overhangs its slot on both sides. At density 2 the
            // padding is 20px: a 300px max width becomes 340, the child is reported as 300 wide
            // and drawn from x = -20 to 320.
            val padding = measureScope.run { 10.dp.roundToPx() }
            val x2 = 2 * padding
            // offset also raises the minimum width by x2, so a child that honours its constraints
            // is at least x2 wide and the reported width cannot go negative.
            val placeable = measurable.measure(constraints.offset(horizontal = x2))

            measureScope.layout(placeable.width - x2, placeable.height) {
                placeable.place(-padding, 0)
            }
        }
        // Vertical twin of branch 2: the child gains 10dp above and below, the reported height
        // loses 2 × 10dp, and the child is placed 10dp up, so it overhangs its slot at the top and
        // bottom.
        3 -> {
            val measureScope = p1 as MeasureScope
            val measurable = p2 as Measurable
            val constraints = p3 as Constraints
            val padding = measureScope.run { 10.dp.roundToPx() }
            val x2 = 2 * padding
            val placeable = measurable.measure(constraints.offset(vertical = x2))

            measureScope.layout(placeable.width, placeable.height - x2) {
                placeable.place(0, -padding)
            }
        }
        4 -> content(richImageContent).invoke(p1, p2, p3)
        5 -> content(closeButton).invoke(p1, p2, p3)
        6, 9 -> content(invokeContent).invoke(p1, p2, p3)
        7 -> content(checkboxCheckmark).invoke(p1, p2, p3)
        8 -> content(uploadProgress).invoke(p1, p2, p3)
        10 -> content(toasterPopup).invoke(p1, p2, p3)
        11 -> content(bottomCenterContent).invoke(p1, p2, p3)
        12, 13 -> content(notInCard).invoke(p1, p2, p3)
        14 -> {
            val measureScope = p1 as MeasureScope
            val measurable = p2 as Measurable
            val constraints = p3 as Constraints
            val placeable = measurable.measure(constraints)
            val height = placeable.height
            val width = placeable.width
            // Reports a square as large as the child's longer side and centres the child in it. A
            // 40 × 24 px child gives a 40 × 40 layout with the child at (0, 8). Odd differences
            // round down, so a 40 × 25 child sits at y 7.
            val maxSize = max(width, height)
            measureScope.layout(maxSize, maxSize) {
                // placeRelative mirrors x in right-to-left layouts, and because the margins on
                // both sides are equal the child stays centred either way.
                placeable.placeRelative(
                    x = (maxSize - width) / 2,
                    y = (maxSize - height) / 2,
                )
            }
        }
        15, 16 -> content(screenContent).invoke(p1, p2, p3)
        17 -> content(tabContent).invoke(p1, p2, p3)
        18 -> {
            // Retry predicate for failed requests: only the third argument, the thrown error, is
            // inspected, and true lets the request be retried.
            val cause = p3 as Throwable
            // unwrapCancellationException looks through cancellation wrappers, so a timeout
            // carried inside a cancellation is still recognised below.
            val unwrapped = cause.unwrapCancellationException()
            // Timeouts of any kind and every cancellation return false. The cancellation test uses
            // the original cause, so a cancelled request that wraps a timeout is also excluded. An
            // IOException returns true and a SocketTimeoutException returns false.
            !(unwrapped is HttpRequestTimeoutException
                    || unwrapped is ConnectTimeoutException
                    || unwrapped is SocketTimeoutException
                    || cause is CancellationException)
        }
        19 -> {
            val response = p3 as HttpResponse
            // Only server errors allow a retry: 503 gives true, while 404 or 429 give false.
            response.status.value in 500..599
        }
        20 -> LogPrinter().invoke(p1, p2, p3)
        21 -> content(welcome).invoke(p1, p2, p3)
        22 -> content(appealCreate).invoke(p1, p2, p3)
        23 -> content(ticketAccidents).invoke(p1, p2, p3)
        24 -> content(chatGroupSearch).invoke(p1, p2, p3)
        25 -> content(dialogsHeader).invoke(p1, p2, p3)
        26 -> content(companyOffices).invoke(p1, p2, p3)
        27 -> content(paymentRequisites).invoke(p1, p2, p3)
        28 -> content(onlinePayments).invoke(p1, p2, p3)
        else -> content(profiles).invoke(p1, p2, p3)
    }
}

/** Composable lambdas are compiled to take the composer and its change flags as trailing parameters. */
@Suppress("UNCHECKED_CAST")
private fun content(lambda: Any): Function3<Any?, Any?, Any?, Any?> =
    composableOf<Function3<Any?, Any?, Any?, Any?>>(lambda)

/**
 * Full-width bar with the divider height from ContextMenuSpec, painted in the menu's icon colour,
 * with the spec's vertical padding above and below.
 */
private val contextMenuDivider: @Composable (ContextMenuColors) -> Unit = { colors ->
    Box(
        Modifier
            .padding(vertical = ContextMenuSpec.DividerVerticalPadding)
            .fillMaxWidth()
            .height(ContextMenuSpec.DividerHeight)
            .background(colors.iconColor)
    )
}

/**
 * The rich-text image's inline content, a lambda of the rich-text library that R8 merged here. It
 * also read the text's maximum image width (LocalRichTextMaxImageWidthProvider.current.maxWidth),
 * a local that only a newer library has; the served one (1.0.0-rc13) draws its images itself.
 */
private val richImageContent: @Composable (String) -> Unit = {
    val density = LocalDensity.current
    val imageLoader = LocalImageLoader.current
}

private val closeButton: @Composable (() -> Unit) -> Unit = { onClose ->
    DefaultCloseButton(onClose)
}

/**
 * Shared by ids 6 and 9; it emits the slot content with nothing around it.
 */
private val invokeContent: @Composable (@Composable () -> Unit) -> Unit = { content ->
    content()
}

/**
 * The AnimatedVisibilityScope receiver is not read. The checkmark is tinted with the theme action
 * colour and, with a null content description, exposes no text to accessibility services.
 */
private val checkboxCheckmark: @Composable AnimatedVisibilityScope.() -> Unit = {
    Image(
        LocalPelvoviaIcons.current.checkboxCheckmark,
        contentDescription = null,
        colorFilter = ColorFilter.tint(LocalPelvoviaColors.current.action),
    )
}

/**
 * Passes the progress value straight through with a small top padding and the default picker
 * style.
 */
private val uploadProgress: @Composable (Float) -> Unit = { progress ->
    StorageFilePickerDefaults.UploadProgress(progress, Modifier.smallTopPadding())
}

private val toasterPopup: @Composable (@Composable () -> Unit) -> Unit = { content ->
    ToasterPopup(content)
}

/**
 * BoxScopeInstance provides align outside a BoxScope, and the bottom-centre alignment only takes
 * effect when this Box is a direct child of a Box.
 */
private val bottomCenterContent: @Composable (@Composable () -> Unit) -> Unit = { content ->
    Box(with(BoxScopeInstance) { Modifier.align(Alignment.BottomCenter) }) {
        content()
    }
}

/**
 * Shared by ids 12 and 13; it wraps the slot in NotInCard.
 */
private val notInCard: @Composable (@Composable () -> Unit) -> Unit = { content ->
    NotInCard(content)
}

/**
 * Shared by ids 15 and 16; it renders whatever Screen arrives as the first argument.
 */
private val screenContent: @Composable (Screen) -> Unit = { screen ->
    screen.Content()
}

private val tabContent: @Composable (Tab) -> Unit = { tab ->
    tab.Content()
}

private val appealCreate: @Composable (PaddingValues) -> Unit = {
    val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator
    // The lambda holds no screen, so the model is kept for the screen on top of the navigator
    // that shows this content (AppealCreate).
    val model = LocalNavigator.currentOrThrow.lastItem.rememberScreenModel { AppealCreateModel() }
    // The topics (and the accidents count) are requested once the form shows.
    LaunchedEffect(model) { model.load(false) }
    val accidentsCount = model.accidentsCount
    val types = model.types.collectAsState()
    PelvoviaScreen(model) {
        // accidentsCount is passed as a plain value read during this composition, while types goes
        // down as State.
        AppealCreateForm(accidentsCount, model, navigator, types)
    }
    if (model.createdAppeal != null) {
        // The sheet is composed only while createdAppeal is non-null, and dismissing it calls
        // clearCreatedAppeal. The sheet has no partly expanded stop: it opens fully.
        PelvoviaModalBottomSheet(
            onDismiss = { model.clearCreatedAppeal() },
            style = LocalPelvoviaStyles.current.sheet.copy(),
        ) {
            AppealCreatedSheet(navigator)
        }
    }
}

/**
 * The model is looked up in the Kodein container with the signed-in user's id as context on every
 * recomposition, so the binding decides whether the same model comes back. getSessionOrThrow
 * throws when no session exists.
 */
private val ticketAccidents: @Composable (PaddingValues) -> Unit = {
    val model = di.direct.on(AppSettings.getSessionOrThrow().me.id).instance<TicketAccidentsModel>()
    val accidents = model.accidents.collectItems()
    PelvoviaScreen(model) {
        TicketAccidentsList(model, accidents)
    }
}

private val chatGroupSearch: @Composable (PaddingValues) -> Unit = {
    LocalNavigator.currentOrThrow.firstNonTabNavigator
    val model = di.direct.on(AppSettings.getSessionOrThrow().me.id).instance<ChatGroupSearchModel>()
    val supportGroups = model.supportGroups.collectItems()
    RequestMainChatInfoEffect()
    val searchType = ChatGroupSearchType.supportGroup
    if (listOf(ChatGroupSearchType.supportGroup).contains(searchType)) {
        // Keyed on Unit, this effect runs loadSupportGroups once when the content enters
        // composition and does not restart on recomposition.
        LaunchedEffect(Unit) {
            model.loadSupportGroups()
        }
    }
    CustomProgressWrapper(model.isLoading.collectAsState().value) {
        ChatGroupSearchList(model, supportGroups)
    }
}

/**
 * Section header for a lazy list: a fixed label followed by a divider after a small start gap,
 * centred vertically in one row.
 */
private val dialogsHeader: @Composable LazyItemScope.() -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            "\u0414\u0438\u0430\u043b\u043e\u0433\u0438",
            style = pelvoviaTypography.regular12.textSecondary,
        )
        CustomHorizontalDivider(Modifier.smallStartPadding(), color = AppColors.scheme.brandBorder)
    }
}

private val companyOffices: @Composable (PaddingValues) -> Unit = {
    val model = di.direct.on(AppSettings.getSessionOrThrow().me.id).instance<OfficesModel>()
    val offices = model.offices.collectItems()
    PelvoviaScreen(model) {
        OfficesList(model, offices)
    }
}

/**
 * Reads the company from the collected session, which throws when it is absent, and lists seven
 * labelled requisites in one scrollable card with a divider between each pair.
 */
private val paymentRequisites: @Composable (PaddingValues) -> Unit = {
    val company = AppSettings.getSessionCollectedOrThrow().company
    Column(Modifier.scrollableAndInsets().smallHorizontalPadding()) {
        Column(Modifier.smallTopPadding().defaultCard()) {
            CompanyPaymentRequisites.CompanyPaymentRequisitesItem("\u0418\u041d\u041d", company.inn)
            CustomHorizontalDivider(Modifier.mediumVerticalPadding())
            CompanyPaymentRequisites.CompanyPaymentRequisitesItem("\u041a\u041f\u041f", company.kpp)
            CustomHorizontalDivider(Modifier.mediumVerticalPadding())
            CompanyPaymentRequisites.CompanyPaymentRequisitesItem("\u041e\u0413\u0420\u041d", company.ogrn)
            CustomHorizontalDivider(Modifier.mediumVerticalPadding())
            CompanyPaymentRequisites.CompanyPaymentRequisitesItem("\u0411\u0430\u043d\u043a", company.bankName)
            CustomHorizontalDivider(Modifier.mediumVerticalPadding())
            CompanyPaymentRequisites.CompanyPaymentRequisitesItem("\u0411\u0418\u041a", company.bik)
            CustomHorizontalDivider(Modifier.mediumVerticalPadding())
            CompanyPaymentRequisites.CompanyPaymentRequisitesItem(
                "\u0420\u0430\u0441\u0447\u0435\u0442\u043d\u044b\u0439 \u0441\u0447\u0435\u0442",
                company.checkAccount,
            )
            CustomHorizontalDivider(Modifier.mediumVerticalPadding())
            CompanyPaymentRequisites.CompanyPaymentRequisitesItem(
                "\u041a\u043e\u0440\u0440\u0435\u0441\u043f\u043e\u043d\u0434\u0435\u043d\u0442\u0441\u043a\u0438\u0439 \u0441\u0447\u0435\u0442",
                company.corrAccount,
            )
        }
    }
}

/**
 * Online payments screen. Only payments whose status is paid are passed on, and the filter runs
 * again over the collected items on each recomposition.
 */
private val onlinePayments: @Composable (PaddingValues) -> Unit = {
    val company = AppSettings.getSessionCollectedOrThrow().company
    val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator
    val model = di.direct.on(AppSettings.getSessionOrThrow().me.id).instance<OnlinePaymentTabModel>()
    val paidPayments = model.payments.collectItems().value
        .filter { it.status == CrmPaymentPayload.PaymentStatus.paid }
    PelvoviaScreen(model) {
        OnlinePaymentsContent(company, model, paidPayments, navigator)
    }
}

private val profiles: @Composable (PaddingValues) -> Unit = {
    val model = di.direct.on(AppSettings.getSessionOrThrow().me.loginId!!).instance<ProfilesModel>()
    val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator
    val profiles = model.profiles.collectItems()
    // Loads the login's profiles as the screen first shows
    LaunchedEffect(model) { model.load(false) }
    PelvoviaScreen(model) {
        ProfilesList(model, profiles, navigator)
    }
}
