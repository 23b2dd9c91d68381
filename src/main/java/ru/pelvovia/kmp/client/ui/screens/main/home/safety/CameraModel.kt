/*
 * Holds the state of one camera screen. A successful load marks the screen loaded, and a failed
 * load sets isUnavailable. loadStream, run by CameraStream while the camera is shown, fills the
 * playback state: the stream data, the heartbeat job that keeps the stream alive (streamJob), the
 * text shown while the stream starts (waitInfo), or the frames of a hikvision device.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.safety

import android.content.Context

import coil3.Image
import coil3.request.ImageRequest

import common.network.ApiError
import common.ui.components.other.NetworkImages
import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests

import io.github.melmerex.vortex.model.screenModelScope

import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.safetyDeviceStore

import services.rtmp.RtmpApi
import services.rtmp.jobIsUrlAvailable
import services.safety.DeviceProvider
import services.safety.SafetyApi
import services.safety.SafetyDevicePayload
import services.safety.SafetyStreamDataPayload

class CameraModel(
	val id: Long
) : PelvoviaScreenModel() {

	/**
	 * Progress always goes through setIsLoading, whatever clear is, so a refresh looks the same as
	 * a first load.
	 */
	override fun load(clear: Boolean) = screenModelScope.doRequests(
		setIsLoading,
		onSuccess = { _: Any? -> state.setIsLoaded(true) },
		onError = { _: ApiError -> isUnavailable.value = true }
	) { di.safetyDeviceStore.load(id) }

	//Plays
	var streamJob: Job? = null
	val stream = MutableStateFlow<SafetyStreamDataPayload?>(null)
	val waitInfo = MutableStateFlow("")

	/**
	 * Runs for as long as the camera is shown (the caller's effect cancels it). A hikvision device
	 * has no stream: its preview frame is read again every second into imageFlow. Other devices
	 * get a stream from the safety service; while it is kept, its heartbeat URL is called at the
	 * interval the service gives. An RTMP-served stream is published only once its URL answers,
	 * and each miss is counted in waitInfo. A failed request marks the camera unavailable.
	 */
	suspend fun loadStream(camera: SafetyDevicePayload, context: Context, imageFlow: MutableStateFlow<Image?>): Unit = coroutineScope {
		streamJob?.cancel()
		stream.value = null
		waitInfo.value = ""
		isUnavailable.value = false
		if (camera.provider == DeviceProvider.hikvision) {
			val loader = NetworkImages.loader(context)
			while (isActive) {
				val frame = loader.execute(ImageRequest.Builder(context).data(camera.previewUrlWithToken()).build())
				frame.image?.let { imageFlow.value = it }
				delay(1.seconds)
			}
			return@coroutineScope
		}
		try {
			val data = SafetyApi.findCreateDeviceStream(camera.id)
			data.heartBeatUrl?.let { heartBeatUrl ->
				streamJob = launch {
					while (isActive) {
						delay((data.heartBeatIntervalInMills ?: 30_000L).milliseconds)
						SafetyApi.awakeSteam(heartBeatUrl)
					}
				}
			}
			if (camera.provider != DeviceProvider.directHls) {
				var attempts = 0
				waitInfo.value = "Подключение к камере"
				RtmpApi.jobIsUrlAvailable(data.url) {
					attempts++
					waitInfo.value = "Подключение к камере, попытка ${attempts + 1}"
				}
			}
			stream.value = data
		} catch (e: ApiError) {
			streamJob?.cancel()
			isUnavailable.value = true
		}
	}

	//Errors
	val isUnavailable = MutableStateFlow(false)

}
