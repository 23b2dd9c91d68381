/*
 * Keeps an in-memory map from id to entity for one entity type and fills it from network fetches
 * that subclasses supply by overriding fetchByFilter, fetchAll or fetchByIds. Every loading path
 * ends in loadList, which fetches, then loads the relations named in the deep tree, then puts the
 * results into source. Relations are built with relation() and exposed by name in relationLoaders;
 * each one calls loadByIds on another store and passes along its part of the deep tree. Compose
 * code observes single entities through collect. A separate change log numbers recorded changes
 * and keeps the most recent ones.
 */
package ru.pelvovia.kmp.client.stores

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import common.network.ApiError
import common.payloads.RestFilter
import common.payloads.RestPage
import io.ktor.util.pipeline.InvalidPhaseException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

/**
 * Базовый Store: держит нормализованную карту сущностей [source] («идентификатор ↔ экземпляр») для одного типа сущности.
 *
 * @param E тип сущности.
 */
abstract class EntityStore<E : Any>(val source: MutableStateFlow<Map<Any?, E>>) {

    /**
     * Все сущности этого типа, только для чтения.
     */
    val all: StateFlow<Map<Any?, E>> = source.asStateFlow()

    /** Журнал последних изменений store. **/
    val changeLog = MutableStateFlow(ChangeLog(0L, emptyList()))

    /** Номер последнего записанного изменения. **/
    val _changeSeq = MutableStateFlow(0L)

    /** id сущности по экземпляру. **/
    abstract fun idOf(entity: E): Any?

    /** Точечный поиск 1 сущности по [id]; если сеть её не отдала — [ApiError.Error404Id]. **/
    open suspend fun fetchById(id: Any?): E =
        fetchByIds(listOf(id)).firstOrNull()
            ?: throw ApiError.Error404Id(id.toString(), this::class.simpleName)

    /**
     * Извлечь элементы в виде списка через [fetchByFilter] с фильтром по [ids].
     */
    open suspend fun fetchByIds(ids: List<Any?>): List<E> =
        fetchByFilter(idsFilter(ids)).content

    /**
     * Загрузить страницу сущностей по фильтру RestFilter вместе со связями из [deep].
     */
    suspend fun loadPage(filter: RestFilter, deep: Map<String, Any> = emptyMap()): List<E> =
        loadList(deep) { fetchByFilter(filter).content }

    /**
     * Загрузить все сущности через [fetchAll] вместе со связями из [deep].
     */
    suspend fun loadAll(deep: Map<String, Any> = emptyMap()): List<E> =
        loadList(deep) { fetchAll() }

    /** Полная выборка. **/
    open suspend fun fetchAll(): List<E> =
        throw ApiError.ProgrammerError("Для загрузки всего списка реализуйте fetchAll в ${this::class.simpleName}")

    /** Поиск сущностей по [RestFilter]: страница [RestPage].*/
    open suspend fun fetchByFilter(filter: RestFilter): RestPage<E> =
        throw ApiError.ProgrammerError("Для загрузки по RestFilter реализуйте fetchByFilter в ${this::class.simpleName}")

    /**
     * Значение по [id] из нормализованного списка [source].
     */
    fun get(id: Any?): E? = if (id == null) null else source.value[id]

    /** Загрузчик связи, заданный в [relationLoaders]. */
    interface RelationLoader<in T> {
        /**
         * deep is the subtree under this relation's key, so the target store can load its own
         * nested relations.
         */
        suspend fun load(items: List<T>, deep: LinkedHashMap<String, Any>)
    }

    /**
     * Связь с сущностями другого store [store]: ключи берутся через [id] или [ids],
     * загруженные сущности передаются в [attach].
     */
    protected open fun <R : Any> relation(
        store: () -> EntityStore<R>,
        id: ((E) -> Any?)? = null,
        ids: ((E) -> Collection<Any?>)? = null,
        attach: suspend (List<E>, List<R>, LinkedHashMap<String, Any>) -> Unit = { _, _, _ -> },
    ): RelationLoader<E> =
        if (id == null && ids == null)
            /**
             * At least one key extractor is required, and this is checked when relation() is
             * called rather than at load time.
             */
            throw ApiError.ProgrammerError("Для связи в ${this::class.simpleName} нужно указать id или ids")
        else
            object : RelationLoader<E> {
                override suspend fun load(items: List<E>, deep: LinkedHashMap<String, Any>) {
                    // When ids is given it takes over for each item and id is ignored; otherwise
                    // the single id becomes a one-element list. Nulls are dropped. For example,
                    // items linking [1, 2] and [2] give keys [1, 2, 2], and loadByIds removes the
                    // duplicate.
                    val keys = items.flatMap { item -> ids?.invoke(item) ?: listOf(id?.invoke(item)) }.filterNotNull()
                    // store() is only called at load time. CacheFirst means related entities
                    // already stored are not fetched again.
                    attach(items, store().loadByIds(keys, CachePolicy.CacheFirst, deep), deep)
                }
            }

    /**
     * Именованные загрузчики связей: ключ — элемент дерева deep.
     */
    open val relationLoaders: Map<String, RelationLoader<E>>
        get() = emptyMap()

