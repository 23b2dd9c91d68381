/*
 * Builds the "deep" tree that EntityStore loads take: each key is a relation name (a key of the
 * store's relationLoaders), its value the tree of the relations to load on the related entities.
 * Inside a builder block, `this(relation)` or `relation()` asks for one relation, and
 * `relation { ... }` asks for it together with relations of its own.
 */
package ru.pelvovia.kmp.client.stores

class RelationBuilder {
    /** The tree built so far: relation name to the (possibly empty) subtree of that relation. */
    val relationsMap = LinkedHashMap<String, Any>()

    operator fun invoke(relation: String, block: RelationBuilder.() -> Unit = {}) {
        relationsMap[relation] = RelationBuilder().apply(block).relationsMap
    }

    @JvmName("invokeRelation")
    operator fun String.invoke(block: RelationBuilder.() -> Unit = {}) = invoke(this, block)
}
