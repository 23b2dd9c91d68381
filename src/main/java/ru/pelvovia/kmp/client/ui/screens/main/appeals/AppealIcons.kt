/*
 * Pictures of the appeals tab whose own vectors are not in the tree (only their names survive in
 * AppealTab): Material's icon of the same meaning stands in for each, as the theme's
 * MaterialStandIns do, until its own vector is found.
 */
package ru.pelvovia.kmp.client.ui.screens.main.appeals

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Forum
import androidx.compose.material.icons.outlined.Label
import androidx.compose.ui.graphics.vector.ImageVector

/** The mark beside an appeal's theme in its list card. */
val Theme: ImageVector get() = Icons.Outlined.Label

/** The picture above the empty appeals list's message. */
val AppealEmptyStub: ImageVector get() = Icons.Outlined.Forum
