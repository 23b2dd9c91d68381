/*
 * base screen model holding loading and refreshing flags, the screen state and a one-shot effect
 * channel. Subclasses override load to start their requests and may replace state, for example
 * with ListScreenState, which showStub combines with isLoading to decide on the empty placeholder.
 * Effects are sent through sendEffect and read from effects.
 */
package common.ui.models

import io.github.melmerex.vortex.model.ScreenModel
import io.github.melmerex.vortex.model.screenModelScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.pelvovia.kmp.client.stores.ListState

abstract class PelvoviaScreenModel : ScreenModel {
    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading
    val setIsLoading = { value: Boolean -> _isLoading.value = value }

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing = _isRefreshing
    val setIsRefreshing = { value: Boolean -> _isRefreshing.value = value }

    open val state = ScreenState()

    // заглушка показывается, когда данные получены, список пуст и загрузка не идёт
    open val showStub: StateFlow<Boolean> by lazy {
        // lazy so that a subclass's overridden state is read after construction, not while the
        // base constructor runs; the upstream stays active 5 seconds after the last collector
        // leaves.
        combine(state.readyAsyncCalls, state.isDataEmpty, isLoading) { ready, empty, loading ->
            ready && empty && !loading
        }.stateIn(screenModelScope, SharingStarted.WhileSubscribed(5000), false)
    }

    /**
     * returns null by default, so a model that does not override it starts no job.
     */
    open fun load(isFullReload: Boolean): Job? = null

    /** What a pull to refresh runs: a load that is not a full reload. */
    val refreshAction: () -> Unit = { load(false) }

    /**
     * the send runs in a coroutine because Channel.send suspends; with the buffered channel it
     * returns at once until the buffer fills. Pop, the only effect, makes the screen leave.
     */
    fun sendEffect(effect: UiEffect = UiEffect.Pop) {
        screenModelScope.launch {
            _effects.send(effect)
        }
    }

    // класс ListScreenState, который является реализацией ScreenState, если у нас таб список, он будет это использовать
    class ListScreenState(
        state: ListState<*>
    ) : ScreenState() {
        // пуст ли список в текущем состоянии
        @OptIn(ExperimentalCoroutinesApi::class)
        override val isDataEmpty: Flow<Boolean> = flow { emit(state.items) }
            .flatMapLatest { items -> items.map { it.isEmpty() } }
    }

    /**
     * receiveAsFlow gives each effect to only one collector, so two collectors would split the
     * effects between them.
     */
    private val _effects = Channel<UiEffect>(Channel.BUFFERED)
    val effects = _effects.receiveAsFlow()
}
