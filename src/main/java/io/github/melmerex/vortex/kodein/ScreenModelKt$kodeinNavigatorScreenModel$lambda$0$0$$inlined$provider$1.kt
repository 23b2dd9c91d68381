/*
 * Subclassing TypeReference keeps ScreenModel readable at runtime for Kodein's generic type
 * lookup.
 */
package io.github.melmerex.vortex.kodein

import io.github.melmerex.vortex.model.ScreenModel
import org.kodein.type.TypeReference

class `ScreenModelKt$kodeinNavigatorScreenModel$lambda$0$0$$inlined$provider$1` : TypeReference<ScreenModel>()
