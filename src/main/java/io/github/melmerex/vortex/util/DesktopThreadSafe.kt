/*
 * The thread-safe map and set the screen effect store keeps its entries in: Voyager's.
 */
package io.github.melmerex.vortex.util

typealias DesktopThreadSafeMap<K, V> = cafe.adriel.voyager.core.concurrent.ThreadSafeMap<K, V>

typealias DesktopThreadSafeSet<T> = cafe.adriel.voyager.core.concurrent.ThreadSafeSet<T>
