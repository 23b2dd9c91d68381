/*
 * Camera list screen: a scaffold on the theme background, with CamerasContent as the body and
 * CamerasBar as the bottom bar.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.safety

import androidx.compose.runtime.Composable

import common.ui.components.custom.ScreenScaffold

import io.github.melmerex.vortex.screen.Screen

import ru.pelvovia.kmp.client.utilities.theme.AppColors

object Cameras : Screen {

	@Composable
	override fun Content() {
		ScreenScaffold(
			background = AppColors.scheme.background,
			content = { CamerasContent() },
			bottomBar = { CamerasBar() }
		)
	}

}
