/*
 * String helpers for preparing documents for display. One pulls the inner HTML of a content div
 * selected by class and adds line breaks. One turns each char into a single byte. One points
 * file-manager paths at the CRM host and wraps the HTML in a full page that links a stylesheet.
 */
package common.support.mime.filetype.extensions

import common.network.Api
import common.network.ApiError
import common.support.log.Log

fun String.extractAndFormatMarketingConsentHtml(contentClass: String): String {
  // The lazy group ends at the first closing div after the opening tag.
  val contentRegex =
    """<div class="content pl ${contentClass}">([\s\S]*?)</div>""".toRegex()

  val html =
    contentRegex.find(this)?.groupValues?.get(1)?.let {
      it
        .replace("<span> </span>", "<br>")
        .replace("</p>", "</p><br>")
        .replace("</li>", "<br><br></li>")
        .replace("</h1>", "<br><br></h1>")
        .replace("</h2>", "<br><br></h2>")
        .replace("(<br>\\s*){3,}".toRegex(), "<br><br>")
    } ?: throw ApiError.ProgrammerError("Не удалось извлечь текст документа.")

  if (Log.isLoggable(Log.Level.verbose, "ui")) {
    Log.write(Log.Level.verbose, "ui", "HTML документа:\n$html")
  }

  return html
}

fun String.getBytes(): ByteArray {
  val bytes = mutableListOf<Byte>()
  for (char in this.toCharArray()) {
    // toByte keeps only the low 8 bits of the char code, so 'A' (65) stays 65 while code 0x0410
    // becomes 0x10.
    bytes.add(char.code.toByte())
  }
  return bytes.toByteArray()
}

fun String.prepareHtmlToWebView(): String {
  val pattern = "/laravel-filemanager".toRegex()

  val serverReultedUrl =
    Api.host("", Api.Companion.ServiceConnectionType.crmApi, true) + "/laravel-filemanager"

  // Every occurrence of the path gets the CRM host from Api.host put in front of it.
  val updatedHtml = pattern.replace(this, serverReultedUrl)

  // The stylesheet href is relative, so it resolves against whatever base URL the page is loaded
  // with.
  val htmlWithFixedColor = """
    <!DOCTYPE html>
    <html>
    <head>
        <link rel="stylesheet" href="./files/css/style.css">
    </head>
    <body>
        $updatedHtml
    </body>
    </html>
""".trimIndent()
  return htmlWithFixedColor
}
