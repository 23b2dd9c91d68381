package ru.pelvovia.kmp.client.ui.screens.main.home.chat.group

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp

import common.ui.theme.ExtraTheme

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.chat.rememberChatGroupSummary
import ru.pelvovia.kmp.client.stores.getChatGroupStore
import ru.pelvovia.kmp.client.stores.getChatMessageStore
import ru.pelvovia.kmp.client.stores.getChatSupportGroupStore

import services.chat.enums.ChatType
import services.chat.responses.entities.ChatMessagePayload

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
        else model.loadAround(type, initialId, null) {
            isLoadedAround.value = true
            model.state.runningAsyncCalls(true)
        }
    }

    LaunchedEffect(isLoadedAround.value) {
        if (isLoadedAround.value != true || initialId == null) return@LaunchedEffect
        model.scroll.layoutInfo.visibleItemsInfo.firstOrNull { it.key == initialId }
            ?.let { model.scroll.scrollToItem(it.index) }
    }
}

@Composable
fun LoadNewElementsIfScrolledToBorder(model: ChatGroupDetailsModel, type: ChatType) {
    val isReady by model.state.readyAsyncCalls.collectAsState()

    if (isReady) LaunchedEffect(Unit) {
        snapshotFlow { model.scroll.layoutInfo }
            .distinctUntilChanged()
            .collect {
                if (model.isScrollOnBorder && ChatLoadStateStore(di).isRefreshLoading.value) return@collect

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
        val messages by getChatMessageStore(di).all.collectAsState()
        LaunchedEffect(messages.size) {
            if (model.isScrollOnFirst.value) model.scroll.scrollToItem(0)
        }
    }
}

@Composable
fun UnreadMessagesCircle(model: ChatGroupDetailsModel, padding: PaddingValues, type: ChatType) {
    val scope = rememberCoroutineScope()

    val gId = model.groupId
    val group = if (type == ChatType.support) getChatSupportGroupStore(di).collect(gId)
        .value?.let { GroupItem.Support(it) }
    else getChatGroupStore(di).collect(gId).value?.let { GroupItem.Simple(it) }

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
                containerColor = ExtraTheme.color.primaryElement,
                contentColor = ExtraTheme.color.onPrimaryElement,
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
        if (!model.searchedMessagesAround.value.contains(it))
            model.loadAround(type, it, null) { println("STARTED LOOKING FOR MESSAGES AROUND $it IN GROUP NAMED ${message.groupId}") }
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
