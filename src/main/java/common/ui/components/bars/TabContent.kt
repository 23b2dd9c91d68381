/*
 * A small wrapper that passes paddings to a tab's own content. (Moved out of TopAppBarKt.kt
 * unchanged; both files form the TopAppBarKt facade.)
 */
@file:JvmMultifileClass
@file:JvmName("TopAppBarKt")

package common.ui.components.bars

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import ru.pelvovia.kmp.client.utilities.help.ITabInfo

@Composable
internal fun ContentWithModifierAndPaddings(
  modifier: Modifier = Modifier,
  paddings: PaddingValues,
  tabInfo: ITabInfo,
) {
  // Hands the paddings to the tab's own ContentWithModifierAndPaddings.
  tabInfo.ContentWithModifierAndPaddings(paddings = paddings)
}
