/*
 * Renders the chat screen for one message group. It has a lazily built attachment icon and a
 * Screen whose Content resolves a per-group model from DI, turns the shared message store into a
 * day-grouped item list, starts the loading and scrolling effects, and draws the message list with
 * a composer bar. The composer's state lives in the model: inputMessage holds the draft text and
 * files, showBottomFilesPicker opens the file sheet, and lastBytes carries what that sheet returns
 * into the file picker. Every edit replaces inputMessage with a copy, so the bar recomposes on
 * each keystroke or file change. Sending is handed to model.send with the chat type chosen from
 * isSupportGroup.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.chat.group

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import common.network.isEmpty
import common.ui.components.custom.ScreenScaffold
import common.ui.components.form.MultiLineField
import common.ui.components.form.MultipleFileImageVideoPickerBottomSheet
import common.ui.components.form.StorageFilePicker
import common.ui.components.form.buttons.Arrow
import common.ui.theme.pelvoviaShape
import common.ui.utilities.extensions.noRippleClickable
import common.ui.utilities.extensions.smallBottomPadding
import common.ui.utilities.extensions.smallEndPadding
import common.ui.utilities.extensions.smallPadding
import common.ui.utilities.extensions.smallStartPadding
import io.github.melmerex.vortex.screen.Screen
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.chat.rememberChatGroupSummary
import ru.pelvovia.kmp.client.stores.chatGroupStore
import ru.pelvovia.kmp.client.stores.chatMessageStore
import ru.pelvovia.kmp.client.stores.chatSupportGroupStore
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import services.chat.enums.ChatType
import services.chat.responses.entities.ChatMessagePayload
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextAlign
import common.network.requestChatInitialData
import common.support.extensions.ToDayMonthYearVerbalFormat
import common.ui.components.custom.textSecondary
import common.ui.components.items.ChatGroupTopBar
import common.ui.scopes.doRequests
import common.ui.theme.pelvoviaTypography
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.format
import kotlinx.datetime.format.char
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import ru.pelvovia.kmp.client.stores.chat.ChatNamespaceStore
import ru.pelvovia.kmp.client.stores.chatNamespaceStore
import ru.pelvovia.kmp.client.stores.chatProfileStore
import ru.pelvovia.kmp.client.ui.views.core.chat.ChatGroupDetailsListItemLambda
import ru.pelvovia.kmp.client.ui.views.core.chat.StarOnSide

/** Иконка прикрепления файла, создаётся один раз */
private var _AttachGreen: ImageVector? = null

/**
 * Builds the vector on the first read and stores it in _AttachGreen, so later reads and
 * recompositions reuse the same ImageVector instead of building the path again.
 */
