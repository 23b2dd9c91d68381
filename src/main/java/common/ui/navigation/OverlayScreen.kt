/*
 * Wraps any composable lambda as a navigation Screen whose Content just runs that lambda.
 */
package common.ui.navigation

import androidx.compose.runtime.Composable

import io.github.melmerex.vortex.screen.Screen

import kotlin.jvm.JvmField
import kotlin.jvm.Transient
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

class OverlayScreen(@JvmField @Transient val content: @Composable () -> Unit) : Screen {
  /**
   * Each instance draws a fresh random UUID, so two overlays with identical content still get
   * distinct keys.
   */
  @OptIn(ExperimentalUuidApi::class)
  override val key: String = "Screen#${Uuid.random()}"

  @Composable
  override fun Content() {
    content()
  }
}
