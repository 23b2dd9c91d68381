/*
 * Wraps a lazy column in a pull-to-refresh box that is driven by a paged state. The list is
 * refreshed once when the paged state first appears, again whenever that state emits on its
 * refresh request stream, and on each pull gesture. The next page is loaded whenever the list can
 * no longer scroll forward. Two flags, one for refreshing and one for loading, feed the pull
 * indicator and a progress view.
 */
package common.ui.components.custom

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

import ru.pelvovia.kmp.client.stores.ListState



/**
 * The caller's modifier is applied to the inner LazyColumn, not to the refresh box, which always
 * fills the available size.
 */
@Composable
fun CustomLazyColumn(
    pagedState: ListState<*>,
    modifier: Modifier = Modifier,
    onRefresh: suspend () -> Unit,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    content: LazyListScope.() -> Unit,
) {
    // isLoading covers only next-page loads and shows CustomProgress, while isRefreshing drives
    // the pull-to-refresh indicator.
    var isLoading by remember { mutableStateOf(false) }
    var isRefreshing by remember { mutableStateOf(false) }

    // Work is launched in this composition-bound scope rather than in the effect's own coroutine,
    // so a launched job is not cancelled when its LaunchedEffect restarts with a new pagedState.
    val scope = rememberCoroutineScope()

    // Initial load of the list
    LaunchedEffect(pagedState) {
        scope.launch {
            isRefreshing = true
            // The indicator stays on until both pagedState.refresh and onRefresh have finished, in
            // that order. A failed load is kept as the list's error (no handler sees this scope's
            // failures); onRefresh's request reports it, and a revoked login signs out.
            runCatching { pagedState.refresh() }.onFailure(pagedState::setError)
            onRefresh()
            isRefreshing = false
        }
    }

    // Reloads the list and scrolls back to the top whenever the paged state asks for it
    LaunchedEffect(pagedState) {
        pagedState.refreshRequests.collect {
            // Each request gets its own coroutine so collection keeps going. This path calls only
            // onRefresh, not pagedState.refresh.
            scope.launch {
                isRefreshing = true
                onRefresh()
                state.scrollToItem(0)
                isRefreshing = false
            }
        }
    }

    CustomPullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = {
            scope.launch {
                isRefreshing = true
                onRefresh()
                state.scrollToItem(0)
                isRefreshing = false
            }
        },
        modifier = Modifier.fillMaxSize()
    ) {
        if (isLoading) {
            CustomProgress()
        }

        // Loads the next page once the list can no longer scroll forward
        LaunchedEffect(state, pagedState) {
            // The item count is combined in so that the flow emits again when items arrive but the
            // list still cannot scroll. For example, if the count goes from 10 to 20 and
            // everything still fits on screen, false is emitted again and another page is
            // requested.
            combine(
                snapshotFlow { state.layoutInfo.totalItemsCount.toLong() },
                snapshotFlow { state.canScrollForward }
            ) { _, canScrollForward -> canScrollForward }
                .collect { canScrollForward ->
                    if (!canScrollForward) {
                        scope.launch {
                            isLoading = true
                            runCatching { pagedState.loadMore() }.onFailure(pagedState::setError)
                            isLoading = false
                        }
                    }
                }
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The 100.dp minimum height keeps the list measurable even when it has no items.
            LazyColumn(
                state = state,
                modifier = modifier
                    .fillMaxWidth()
                    .heightIn(min = 100.dp),
                contentPadding = contentPadding,
                reverseLayout = reverseLayout,
                verticalArrangement = verticalArrangement,
                horizontalAlignment = horizontalAlignment,
                flingBehavior = flingBehavior,
                userScrollEnabled = userScrollEnabled,
                content = content
            )
        }
    }
}
