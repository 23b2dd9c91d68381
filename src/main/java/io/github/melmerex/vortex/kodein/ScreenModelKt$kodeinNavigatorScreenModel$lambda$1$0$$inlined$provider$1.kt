/*
 * Subclassing TypeReference keeps Any readable at runtime for Kodein's type lookup.
 */
// Kaverit's TypeReference is internal to Kotlin callers (generic<T>() subclasses it inline).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package io.github.melmerex.vortex.kodein

import org.kodein.type.TypeReference

class `ScreenModelKt$kodeinNavigatorScreenModel$lambda$1$0$$inlined$provider$1` : TypeReference<Any>()
