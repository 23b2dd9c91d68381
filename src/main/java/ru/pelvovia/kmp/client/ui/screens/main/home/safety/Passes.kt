/*
 * Screen object that draws a scaffold on the theme background, with an empty top bar and empty
 * content.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.safety

import androidx.compose.runtime.Composable

import common.ui.components.custom.ScreenScaffold

import io.github.melmerex.vortex.screen.Screen

import ru.pelvovia.kmp.client.utilities.theme.AppColors

object Passes : Screen {

  @Composable
  override fun Content() {
    ScreenScaffold(
      background = AppColors.scheme.background,
      topBar = {}
    ) {}
  }
}
