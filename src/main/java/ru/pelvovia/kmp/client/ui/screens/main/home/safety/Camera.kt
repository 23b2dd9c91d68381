/*
 * Shows one safety camera full screen: it keeps a CameraModel for this id, reads the same device
 * from the shared safety device store, and passes both to CameraContent. CameraContent is drawn on
 * a black box that fills the whole screen.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.safety

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import io.github.melmerex.vortex.model.rememberScreenModel
import io.github.melmerex.vortex.screen.Screen

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.safetyDeviceStore

data class Camera(val id: Long) : Screen {

	@Composable
	override fun Content() {
		val model = rememberScreenModel { CameraModel(id) }

		//States listeners
		val camera = di.safetyDeviceStore.collect(id).value

		//Screen
		BoxWithConstraints(Modifier.fillMaxSize().background(Color.Black)) {
			CameraContent(camera, model)
		}
	}

}
