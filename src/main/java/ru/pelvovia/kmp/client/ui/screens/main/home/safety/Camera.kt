/*
 * Shows one safety camera full screen: it keeps a CameraModel for this id, reads the same device
 * from the shared safety device store, and passes both to CameraContent. CameraContent is drawn on
 * a black box that fills the whole screen.
 *
 * CameraContent lays the screen out by orientation: wider than tall (landscape) it is the stream
 * alone on black; otherwise a titled top bar sits above the stream on a white background. Until
 * the device is in the store, a spinner is shown.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.safety

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import common.ui.components.custom.CustomProgress
import common.ui.components.custom.ScreenScaffold

import io.github.melmerex.vortex.model.rememberScreenModel
import io.github.melmerex.vortex.screen.Screen

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.safetyDeviceStore
import ru.pelvovia.kmp.client.ui.views.common.TopAppBar

import services.safety.SafetyDevicePayload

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

@Composable
fun BoxWithConstraintsScope.CameraContent(camera: SafetyDevicePayload?, model: CameraModel) {
	LaunchedEffect(model) { model.load(false) }

	if (camera == null) {
		Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CustomProgress() }
		return
	}

	// A square screen counts as portrait: only a width strictly greater than the height is
	// landscape.
	val landscape = maxWidth > maxHeight
	ScreenScaffold(
		imeAware = false,
		containerColor = if (landscape) Color.Black else Color.White,
		topBar = if (landscape) null else {
			{ TopAppBar(title = camera.name.orEmpty()) }
		}
	) { padding ->
		Box(
			modifier = Modifier.fillMaxSize().padding(padding),
			contentAlignment = if (landscape) Alignment.Center else Alignment.TopCenter
		) {
			CameraStream(camera, model, multiplied = false)
		}
	}
}
