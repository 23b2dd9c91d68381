/*
 * Camera list screen: a scaffold on the theme background, with CamerasBar (the titled top bar with
 * its back button) above CamerasContent. CamerasContent lists the company's active cameras from the
 * profile's CamerasModel as preview tiles; a tile opens that camera full screen. An empty list also
 * shows a stub that sends the resident to the management company.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.safety

import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable

import common.ui.components.custom.CustomLazyColumn
import common.ui.components.custom.ScreenScaffold
import common.ui.components.other.EmptyListStub
import common.ui.models.PelvoviaScreen
import common.ui.navigation.firstNonTabNavigator

import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.screen.Screen
import io.github.melmerex.vortex.util.currentOrThrow

import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.ui.views.common.TopAppBar
import ru.pelvovia.kmp.client.utilities.theme.AppColors

object Cameras : Screen {

	@Composable
	override fun Content() {
		ScreenScaffold(
			containerColor = AppColors.scheme.background,
			topBar = { CamerasBar() },
			content = { CamerasContent() }
		)
	}

}

@Composable
fun CamerasBar() = TopAppBar(title = "Камеры")

/**
 * The model is the profile's single CamerasModel, so the list and its scroll position outlive the
 * screen. The stub is drawn above the list, not instead of it, as on the other list screens.
 */
@Composable
fun CamerasContent() {
	val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator
	val model = di.direct.on(AppSettings.getSessionOrThrow().me.id).instance<CamerasModel>()
	val devices = model.devices.collectItems()

	PelvoviaScreen(model) { isEmpty ->
		if (isEmpty) {
			EmptyListStub(
				message = "Кажется, ваша УК не добавила камеры для просмотра. Для добавления камер обратитесь в УК."
			)
		}

		CustomLazyColumn(
			model.devices,
			onRefresh = { model.load(true).join() },
			state = model.scrollState
		) {
			items(devices.value, key = { it.id }) { camera ->
				CameraPreview(camera) { navigator.push(Camera(camera.id)) }
			}
		}
	}
}
