/*
 * ListState keeps only an ordered list of entity ids, while the full objects live in EntityStore.
 * items resolves those ids against store.all, so store updates reach subscribers without
 * refetching. refresh replaces the id list with a fresh first page, and loadMore appends the next
 * page. Both run under one mutex and keep the optional filter's page counter and all-loaded flag
 * in step with this state's own flags.
 *
 * fullListFetch, at the end, runs the given fetch once and returns its list unchanged.
 */
package ru.pelvovia.kmp.client.stores

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import common.payloads.RestFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 *  Состояние списка: хранит id, фетчит полные объекты
 */
class ListState<E : Any>(
    val store: EntityStore<E>,
    private val filter: RestFilter? = null,

    val affectedBy: (Any) -> Any = { it },

    val beforeRefresh: () -> Unit = {},

    val fetch: suspend () -> List<E>
) {
    // Serializes refresh and loadMore, so that a page increment, its fetch and the id update
    // finish before another load starts.
    private val mutex = Mutex()

    private val _ids = MutableStateFlow<List<Any?>>(emptyList())
    private val _isInitialized = MutableStateFlow(false)
    private val _isAllItemsLoaded = MutableStateFlow(false)

    /** Публичные реактивные версии флагов инициализации и полной загрузки */
    val isInitialized: StateFlow<Boolean> = _isInitialized.asStateFlow()
    val isAllItemsLoaded: StateFlow<Boolean> = _isAllItemsLoaded.asStateFlow()

    /** Разрешенный список объектов (из store).
     * Все изменения в store автоматически находят отражение */
    val items: Flow<List<E>> = combine(_ids, store.all) { ids, all ->
        ids.mapNotNull { all[it] }
    }

    // refresh sets this to the change sequence read before its fetch, so store changes made during
    // that fetch leave it behind store._changeSeq.
    var loadedSeq: Long = store._changeSeq.value

    fun add(obj: E) {
        store.put(obj)
        val id = store.idOf(obj)
        // New ids are prepended, and an id already in the list leaves the order unchanged.
        _ids.update { if (id in it) it else listOf(id) + it }
    }

    fun clear() {
        _ids.value = emptyList()
        _isInitialized.value = false
        _isAllItemsLoaded.value = false

        // Resetting paging here makes the next loadMore request page 1.
        filter?.apply {
            page = 0
            isAllItemsLoaded = false
        }
    }

    /** Обертка [items] (прим: remembered) */
    @Composable
    fun collectItems() = items.collectAsState(current)

    val current: List<E>
        get() = _ids.value.mapNotNull { store.get(it) }

    /** Догрузка страницы: без сброса */
    suspend fun loadMore(): List<E> {
        return mutex.withLock {
            val f = filter ?: return@withLock emptyList<E>()
            if (_isAllItemsLoaded.value) return@withLock emptyList<E>()

            // The page is incremented before fetch, so fetch sees the new page; on failure it is
            // decremented, so a retry asks for the same page.
            f.page++
            val result = try {
                fetch()
            } catch (e: Throwable) {
                f.page--
                throw e
            }

            // distinct keeps the first occurrence, so an id repeated on a later page stays at its
            // earlier position.
            _ids.update { current ->
                (current + result.map { store.idOf(it) }).distinct()
            }
            markLoaded(result)

            result
        }
    }

    /** Отмечает [isAllItemsLoaded] по факту количества полученных объектов */
    private fun markLoaded(result: List<E>) {
        // A short page means the end: with pageCount 20, a page of 7 gives true, while a full page
        // of 20 gives false. Without a filter the list always counts as fully loaded.
        val loadedAll = filter?.let { result.size < it.pageCount } ?: true

        _isAllItemsLoaded.value = loadedAll

        filter?.apply { isAllItemsLoaded = loadedAll }
    }

    /** Полная перезагрузка */
    suspend fun refresh(): List<E> {
        return mutex.withLock {
            // This is read before beforeRefresh and fetch, so loadedSeq reflects the state at the
            // start of the load.
            val seqAtStart = store._changeSeq.value

            beforeRefresh()

            filter?.apply { page = 0; isAllItemsLoaded = false }

            val result = fetch()

            loadedSeq = seqAtStart
            _ids.value = result.map { store.idOf(it) }.distinct()
            markLoaded(result)
            _isInitialized.value = true

            result
        }
    }

    /** Последняя ошибка загрузки списка; null, пока ошибок не было */
    private val _error = MutableStateFlow<Throwable?>(null)
    val error: StateFlow<Throwable?> = _error.asStateFlow()

    /** Asks the list views that show this state to reload and scroll back to the top. */
    val refreshRequests = MutableSharedFlow<Unit>()

    fun setError(error: Throwable) {
        _error.value = error
    }

    fun remove(id: Long?) {
        _ids.update { current -> current.filter { it != id } }
    }
}

internal suspend fun <T : Any> fullListFetch(fetch: suspend () -> List<T>) = fetch()
