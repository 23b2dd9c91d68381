/*
 * Root screen for a signed-in user. It resolves a screen model from DI, scoped to the session
 * user's id, and reads the session. It then lays out a scaffold whose bottom bar, top bar and tab
 * body all follow the model's currentTab flow. A new value on that flow recomposes both bars and
 * swaps the tab that TabNavigator shows.
 */
package ru.pelvovia.kmp.client.ui.screens.main

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.unit.dp

import common.ui.components.bars.ContentWithModifierAndPaddings
import common.ui.components.custom.ScreenScaffold
import common.ui.components.custom.TabNavigator

import io.github.melmerex.vortex.screen.Screen

import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.utilities.help.ITabInfo
import ru.pelvovia.kmp.client.utilities.theme.AppColors

object AuthorizedRootScreen : Screen {

	/**
	 * The key is the object's simple class name, so this singleton screen always has the same key.
	 */
	override val key: String
		get() = AuthorizedRootScreen::class.simpleName.toString()

	@Composable
	override fun Content() {
		// The model is resolved in the DI context of the current user's id
		val scope: AuthorizedRootScreenModel = di.direct
			.on(AppSettings.getSessionOrThrow().me.id)
			.instance()
		val currentTabInfo = scope.currentTab.collectAsState().value
		val session = AppSettings.getSessionCollectedOrThrow()
		val currentTab = scope.currentTab.collectAsState().value

		ScreenScaffold(
			containerColor = AppColors.scheme.background,
			bottomBar = {
				BottomBarMenuItems(currentTab, scope, session)
			},
			topBar = {
				TopBarMenuItems(currentTab)
			}
		) {
			// The scaffold's bottom inner padding is added to the fixed 10 dp so that content
			// clears the bottom bar. For example, a 56 dp bar gives 66 dp at the bottom. The cast
			// throws ClassCastException if a tab does not implement ITabInfo.
			// TabNavigator shows its navigator's current tab (CurrentTabNoTransitions) through the
			// content below.
			TabNavigator(currentTabInfo) { tab ->
				ContentWithModifierAndPaddings(
					paddings = PaddingValues(
						start = 10.dp,
						top = 10.dp,
						end = 10.dp,
						bottom = 10.dp + it.calculateBottomPadding()
					),
					tabInfo = tab as ITabInfo
				)
			}
		}
	}

}
