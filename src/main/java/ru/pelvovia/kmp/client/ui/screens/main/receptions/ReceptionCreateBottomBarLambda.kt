/*
 * Wraps BottomBar, drawn in a box scope with the reception model, as a function object that takes
 * a composer and an integer of change flags.
 */
package ru.pelvovia.kmp.client.ui.screens.main.receptions

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack

class ReceptionCreateBottomBarLambda(
  private val scope: BoxScope,
  private val model: ReceptionCreateModel,
  private val restart: Boolean = false
) : Function2<GapComposer, Int, Unit> {
  override fun invoke(composer: GapComposer, int: Int) {
    if (restart) {
      // Restarts BottomBar when its scope is recomposed
      scope.BottomBar(model, composer, Stack.updateChangedFlags(1))
      return
    }
    // BottomBar runs only when shouldExecute passes on the flag bits; otherwise the whole group is
    // skipped.
    if (composer.shouldExecute(int and 3 != 2, int and 1)) {
      scope.BottomBar(model, composer, '\u0000'.code)
    } else {
      composer.skipToGroupEnd()
    }
  }
}
