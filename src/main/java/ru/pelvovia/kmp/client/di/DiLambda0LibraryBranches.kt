/*
 * Cases 5 and 6 of DiLambda0: Kodein's own DI-tree mapping lambdas (DITreeImpl), which R8 merged
 * into the app's bundle. They map through DiTreeImplLambda9, Kodein's internal lambda class, which
 * no jar here holds under that name; Kodein runs its own copy of them, so this file stays out of
 * the build (app/pom.xml) and keeps the lines as they were recovered.
 */
package ru.pelvovia.kmp.client.di

object DiLambda0LibraryBranches {
    fun invoke(classId: Int, value: Any?): Any? {
        when (classId) {
            5 -> {
                // Expects the triple's second item to be a Map and its third a
                // CompositeContextTranslator; a null third item fails the cast, so triples made by
                // case 3 cannot be passed here.
                val triple = value as Triple<*, *, *>
                val second = triple.second as Map<*, *>
                val third = triple.third as CompositeContextTranslator
                // Each entry of the map is mapped lazily by DiTreeImplLambda9 in mode 0, with the
                // translator passed to it.
                return second.asSequence().map(DiTreeImplLambda9(third, 0))
            }
            6 -> {
                val triple = value as Triple<*, *, *>
                val second = triple.second as Map<*, *>
                val third = triple.third as CompositeContextTranslator
                // Same as case 5 but with DiTreeImplLambda9 in mode 1.
                return second.asSequence().map(DiTreeImplLambda9(third, 1))
            }
        }
        return null
    }
}
