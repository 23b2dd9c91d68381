/*
 * Subclassing TypeReference keeps ScreenModel readable at runtime for Kodein's generic type
 * lookup.
 */
// Kaverit's TypeReference is internal to Kotlin callers (generic<T>() subclasses it inline).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package io.github.melmerex.vortex.kodein

import io.github.melmerex.vortex.model.ScreenModel
import org.kodein.type.TypeReference

class `ScreenModelKt$kodeinNavigatorScreenModel$lambda$1$0$$inlined$provider$2` : TypeReference<ScreenModel>()
