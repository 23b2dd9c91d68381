/*
 * What a tab of the signed-in root shows while its section has not landed: its title, at the top
 * of the tab's area.
 */
package ru.pelvovia.kmp.client.ui.screens.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import common.ui.theme.pelvoviaTypography

@Composable
fun TabTitle(title: String, paddings: PaddingValues) {
    Box(Modifier.fillMaxSize().padding(paddings), contentAlignment = Alignment.TopCenter) {
        Text(text = title, style = pelvoviaTypography.medium16)
    }
}
