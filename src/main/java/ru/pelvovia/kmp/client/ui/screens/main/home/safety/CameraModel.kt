/*
 * Holds the state of one camera screen. A successful load marks the screen loaded, and a failed
 * load sets isUnavailable. The stream, streamJob and waitInfo fields only hold playback state that
 * is set from elsewhere.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.safety

import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests

import io.github.melmerex.vortex.model.screenModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

import services.safety.SafetyDevicePayload

class CameraModel(
	val id: Long
) : PelvoviaScreenModel() {

	/**
	 * Progress always goes through setIsLoading, whatever clear is, so a refresh looks the same as
	 * a first load.
	 */
	override fun load(clear: Boolean) = screenModelScope.doRequests(
		setIsLoading,
		onSuccess = { _: SafetyDevicePayload -> state.setIsLoaded(true) },
		onError = { _: Throwable -> isUnavailable.value = true }
	)

	//Plays
	var streamJob: Job? = null
	val stream = MutableStateFlow<VideoPlayer?>(null)
	val waitInfo = MutableStateFlow("")

	//Errors
	val isUnavailable = MutableStateFlow(false)

}
