/*
 * The last change made to a navigator's stack (Push, Replace, Pop, Idle): Voyager's.
 */
package io.github.melmerex.vortex.stack

typealias StackEvent = cafe.adriel.voyager.core.stack.StackEvent
