/*
 * Voyager's currentOrThrow under the util package, where most callers import it from.
 */
package io.github.melmerex.vortex.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import cafe.adriel.voyager.navigator.currentOrThrow as voyagerCurrentOrThrow

val <T> ProvidableCompositionLocal<T?>.currentOrThrow: T
    @Composable
    get() = voyagerCurrentOrThrow