    /**
     * Получить сущность по [id]: **CacheFirst** — из store, если есть; при отсутствии — загружает из сети.
     * **NetworkFirst** — всегда из сети; иначе — только store, без сети, при отсутствии сущности — ошибка.
     */
    suspend fun load(
        id: Any,
        policy: CachePolicy = CachePolicy.CacheFirst,
        deep: Map<String, Any> = emptyMap(),
    ): E {
        val found = get(id)
        // CacheFirst returns a stored hit, NetworkFirst always falls through to the fetch, and any
        // other policy returns the stored entity or throws.
        when (policy) {
            CachePolicy.CacheFirst -> if (found != null) return found

            CachePolicy.NetworkFirst -> {}

            else -> return found
                ?: throw InvalidPhaseException("Нет сохранённых данных: ${this::class.simpleName ?: ""} $id")
        }
        // fetchById throws ApiError.Error404Id when the fetch returns nothing for this id.
        val item = fetchById(id)
        // Relations are loaded before the put, so the entity reaches source only after its
        // relations have finished.
        loadRelations(listOf(item), deep)
        put(item)
        return item
    }

    /**
     * Получить сущности по [ids]:
     * **NetworkFirst** — перезакачать (по умолчанию); **CacheFirst** — подгрузка только недостающих;
     * иначе — только store, недостающие пропускаются.
     * Загрузка идёт через [loadList], результат собирается из store по [ids] без отсутствующих.
     */
    suspend fun loadByIds(
        ids: Collection<Any?>,
        policy: CachePolicy = CachePolicy.NetworkFirst,
        deep: Map<String, Any> = emptyMap(),
    ): List<E> {
        // Removing duplicates means each id is fetched once and appears once in the result, in
        // first-seen order.
        val unique = ids.distinct()
        val toLoad = when (policy) {
            CachePolicy.NetworkFirst -> unique
            CachePolicy.CacheFirst -> unique.filter { get(it) == null }
            else -> emptyList()
        }
        // An empty toLoad skips the network entirely, for example with CacheFirst when every id is
        // already stored.
        if (toLoad.isNotEmpty()) loadList(deep) { fetchByIds(toLoad) }
        // The result is read back from the store rather than taken from the fetch. Ids the network
        // did not return are dropped. With CacheFirst, ids [3, 1, 3] and only 1 stored, it fetches
        // [3] and returns [entity 3, entity 1].
        return unique.mapNotNull { get(it) }
    }

    /** Загрузка списка + подгрузка его связей + сохранить. **/
    suspend fun loadList(deep: Map<String, Any>, fetch: suspend () -> List<E>): List<E> =
        fetch().also {
            loadRelations(it, deep)
            put(it)
        }

    /** Загрузить связанные сущности по дереву [deep]; каждая связь грузится параллельно. **/
    suspend fun loadRelations(items: List<E>, deep: Map<String, Any>) {
        // Without items or a deep tree there is nothing to load.
        if (items.isEmpty() || deep.isEmpty()) return
        // coroutineScope waits for every launched loader, so callers continue only after all
        // relations finish. A failing loader cancels its siblings and rethrows.
        coroutineScope {
            for ((key, sub) in deep) {
                // Keys in deep that have no loader are skipped without error.
                val loader = relationLoaders[key] ?: continue
                // A subtree that is not a map becomes an empty map, so that relation loads without
                // nested relations.
                @Suppress("UNCHECKED_CAST")
                val subtree = LinkedHashMap(sub as? Map<String, Any> ?: emptyMap())
                launch { loader.load(items, subtree) }
            }
        }
    }

    /**
     * Сохранить одну сущность в store, если она есть.
     */
    fun put(entity: E?) {
        if (entity != null) put(listOf(entity))
    }

    /**
     * Загрузить сущности в список store сущностей
     */
    fun put(items: List<E>) {
        if (items.isEmpty()) return
        // associateBy keeps the last item for each id, and existing entries with the same id are
        // replaced. update retries on contention, so concurrent puts do not drop each other's
        // entries.
        source.update { it + items.associateBy { item -> idOf(item) } }
    }

    /**
     * Записать изменение в журнал; в журнале хранятся только последние 50 изменений.
     */
    fun record(change: Any?) {
        // seq rises by one on each call, and recent keeps at most 50 entries. At seq 50 with 50
        // entries, recording gives seq 51 holding changes 2 through 51.
        val log = changeLog.updateAndGet {
            val seq = it.seq + 1
            ChangeLog(seq, (it.recent + StoreChange(seq, change)).takeLast(50))
        }
        // maxOf keeps _changeSeq from moving backwards.
        _changeSeq.update { maxOf(it, log.seq) }
    }

    /**
     * Удалить сущность из списка store сущностей по id
     */
    fun remove(id: Any?) {
        // Removing an id that is absent leaves the map unchanged.
        source.update { it - id }
    }

    /**
     * Наблюдать сущность по [id] с рекомпозицией: начальное значение — из store,
     * изменения — из [source]; для null [id] — всегда null.
     */
    @Composable
    fun collect(id: Any?): State<E?> {
        // Keying remember on the store and the id rebuilds the flow only when either of them
        // changes, not on every recomposition.
        val flow = remember(this, id) {
            // distinctUntilChanged emits only when this id's entry changes by equality, so puts of
            // other entities do not recompose.
            if (id == null) flowOf(null)
            else source.map { it[id] }.distinctUntilChanged()
        }
        // The initial value is read from the store right away, so an entity that is already stored
        // shows without a null first frame.
        return flow.collectAsState(initial = get(id))
    }
}
