/*
 * Extends a vortex Tab with info() metadata and a composable that renders content within given
 * padding.
 */
package ru.pelvovia.kmp.client.utilities.help

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import io.github.melmerex.vortex.tab.Tab

interface ITabInfo: Tab {
    fun info(): TabInfo
    @Composable
    fun ContentWithModifierAndPaddings(paddings: PaddingValues)
}
