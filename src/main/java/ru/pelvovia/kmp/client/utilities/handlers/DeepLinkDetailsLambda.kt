/*
 * On invoke, picks the details screen for a deep link: kind 0 gives a notice, 1 an appeal, and any
 * other value a ticket.
 */
package ru.pelvovia.kmp.client.utilities.handlers

import dev.ellezo.rinku.DeepLink
import ru.pelvovia.kmp.client.ui.screens.main.appeals.AppealDetails
import ru.pelvovia.kmp.client.ui.screens.main.home.news.NoticeDetails
import ru.pelvovia.kmp.client.ui.screens.main.tickets.TicketDetails

internal class DeepLinkDetailsLambda(
  private val link: DeepLink,
  private val kind: Int
) : () -> Any {
  override fun invoke(): Any {
    return when (kind) {
      // The id comes from the third path segment, so a path that is too short or not numeric
      // throws.
      0 -> NoticeDetails(link.pathSegments[2].toLong())
      1 -> AppealDetails(link.pathSegments[2].toLong())
      else -> TicketDetails(link.pathSegments[2].toLong())
    }
  }
}
