/*
 * Offers two suspend entry points on a HomeTabModel: one flags async calls as running, the other
 * may start a silent load.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home

import kotlinx.coroutines.CoroutineScope

class HomeTabModelLoad1(
    private val model: HomeTabModel,
    private val classId: Int
) {

    suspend operator fun invoke(list: List<*>) {

        model.state.runningAsyncCalls(true)
    }

    suspend operator fun invoke(scope: CoroutineScope) {

        // A load starts only when async calls are not ready and none is already running.
        if (!model.state.readyAsyncCalls.value) {

            if (!model.isLoading.value) {

                model.load(showLoadingAnimation = false)
            }
        }
    }
}
