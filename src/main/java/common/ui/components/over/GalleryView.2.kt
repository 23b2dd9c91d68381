/*
 * Opens the system share sheet for plain text by wrapping an ACTION_SEND intent in a chooser and
 * starting it from the stored app context. Any failure, including a missing context, shows an
 * error toast instead.
 */
package common.ui.components.over

import android.content.Intent
import common.ui.components.toast.error
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.expect.AppContext

fun shareContent(content: String) {
  val sendIntent: Intent = Intent().apply {
    action = Intent.ACTION_SEND
    type = "text/plain"
    putExtra(Intent.EXTRA_TEXT, content)
  }

  val shareIntent = Intent.createChooser(sendIntent, null).apply {
    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
  }

  val result = runCatching {
    val context = AppContext.value?.get()
      ?: throw RuntimeException("No AppContext Error")
    context.startActivity(shareIntent)
  }

  if (result.isFailure) {
    AppSettings.toast.error("Не удалось открыть меню «Поделиться»")
  }
}
