/*
 * Wraps screen content in a loading indicator and, when asked, a pull-to-refresh box, all driven
 * by flows that the model exposes. It also reacts to one-shot effects from the model: Pop leaves
 * the screen. The flows for loading and stub are collected as Compose state, which causes
 * recomposition. The effects are collected in a coroutine tied to the composition. (R8 had merged
 * into this class an mlkit holder field and camera2's combo state callback helper, library code
 * that stays in those libraries; an earlier recovery had filled the effect handler with effect
 * and screen types that no file of this app declares, and it is rewritten around UiEffect.)
 */
package common.ui.models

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
import common.ui.components.custom.CustomProgressWrapper
import common.ui.components.custom.CustomPullToRefreshBox
import common.ui.navigation.firstNonTabNavigator
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.util.currentOrThrow

@Composable
fun PelvoviaScreen(
    model: PelvoviaScreenModel,
    refreshing: Boolean = false,
    content: @Composable BoxScope.(isRefreshing: Boolean) -> Unit,
) {
    val isLoading by model.isLoading.collectAsState()
    val showStub by model.showStub.collectAsState()

    // currentOrThrow throws if no navigator is provided in the composition, so this screen must be
    // hosted inside one.
    val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator

    // Keyed on model, so the collection restarts only when a different model instance is passed,
    // and it ends when the composable leaves composition. The navigator used is the one captured
    // when the effect started. Pop, the only effect, takes this screen off that navigator.
    LaunchedEffect(model) {
        model.effects.collect { effect ->
            when (effect) {
                UiEffect.Pop -> navigator.pop()
            }
        }
    }

    // showStub needs no effect here: the model derives it from readyAsyncCalls, the data and
    // isLoading itself.

    // isRefreshing is collected only in this branch, so a screen built with refreshing false never
    // subscribes to it.
    if (refreshing) {
        val isRefreshing by model.isRefreshing.collectAsState()

        CustomPullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = model.refreshAction,
            modifier = Modifier.fillMaxSize(),
            content = {
                CustomProgressWrapper(
                    loading = isLoading,
                    modifier = Modifier.fillMaxSize(),
                    content = {
                        ScreenContent(showStub = showStub, content = content)
                    }
                )
            }
        )
    } else {
        CustomProgressWrapper(
            loading = isLoading,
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
