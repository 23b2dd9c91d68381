/*
 * Shows the signed-in user's conversation groups as one navigation screen. A ChatModel is resolved
 * from DI, scoped to the session profile id, and the screen collects three of its flows (loading,
 * groups, stub) as state. It asks the model to load conversations and draws exactly one of a
 * skeleton, the group list or a stub, with a button that opens the form of a new support request.
 * The top bar holds a green icon that toggles a tooltip menu.
 * Each menu entry uses noRippleClickable with the shared tooltip state and the root navigator, so
 * a tap clears focus, closes the menu and pushes the chosen screen.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SmartToy
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import common.ui.components.custom.ScreenScaffold
import common.ui.components.form.buttons.FloatingAddButton
import common.ui.navigation.firstNonTabNavigator

import io.github.melmerex.vortex.model.rememberScreenModel
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.screen.Screen
import io.github.melmerex.vortex.util.currentOrThrow

import kotlinx.coroutines.launch

import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.RequestMainChatInfoEffect
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.support.ChatCreateSupportGroup
import ru.pelvovia.kmp.client.ui.views.common.TopAppBar
import ru.pelvovia.kmp.client.utilities.theme.AppColors

object Chat : Screen {
    /**
     * The key comes from the object's simple class name. Because Chat is a singleton object, every
     * use of this screen shares the same key.
     */
    override val key: String
        get() = Chat::class.simpleName.toString()

    @OptIn(ExperimentalMaterial3Api::class)
	@Composable
    override fun Content() {
        val parentNavigator = LocalNavigator.currentOrThrow
        // Menu entries and list rows push onto the navigator returned by getFirstNonTabNavigator
        // rather than the local one, so new screens open over the navigator it finds instead of
        // the current one.
        val rootNavigator = parentNavigator.firstNonTabNavigator

        // One tooltip state is shared by the icon toggle and by the three menu actions, which
        // dismiss it before navigating.
        val tooltipState = rememberTooltipState()
        // TooltipState.show is a suspend function, so the icon's click handler needs this
        // composition-bound scope to call it.
        val scope = rememberCoroutineScope()

	    // Places the menu 15 dp away from the icon it is anchored to.
	    val tooltipPositionProvier = TooltipDefaults.rememberTooltipPositionProvider(
		    spacingBetweenTooltipAndAnchor = 15.dp
	    )

        // The model is resolved in the context of the signed-in profile
		val model = rememberScreenModel {
            // getSessionOrThrow throws when there is no session. rememberScreenModel keeps the
            // model, so the profile id is read only when the model is first created.
            di.direct.on(AppSettings.getSessionOrThrow().me.id).instance<ChatModel>()
        }
        val isLoading by model.isLoading.collectAsState()
        val groupsState by model.groupsState.collectAsState()
        val showStub by model.showStub.collectAsState()

        // Keyed on the collected groups list, this runs on first composition and again each time
        // groupsState changes to an unequal value.
        LaunchedEffect(groupsState) {
            model.loadUserConversations()
        }

	    RequestMainChatInfoEffect()

        ScreenScaffold(
            containerColor = AppColors.scheme.background,
            topBar = {
                TopAppBar(
                    title = "Диалоги",
                    onBack = {
	                    TooltipBox(
		                    positionProvider = tooltipPositionProvier,
                            tooltip = {
                                Column(modifier = Modifier.padding(10.dp)) {
                                    // The three entries differ only in their label and in the
                                    // ChatNoRippleAction that decides which screen is pushed.
                                    Text(
                                        modifier = Modifier.noRippleClickable(tooltipState, rootNavigator, ChatNoRippleAction.Search),
                                        text = "Поиск",
                                        fontSize = 14.sp,
                                    )
                                    Text(
                                        modifier = Modifier.noRippleClickable(tooltipState, rootNavigator, ChatNoRippleAction.SupportFavorite),
                                        text = "Избранные сообщения",
                                        fontSize = 14.sp,
                                    )
                                    Text(
                                        modifier = Modifier.noRippleClickable(tooltipState, rootNavigator, ChatNoRippleAction.PersonalSettings),
                                        text = "Настройки",
                                        fontSize = 14.sp,
                                    )
                                }
                            },
                            state = tooltipState
	                    ) {
                            Box(
                                modifier = Modifier
                                    .background(AppColors.scheme.accentStrong, CircleShape)
                                    .clickable {
                                        // Toggles the tooltip menu
                                        scope.launch {
                                            // A click while the menu is visible closes it;
                                            // otherwise it opens the menu.
                                            if (tooltipState.isVisible) tooltipState.dismiss() else tooltipState.show()
                                        }
                                    }
                            ) {
                                Icon(
                                    modifier = Modifier.padding(6.dp).size(14.dp),
                                    imageVector = Icons.Filled.SmartToy,
                                    tint = Color.White,
                                    contentDescription = "Настройка бота",
                                )
                            }
                        }
                    }
                )
            }
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                // The branch order sets the priority. Loading beats data, and data beats the stub. If
                // isLoading is false, groups are empty and showStub is false, no branch matches and
                // the body stays blank.
                when {
                    isLoading -> {
                        ListSkeleton()
                    }

                    groupsState.isNotEmpty() -> {
                        ListContent(
                            groups = groupsState,
    						rootNavigator = rootNavigator,
                            model = model,
                        )
                    }

                    showStub -> {
                        StubContent(
                            name = "Диалогов, Где Вы основной участник",
                            isSearch = false
                        )
                    }
                }

                // A new support request: its form opens over the dialogues
                FloatingAddButton { rootNavigator.push(ChatCreateSupportGroup()) }
            }
        }
    }
}