private val AttachGreen: ImageVector
    get() {
        if (_AttachGreen != null) {
            // The null check just above is what makes this non-null assertion hold.
            return _AttachGreen!!
        }
        // The viewport matches the default size (14 by 22), so one path unit is drawn as one dp.
        _AttachGreen = ImageVector.Builder(
            name = "AttachGreen",
            defaultWidth = 14.dp,
            defaultHeight = 22.dp,
            viewportWidth = 14f,
            viewportHeight = 22f
        ).apply {
            // A single path filled with one solid colour; the coordinates below are fixed drawing
            // data in the 14 by 22 viewport.
            path(fill = SolidColor(Color(0xFF18D271))) {
                moveTo(8.307f, 0.001f)
                curveTo(8.603f, -0.008f, 9.139f, 0.069f, 9.502f, 0.164f)
                curveTo(9.864f, 0.267f, 10.383f, 0.464f, 10.655f, 0.619f)
                curveTo(10.927f, 0.774f, 11.413f, 1.16f, 11.734f, 1.495f)
                curveTo(12.119f, 1.896f, 12.407f, 2.297f, 12.599f, 2.697f)
                curveTo(12.764f, 3.024f, 12.962f, 3.591f, 13.036f, 3.943f)
                curveTo(13.16f, 4.518f, 13.176f, 5.179f, 13.151f, 10.427f)
                curveTo(13.127f, 15.537f, 13.102f, 16.327f, 12.987f, 16.74f)
                curveTo(12.913f, 16.997f, 12.773f, 17.427f, 12.682f, 17.684f)
                curveTo(12.591f, 17.942f, 12.336f, 18.449f, 12.113f, 18.801f)
                curveTo(11.891f, 19.153f, 11.495f, 19.677f, 11.224f, 19.952f)
                curveTo(10.96f, 20.235f, 10.457f, 20.647f, 10.12f, 20.879f)
                curveTo(9.782f, 21.111f, 9.296f, 21.377f, 9.048f, 21.472f)
                curveTo(8.801f, 21.566f, 8.373f, 21.712f, 8.101f, 21.789f)
                curveTo(7.763f, 21.884f, 7.277f, 21.935f, 6.577f, 21.935f)
                curveTo(5.876f, 21.935f, 5.39f, 21.884f, 5.052f, 21.789f)
                curveTo(4.781f, 21.712f, 4.352f, 21.566f, 4.105f, 21.472f)
                curveTo(3.858f, 21.377f, 3.372f, 21.111f, 3.034f, 20.879f)
                curveTo(2.696f, 20.647f, 2.193f, 20.235f, 1.93f, 19.952f)
                curveTo(1.658f, 19.677f, 1.262f, 19.153f, 1.04f, 18.801f)
                curveTo(0.817f, 18.449f, 0.562f, 17.942f, 0.471f, 17.684f)
                curveTo(0.381f, 17.427f, 0.241f, 16.997f, 0.167f, 16.74f)
                curveTo(0.051f, 16.327f, 0.027f, 15.571f, 0.01f, 10.788f)
                curveTo(-0.015f, 6.064f, 0.002f, 5.283f, 0.109f, 5.059f)
                curveTo(0.175f, 4.913f, 0.356f, 4.741f, 0.521f, 4.673f)
                curveTo(0.735f, 4.578f, 0.875f, 4.561f, 1.081f, 4.63f)
                curveTo(1.221f, 4.673f, 1.419f, 4.793f, 1.51f, 4.896f)
                curveTo(1.666f, 5.068f, 1.674f, 5.231f, 1.716f, 10.547f)
                curveTo(1.765f, 15.881f, 1.765f, 16.027f, 1.946f, 16.568f)
                curveTo(2.045f, 16.877f, 2.259f, 17.366f, 2.432f, 17.667f)
                curveTo(2.605f, 17.968f, 2.951f, 18.414f, 3.199f, 18.672f)
                curveTo(3.446f, 18.93f, 3.874f, 19.273f, 4.146f, 19.445f)
                curveTo(4.418f, 19.617f, 4.879f, 19.831f, 5.176f, 19.934f)
                curveTo(5.58f, 20.063f, 5.926f, 20.106f, 6.577f, 20.106f)
                curveTo(7.228f, 20.106f, 7.574f, 20.063f, 7.977f, 19.934f)
                curveTo(8.274f, 19.831f, 8.735f, 19.617f, 9.007f, 19.445f)
                curveTo(9.279f, 19.273f, 9.708f, 18.93f, 9.955f, 18.672f)
                curveTo(10.202f, 18.414f, 10.548f, 17.968f, 10.721f, 17.667f)
                curveTo(10.894f, 17.366f, 11.116f, 16.86f, 11.215f, 16.525f)
                curveTo(11.397f, 15.932f, 11.397f, 15.872f, 11.397f, 4.329f)
                lineTo(11.141f, 3.771f)
                curveTo(11.009f, 3.462f, 10.746f, 3.041f, 10.564f, 2.843f)
                curveTo(10.367f, 2.612f, 10.004f, 2.345f, 9.633f, 2.156f)
                curveTo(9.073f, 1.864f, 8.958f, 1.839f, 8.356f, 1.847f)
                curveTo(7.903f, 1.856f, 7.541f, 1.916f, 7.236f, 2.036f)
                curveTo(6.964f, 2.139f, 6.593f, 2.397f, 6.305f, 2.672f)
                curveTo(5.975f, 2.981f, 5.736f, 3.307f, 5.3f, 4.243f)
                verticalLineTo(9.457f)
                curveTo(5.3f, 14.61f, 5.3f, 14.67f, 5.473f, 14.91f)
                curveTo(5.563f, 15.039f, 5.769f, 15.236f, 5.926f, 15.348f)
                curveTo(6.115f, 15.477f, 6.329f, 15.546f, 6.577f, 15.546f)
                curveTo(6.824f, 15.546f, 7.038f, 15.477f, 7.228f, 15.348f)
                curveTo(7.384f, 15.236f, 7.59f, 15.039f, 7.681f, 14.91f)
                curveTo(7.854f, 14.67f, 7.854f, 14.567f, 7.895f, 9.92f)
                curveTo(7.936f, 5.6f, 7.953f, 5.162f, 8.084f, 4.948f)
                curveTo(8.159f, 4.819f, 8.348f, 4.681f, 8.513f, 4.63f)
                curveTo(8.735f, 4.561f, 8.867f, 4.578f, 9.09f, 4.673f)
                curveTo(9.246f, 4.741f, 9.436f, 4.887f, 9.502f, 4.999f)
                curveTo(9.609f, 5.162f, 9.625f, 5.858f, 9.584f, 15.065f)
                lineTo(9.361f, 15.537f)
                curveTo(9.246f, 15.795f, 8.966f, 16.198f, 8.744f, 16.43f)
                curveTo(8.529f, 16.662f, 8.183f, 16.937f, 7.977f, 17.04f)
                curveTo(7.771f, 17.152f, 7.376f, 17.281f, 7.096f, 17.332f)
                curveTo(6.717f, 17.401f, 6.437f, 17.401f, 6.066f, 17.332f)
                curveTo(5.777f, 17.281f, 5.366f, 17.135f, 5.143f, 17.014f)
                curveTo(4.921f, 16.885f, 4.575f, 16.611f, 4.369f, 16.396f)
                curveTo(4.171f, 16.181f, 3.907f, 15.795f, 3.569f, 15.065f)
                lineTo(3.545f, 9.697f)
                curveTo(3.528f, 5.111f, 3.545f, 4.252f, 3.652f, 3.814f)
                curveTo(3.718f, 3.53f, 3.899f, 3.05f, 4.039f, 2.74f)
                curveTo(4.204f, 2.397f, 4.525f, 1.942f, 4.888f, 1.555f)
                curveTo(5.316f, 1.091f, 5.637f, 0.834f, 6.124f, 0.576f)
                curveTo(6.486f, 0.379f, 7.005f, 0.172f, 7.277f, 0.112f)
                curveTo(7.549f, 0.052f, 8.01f, 0.001f, 8.307f, 0.001f)
                close()
            }
        }.build()
        // Returns the value assigned just above, so this assertion cannot fail within this call.
        return _AttachGreen!!
    }

