/*
 * Shows login loading progress as a fixed-width column with a thin animated bar and a percentage
 * label under it. Both are computed from the done and total counts of the given LoginProgress.
 */
@file:JvmName("LoginProgressKt")

package common.ui.components.custom

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.pelvovia.kmp.client.utilities.theme.colors.ClientColorScheme

private var _ButtonAdd: ImageVector? = null

private var _ButtonAddScheme: ClientColorScheme? = null

@Composable
public fun LoginProgressBar(
  progress: LoginProgress,
  modifier: Modifier = Modifier.padding(top = 25.dp),
  style: TextStyle,
) {
  val done = progress.done
  val total = progress.total
  // The fraction animates toward done/total, so 3 of 4 gives 0.75; a zero total yields 0 instead
  // of dividing by zero.
  val animatedProgress by animateFloatAsState(if (total == 0) 0f else done.toFloat() / total)
  Column(
    modifier = modifier.width(240.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    CustomLinearProgress(
      progress = { animatedProgress },
      modifier = Modifier.height(4.dp),
    )
    // Integer arithmetic truncates, so 2 of 3 steps shows 66%. A zero total divides by 1 and shows
    // done times 100.
    Text(
      // Percentage of completed steps; the divisor is at least 1.
      text = "Загружаем данные: " + (done * 100 / (if (total < 1) 1 else total)) + "%",
      modifier = Modifier.padding(top = 10.dp),
      textAlign = TextAlign.Center,
      style = style,
    )
  }
}
