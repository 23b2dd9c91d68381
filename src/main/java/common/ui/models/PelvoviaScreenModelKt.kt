/*
 * Wraps screen content in a loading indicator and, when asked, a pull-to-refresh box, all driven
 * by flows that the model exposes. It also reacts to one-shot effects from the model by pushing
 * editor screens. The flows for pending calls, loading and stub are collected as Compose state,
 * which causes recomposition. The effects are collected in a coroutine tied to the composition.
 * Each pushed screen gets a callback that sends an intent back to the same model, so its outcome
 * returns later as another effect. The file also holds two nullable global fields and a helper
 * that reduces a list of camera state callbacks to one.
 */
package common.ui.models

import android.hardware.camera2.CameraDevice
import androidx.camera.camera2.internal.CameraDeviceStateCallbacks.NoOpDeviceStateCallback
import androidx.camera.camera2.internal.`CaptureSessionRepository$1`
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import com.google.android.gms.internal.mlkit_common.zzsr
import common.ui.components.custom.CustomProgressWrapper
import common.ui.components.custom.CustomPullToRefreshBox
import common.ui.navigation.getFirstNonTabNavigator
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.util.currentOrThrow
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun PelvoviaScreen(
    model: PelvoviaScreenModel,
    refreshing: Boolean = false,
    content: @Composable BoxScope.(isRefreshing: Boolean) -> Unit,
) {
    val readyAsyncCalls by model.state.readyAsyncCalls.collectAsState()
    val isLoading by model.isLoading.collectAsState()
    val showStub by model.showStub.collectAsState()

    // currentOrThrow throws if no navigator is provided in the composition, so this screen must be
    // hosted inside one.
    val navigator = LocalNavigator.currentOrThrow.getFirstNonTabNavigator()

    // Keyed on model, so the collection restarts only when a different model instance is passed.
    // launchIn(this) ties it to the effect's scope, which is cancelled when the composable leaves
    // composition. The navigator used is the one captured when the effect started.
    LaunchedEffect(model) {
        // Only the three success branches that carry list or cargo data navigate. Every other
        // effect is consumed and ignored.
        model.effect.onEach { effect ->
            when (effect) {
                // getQCTrackByInn
                is Effect.GetQCTrackByInnSuccess -> {}
                is Effect.GetQCTrackByInnError -> {}
                is Effect.GetPreCargoByInnSuccess -> {
                    // The callback receives a nomer from the pushed screen and sends
                    // GetPrikazmsByCargoNomer for it to this model. Its result arrives as
                    // GetPrikazmsByCargoNomerSuccess or GetPrikazmsByCargoNomerError.
                    navigator.push(
                        ExpertiseCreateUpdateScreen.createData(effect.burmistrs, effect.prePrikazms, effect.inn, effect.nomer) { nomer ->
                            model.intentToActor(PrikazmsIntent.GetPrikazmsByCargoNomer(nomer))
                        }
                    )
                }
                is Effect.GetPreCargoByInnError -> {}
                // getAllBurmistrs
                is Effect.GetAllBurmistrsSuccess -> {
                    navigator.push(
                        ExpertiseCreateUpdateScreen.createUpdateAddPelvovia(effect.allBurmistrs.burmistrs) { nomer ->
                            model.intentToActor(PrikazmsIntent.GetPrikazmsByCargoNomer(nomer))
                        }
                    )
                }
                is Effect.GetAllBurmistrsError -> {}
                // getAllGrupps
                is Effect.GetAllGruppSuccess -> {
                    navigator.push(
                        ExpertiseCreateUpdateScreen.createUpdateAddGrupp(effect.allGruppsResponseData.gruppsResponseData) { nomer ->
                            model.intentToActor(PrikazmsIntent.GetPrikazmsByCargoNomer(nomer))
                        }
                    )
                }
                is Effect.GetAllGruppsError -> {}
                //getPrikazmsByCargoNomer
                is Effect.GetPrikazmsByCargoNomerSuccess -> {}
                is Effect.GetPrikazmsByCargoNomerError -> {}

                // addPelvovia
                is Effect.AddPelvoviaSuccess -> {}
                is Effect.AddPelvoviaError -> {}

                // updatePelvovia
                is Effect.UpdatePelvoviaSuccess -> {}
                is Effect.UpdatePelvoviaError -> {}

                // deletePelvovia
                is Effect.DeletePelvoviaSuccess -> {}
                is Effect.DeletePelvoviaError -> {}

                // addGrupp
                is Effect.AddGruppSuccess -> {}
                is Effect.AddGruppError -> {}

                // updateGrupp
                is Effect.UpdateGruppSuccess -> {}
                is Effect.UpdateGruppError -> {}
            }
        }.flowOn(Dispatchers.Main).launchIn(this)
    }

    // Keyed only on model, so this runs once per model, with the values read at that composition.
    // Later changes to readyAsyncCalls or isLoading do not re-run it. For example, an empty list
    // with isLoading false gives true.
    LaunchedEffect(model) {
        // The stub is shown when nothing is pending and loading has finished
        model.updateShowStub(readyAsyncCalls.isEmpty() && !isLoading)
    }

    // isRefreshing is collected only in this branch, so a screen built with refreshing false never
    // subscribes to it.
    if (refreshing) {
        val isRefreshing by model.isRefreshing.collectAsState()

        CustomPullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = model::refreshFeed,
            modifier = Modifier.fillMaxSize(),
            content = {
                CustomProgressWrapper(
                    isLoading = isLoading,
                    modifier = Modifier.fillMaxSize(),
                    content = {
                        ScreenContent(showStub = showStub, content = content)
                    }
                )
            }
        )
    } else {
        CustomProgressWrapper(
            isLoading = isLoading,
            modifier = Modifier.fillMaxSize(),
            content = {
                ScreenContent(showStub = showStub, content = content)
            }
        )
    }
}

@Composable
fun ScreenContent(
    showStub: Boolean,
    content: @Composable BoxScope.(isRefreshing: Boolean) -> Unit,
) {
    // The lambda's Boolean argument is filled with showStub, not with a refresh state, despite the
    // parameter name.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        content(showStub)
    }
}

@JvmField
var _HeartFilled: ImageVector? = null

/**
 * A global mutable holder that starts as null and is exposed as a plain static field.
 */
@JvmField
var gmlkitCommonHandle: zzsr? = null

/**
 * Chosen by list size: an empty list gives a callback that does nothing, and a single callback is
 * returned as it is. Two or more, for example three, are all handed to one
 * `CaptureSessionRepository$1` built from the list.
 */
fun createComboCallback(callbacks: ArrayList<CameraDevice.StateCallback>): CameraDevice.StateCallback {
    return if (callbacks.isEmpty()) {
        NoOpDeviceStateCallback()
    } else if (callbacks.size == 1) {
        callbacks.get(0)
    } else {
        `CaptureSessionRepository$1`(callbacks)
    }
}
