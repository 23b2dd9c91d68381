/*
 * Icons of the tickets section whose own vectors are not in the tree (only their names survive in
 * the callers): Material's icon of the same meaning stands in for each, as the theme's
 * MaterialStandIns do, until its own vector is found.
 */
package ru.pelvovia.kmp.client.ui.screens.main.tickets

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Build
import androidx.compose.material.icons.outlined.TaskAlt
import androidx.compose.ui.graphics.vector.ImageVector

/** The tickets tab's icon in the bottom bar (TicketTab.info). */
val menuTickets: ImageVector get() = Icons.Outlined.Build

/** The mark beside a closed ticket's result (TicketDetailResultMiddle). */
val result: ImageVector get() = Icons.Outlined.TaskAlt
