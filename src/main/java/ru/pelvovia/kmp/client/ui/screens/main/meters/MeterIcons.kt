/*
 * The meters tab's icon, whose own vector is not in the tree (only its name survives in
 * MeterTab): Material's icon of the same meaning stands in, as the theme's MaterialStandIns do,
 * until its own vector is found.
 */
package ru.pelvovia.kmp.client.ui.screens.main.meters

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Speed
import androidx.compose.ui.graphics.vector.ImageVector

/** The meters tab's icon in the bottom bar (MeterTab.info). */
val MenuMeters: ImageVector get() = Icons.Outlined.Speed
