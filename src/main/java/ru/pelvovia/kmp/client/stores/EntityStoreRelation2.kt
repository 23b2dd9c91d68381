/*
 * Loads related targets for a batch of sources by collecting their distinct target ids and passing
 * them to a store-specific loader.
 */
package ru.pelvovia.kmp.client.stores

import kotlin.Unit

internal class EntityStoreRelation2<TTarget : Any>(
  private val store: () -> EntityStore<TTarget>,
  private val load: suspend (EntityStore<TTarget>, List<Any?>, LinkedHashMap<String, Any>) -> Unit,
  private val ids: ((Any) -> List<Any>?)?,
  private val id: ((Any) -> Any)?,
) : EntityStore.RelationLoader<Any> {
  /**
   * ids wins over id, which is used only when ids is absent or returns null; sources giving [1,2]
   * and [2,3] yield [1,2,3].
   */
  override suspend fun load(entities: List<Any>, loaded: LinkedHashMap<String, Any>) {
    val targetStore = store()
    // Collect distinct, non-null target ids of all source entities
    val targetIds = entities.flatMap { source ->
      ids?.invoke(source) ?: id?.invoke(source)?.let(::listOf).orEmpty()
    }.filterNotNull().toSet().toList()
    if (targetIds.isEmpty()) return
    load.invoke(targetStore, targetIds, loaded)
  }
}
