/*
 * Holds a tab's index, optional vector icon and title, with value-based equality across all three.
 */
package ru.pelvovia.kmp.client.utilities.help

import androidx.compose.ui.graphics.vector.ImageVector

data class TabInfo(
    val index: UInt,
    val icon: ImageVector?,
    val title: String
)