/**
 * Screen arguments: groupId selects the model and the messages, messageId is handed only to the
 * initial-load effect, and isSupportGroup picks the chat type; as a data class, equality covers
 * all three.
 */
data class ChatGroupDetails(
    val groupId: String,
    val messageId: String? = null,
    val isSupportGroup: Boolean = true,
) : Screen {
    /**
     * The key is built only from the class simple name and groupId, e.g. groupId "42" gives
     * "ChatGroupDetails_42", so messageId and isSupportGroup do not change it.
     */
    override val key: String
        get() = "${ChatGroupDetails::class.simpleName}_$groupId"

    /**
     * The model comes from DI in a context built from the current session user's id, with groupId
     * passed as the argument. chatType is remembered once, which is enough because isSupportGroup
     * is a fixed val of this screen.
     */
    @Composable
    override fun Content() {
        /** Модель */
        val model = di.direct.on(AppSettings.getSessionOrThrow().me.id)
            .instance<String, ChatGroupDetailsModel>(arg = groupId)

        /** Тип чата */
        val chatType = remember { if (isSupportGroup) ChatType.support else ChatType.simple }

        /** store */
        val store = di.chatMessageStore.all.collectAsState().value
        // collectAsState above makes Content recompose on every store emission; only messages
        // whose groupId matches the model's groupId are kept.
        val messagesToShowAll = store.values.filter { it.groupId == model.groupId }
        // Sorts ascending by createdAt, oldest first; sortedWith is stable, so equal timestamps
        // keep store order. groupBy then keeps days in first-seen order, so days also ascend, and
        // each day yields its header followed by its messages: two messages on day A and one on
        // day B give DayHeader(A), Msg, Msg, DayHeader(B), Msg.
        val messagesToShow = messagesToShowAll.sortedWith { o1, o2 -> o1.createdAt.date.compareTo(o2.createdAt.date) }

        /** Сообщения по дням, перед каждым днём идёт его DayHeader */
        val itemsDayHeaders = messagesToShow.groupBy { it.createdAt.date.date }
            .flatMap { (date, messages) -> listOf(DeclaredItem.DayHeader(date)) + messages.map { DeclaredItem.Msg(it) } }

        /** эффекты */
        RequestMainChatInfoEffect()

        // messageId reaches only this effect; all four effects get the same model, and the two
        // below that need it also get chatType.
        LoadAndScrollInitialMessage(model, messageId, chatType)
        UpdateLastActivityWhenReadNewMessage(model, chatType)
        LoadNewElementsIfScrolledToBorder(model, chatType)
        MakeScrollBeOnZeroElementIfNotTouched(model)

        /** UI */
        ScreenScaffold(
            false,
            topBar = { ChatGroupDetailsTopBar(this@ChatGroupDetails) },
            bottomBar = {
                Column(
                    modifier = Modifier.background(color = AppColors.scheme.surface, shape = RectangleShape)
                        .smallPadding()
                        .navigationBarsPadding(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    /** выбор прикрепленных файлов */
                    val isLoading = model.isStorageFilesUploading
                    // A delegated read of the draft state, so the bar recomposes when its text or
                    // files change. The writes below go through model.inputMessage.value with
                    // copy, which keeps the field that is not being edited.
                    val createMessagePayload by model.inputMessage
                    val storageFiles = createMessagePayload.files

                    // Shows and edits the draft's files. lastBytes is the same state the bottom
                    // sheet writes its picked files to, which is how they reach this picker.
                    StorageFilePicker(
                        isLoading = isLoading,
                        ids = storageFiles,
                        onIdsChange = {
                            model.inputMessage.value = model.inputMessage.value.copy(files = it?.toMutableList())
                        },
                        multiple = true,
                        itemSize = 20.dp,
                        pickedFilesState = model.lastBytes,
                        modifier = Modifier.smallBottomPadding()
                    )
                    // Sheet visibility is model state: the attach icon below opens it, and the
                    // sheet changes it through onVisibilityChange. remember(model) keeps one
                    // callback instance while the model stays the same, so the sheet is not handed
                    // a new lambda on each recomposition.
                    val showBottomFilesPicker by model.showBottomFilesPicker
                    val onVisibilityChange =
                        remember(model) { { it: Boolean -> model.showBottomFilesPicker.value = it } }
                    // The sheet's result is stored in model.lastBytes rather than
                    // being added to the draft here.
                    MultipleFileImageVideoPickerBottomSheet(
                        visible = showBottomFilesPicker,
                        onVisibleChange = onVisibilityChange,
                        onResult = { model.lastBytes.value = it },
                    )

                    // The text field takes weight 1f, so the icon and the 44 dp send button keep
                    // their size and the field fills the rest. A null draft text is shown as an
                    // empty string, and the field grows from 1 to 5 lines.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Tapping sets showBottomFilesPicker to true, which the sheet above reads
                        // as isVisible; the tap gives no ripple.
                        Image(AttachGreen, contentDescription = null,
                            modifier = Modifier.smallStartPadding().padding(end = 20.dp)
                                .noRippleClickable { model.showBottomFilesPicker.value = true })
                        /** текст сообщения */
                        MultiLineField(
                            value = createMessagePayload.text ?: "",
                            onValueChange = {
                                model.inputMessage.value = model.inputMessage.value.copy(text = it)
                            },
                            label = null,
                            placeholder = "Текст сообщения",
                            maxLines = 5,
                            minLines = 1,
                            modifier = Modifier.weight(1f).smallEndPadding()
                        )

                        // Send button: its colour and its enabled state both depend on the draft
                        // not being empty. Clicks are also ignored while model.isLoading is true
                        // or storage files are still uploading.
                        Box(contentAlignment = Alignment.Center, modifier = Modifier
                            .clip(pelvoviaShape.circle)
                            .size(44.dp)
                            .background(color = AppColors.scheme.let {
                                if (!createMessagePayload.isEmpty) it.accentStrong
                                else it.accentDisabled
                            }, RectangleShape)
                            .clickable(
                                enabled = !createMessagePayload.isEmpty &&
                                    !model.isLoading.collectAsState().value &&
                                    !model.isStorageFilesUploading.value
                            ) {
                                // Runs only when the enabled check above passes; the type sent is
                                // support for support groups and simple otherwise.
                                model.send(type = chatType)
                            }) {

                            // The shared arrow image is turned 180 degrees for this button.
                            Image(Arrow, null, modifier = Modifier.rotate(180F))
                        }
                    }
                }
            },
            content = { ChatListContent(model, itemsDayHeaders, chatType, it) }
        )
    }

}

