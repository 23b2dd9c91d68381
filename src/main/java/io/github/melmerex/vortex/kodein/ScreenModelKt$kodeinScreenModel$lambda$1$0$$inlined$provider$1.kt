/*
 * Subclassing TypeReference keeps Any readable at runtime for Kodein's type lookup.
 */
package io.github.melmerex.vortex.kodein

import org.kodein.type.TypeReference

class `ScreenModelKt$kodeinScreenModel$lambda$1$0$$inlined$provider$1` : TypeReference<Any>()
