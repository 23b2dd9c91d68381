/*
 * Backs the camera list. It builds a paged list of active camera devices from the safety device
 * store and wraps it in a ListScreenState. It also keeps the scroll state in the model, so the
 * list position lasts beyond recomposition.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.safety

import androidx.compose.foundation.lazy.LazyListState

import common.payloads.RestFilter
import common.payloads.RestOrder
import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests

import io.github.melmerex.vortex.model.screenModelScope

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.pagedList
import ru.pelvovia.kmp.client.stores.safetyDeviceStore

class CamerasModel : PelvoviaScreenModel() {

	/**
	 * A clear load shows the refreshing indicator instead of the loading one. A failure only marks
	 * the state as not loaded and sets no separate error flag.
	 */
	override fun load(clear: Boolean) = screenModelScope.doRequests(
		if (clear) setIsRefreshing else setIsLoading,
		onSuccess = { state.setIsLoaded(true) },
		onError = { state.setIsLoaded(false) }
	) { devices.refresh() }

	//States
	val devices = pagedList(di.safetyDeviceStore, RestFilter().also { f ->
		f.query.criteria(field = "active", value = true)
		f.query.criteria(field = "type", value = "camera")
		f.order.add(RestOrder(listOf("createdAt", "id"), false))
	})
	/**
	 * Property initializers run in declaration order, so state must stay below devices. Declared
	 * above it, state would read devices before devices is assigned.
	 */
	override val state = PelvoviaScreenModel.ListScreenState(devices)

	//Scroll
	val scrollState = LazyListState()

}