@Composable
fun LoadAndScrollInitialMessage(model: ChatGroupDetailsModel, messageId: String?, type: ChatType) {
    // без явного сообщения берем первое непрочитанное, иначе последнее сообщение группы
    val initialId = messageId ?: model.group(type)?.let { group ->
        when (group) {
            is GroupItem.Simple -> rememberChatGroupSummary(group.group.id).firstUnread
                ?: rememberChatGroupSummary(group.group.id).lastMessage
            is GroupItem.Support -> rememberChatGroupSummary(group.group.id).firstUnread
                ?: rememberChatGroupSummary(group.group.id).lastMessage
        }
    }?.id

    val isLoadedAround = remember { mutableStateOf<Boolean?>(null) }

    LaunchedEffect(Unit) {
        if (initialId == null) model.state.runningAsyncCalls(true)
        else model.loadAround(type, initialId, {}) {
            isLoadedAround.value = true
            model.state.runningAsyncCalls(true)
        }
    }

    LaunchedEffect(isLoadedAround.value) {
        if (isLoadedAround.value != true || initialId == null) return@LaunchedEffect
        val rowIds = di.chatMessageStore.all.value.values.filter { it.groupId == model.groupId }
            .sortedWith { o1, o2 -> o1.createdAt.date.compareTo(o2.createdAt.date) }
            .groupBy { it.createdAt.date.date }
            .flatMap { (_, messages) -> listOf<Any?>(null) + messages.map { it.id } }
            .asReversed()
        val index = rowIds.indexOf(initialId)
        if (index >= 0) model.scroll.scrollToItem(index)
    }
}

@Composable
fun LoadNewElementsIfScrolledToBorder(model: ChatGroupDetailsModel, type: ChatType) {
    val isReady by model.state.readyAsyncCalls.collectAsState()

    if (isReady) LaunchedEffect(Unit) {
        snapshotFlow { model.scroll.layoutInfo }
            .distinctUntilChanged()
            .collect {
                if (model.isScrollOnBorder && model.isRefreshing.value) return@collect

                if (it.totalItemsCount <= 1) return@collect

                if (!model.isScrollOnLast && !model.isScrollOnFirst.value) model.state.runningAsyncCalls(true)

                if (model.isScrollOnLast) {
                    if (model.loadAfter(type) == null) model.isScrollOnLast = false
                }

                if (model.isScrollOnFirst.value) {
                    if (model.loadBefore(type) == null) model.isScrollOnFirst.value = false
                }
            }
    }
}

@Composable
fun MakeScrollBeOnZeroElementIfNotTouched(model: ChatGroupDetailsModel) {
    val isLoading by model.isLoading.collectAsState()
    if (model.state.readyAsyncCalls.collectAsState().value) {
        LaunchedEffect(model.scroll.canScrollBackward) {
            if (model.scroll.canScrollBackward) model.state.runningAsyncCalls(true)

            //тут таким образом можно определить что скорее всего начало дальше грузить нельзя и можно оставить скролл чтобы оно показывало самый верх
            if (!isLoading && !model.scroll.canScrollBackward) model.isScrollOnFirst.value = false
        }

        // при изменении числа сообщений возвращаем скролл к первому элементу, если он там был
        val messages by di.chatMessageStore.all.collectAsState()
        LaunchedEffect(messages.size) {
            if (model.isScrollOnFirst.value) model.scroll.scrollToItem(0)
        }
    }
}

@Composable
fun UnreadMessagesCircle(model: ChatGroupDetailsModel, padding: PaddingValues, type: ChatType) {
    val scope = rememberCoroutineScope()

    val gId = model.groupId
    val group = if (type == ChatType.support) di.chatSupportGroupStore.collect(gId)
        .value?.let { GroupItem.Support(it) }
    else di.chatGroupStore.collect(gId).value?.let { GroupItem.Simple(it) }

    androidx.compose.animation.AnimatedVisibility(
        visible = model.scroll.canScrollBackward,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.BottomEnd
        ) {
            FloatingActionButton(
                onClick = { scope.launch { model.scroll.animateScrollToItem(0) } },
                modifier = Modifier.padding(padding).padding(8.dp).size(35.dp),
                containerColor = AppColors.scheme.accentStrong,
                contentColor = Color.White,
            ) {
                Icon(
                    modifier = Modifier.rotate(90f),
                    painter = rememberVectorPainter(Icons.AutoMirrored.Rounded.KeyboardArrowRight),
                    contentDescription = null,
                )
            }
        }
    }
}

private fun findMessagesAround(model: ChatGroupDetailsModel, type: ChatType, message: ChatMessagePayload?) {
    message?.id?.let {
        if (model.searchedMessagesAround.value.none { searched -> searched.id == it })
            model.loadAround(type, it, {}) { println("STARTED LOOKING FOR MESSAGES AROUND $it IN GROUP NAMED ${message.groupId}") }
    }
}

@Composable
fun UpdateLastActivityWhenReadNewMessage(model: ChatGroupDetailsModel, type: ChatType) {
    LaunchedEffect(Unit) {
        snapshotFlow { model.scroll.layoutInfo }
            .distinctUntilChanged()
            .collectLatest { findMessagesAround(model, type, model.getFirstVisibleItemInViewport()) }
    }
}

/**
 * Asks for the chat data the chat screens start from, once per entry into composition: the
 * support groups over the chat socket and the support namespaces with their avatars and profiles.
 */
@Composable
fun RequestMainChatInfoEffect() {
    LaunchedEffect(Unit) {
        doRequests(showToastOnError = false) {
            requestChatInitialData()
            di.chatNamespaceStore.loadAll(ChatNamespaceStore.allRelations)
        }
    }
}

/** The dialogue's top bar: the group header with its search button, on the top bar colour. */
@Composable
fun ChatGroupDetailsTopBar(screen: ChatGroupDetails) {
    Box(
        modifier = Modifier.background(AppColors.scheme.topBar, RectangleShape).statusBarsPadding().smallPadding()
    ) {
        ChatGroupTopBar(groupId = screen.groupId, showSearch = true)
    }
}

/**
 * The dialogue's messages, drawn newest first from the bottom, so the list's first row is the
 * newest message; each message has its favourite star beside it. Each message row is keyed by
 * the message id, which the initial scroll looks for. The newest message is marked read once it
 * is shown, and the list's ends are recorded in the model for the loading effects.
 */
@Composable
fun ChatListContent(model: ChatGroupDetailsModel, items: List<DeclaredItem>, type: ChatType, padding: PaddingValues) {
    val group = di.chatGroupStore.collect(model.groupId).value
    val supportGroup = di.chatSupportGroupStore.collect(model.groupId).value
    val myId = AppSettings.getSessionOrThrow().me.id

    LaunchedEffect(model) {
        snapshotFlow { model.scroll.canScrollBackward to model.scroll.canScrollForward }
            .distinctUntilChanged()
            .collect { (backward, forward) ->
                model.isScrollOnFirst.value = !backward
                model.isScrollOnLast = !forward
            }
    }

    val newest = items.filterIsInstance<DeclaredItem.Msg>().lastOrNull()?.message
    LaunchedEffect(newest?.id) {
        if (newest != null) model.markReadUntil(type, newest, model.group(type))
    }

    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            state = model.scroll,
            reverseLayout = true,
            contentPadding = PaddingValues(
                start = 10.dp,
                top = 10.dp,
                end = 10.dp,
                bottom = padding.calculateBottomPadding() + 10.dp
            ),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            modifier = Modifier.fillMaxSize()
        ) {
            items(
                items = items.asReversed(),
                key = { item ->
                    when (item) {
                        is DeclaredItem.Msg -> item.message.id
                        is DeclaredItem.DayHeader -> "day_${item.date}"
                    }
                }
            ) { item ->
                when (item) {
                    is DeclaredItem.Msg -> Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = if (item.message.profileId == myId) Arrangement.End else Arrangement.Start
                    ) {
                        StarOnSide(item.message) {
                            if (item.message.profileId == myId) {
                                ChatGroupDetailsListItemLambda(item.message, group, supportGroup)()
                            } else {
                                ChatOtherMessage(item.message)
                            }
                        }
                    }
                    is DeclaredItem.DayHeader -> Text(
                        text = item.date.atTime(0, 0).ToDayMonthYearVerbalFormat,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = pelvoviaTypography.regular12.textSecondary
                    )
                }
            }
        }
        UnreadMessagesCircle(model, padding, type)
    }
}

/** Another participant's message: the sender's name, the text or a deletion notice, the files and the time. */
@Composable
internal fun ChatOtherMessage(message: ChatMessagePayload) {
    val author = di.chatProfileStore.collect(message.profileId).value
    Column(
        modifier = Modifier
            .clip(pelvoviaShape.default)
            .background(AppColors.scheme.surface, RectangleShape)
            .smallPadding()
    ) {
        Text(text = author?.fullName ?: "", style = pelvoviaTypography.medium14.textSecondary)
        if (message.deletedAt != null) {
            Text(text = "Сообщение удалено", style = pelvoviaTypography.medium14.textSecondary)
        } else {
            val text = message.text
            if (!text.isNullOrEmpty()) {
                Text(text = text.trim(), style = pelvoviaTypography.medium14)
            }
            if (!message.files.isNullOrEmpty()) {
                StorageFilePicker(ids = message.files, itemSize = 20.dp)
            }
        }
        Text(
            text = message.createdAt.date.toInstant(AppSettings.timezone)
                .toLocalDateTime(TimeZone.currentSystemDefault())
                .format(LocalDateTime.Format { hour(); char(':'); minute() }),
            style = pelvoviaTypography.regular12.textSecondary
        )
    }
}
