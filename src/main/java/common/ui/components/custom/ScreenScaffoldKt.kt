/*
 * Builds a full-screen Material3 Scaffold, and lazily caches a small plus-in-a-circle icon whose
 * colors follow the current color scheme. ScreenScaffold clears input focus when any tap reaches
 * the root modifier. It places the optional topBar inside the content column instead of the
 * Scaffold slot. It applies keyboard (IME) padding either to that column or to the whole Scaffold.
 * (The small plus-in-a-circle icon, the other part of the ScreenScaffoldKt facade, is in
 * AddButtonSmall.kt.)
 */
@file:JvmMultifileClass
@file:JvmName("ScreenScaffoldKt")

package common.ui.components.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import common.ui.theme.LocalPelvoviaColors

@Composable
fun ScreenScaffold(
    imeAware: Boolean = true,
    containerColor: Color = MaterialTheme.colorScheme.background,
    topBar: (@Composable () -> Unit)? = null,
    bottomBar: (@Composable () -> Unit)? = null,
    content: @Composable (PaddingValues) -> Unit
) {
    // Read here in composable scope because the pointerInput block is not composable and cannot
    // read CompositionLocals itself.
    val focusManager = LocalFocusManager.current
    // The brand surface background sits under the Scaffold's own containerColor fill, so it shows
    // only where containerColor has transparency.
    Scaffold(
        bottomBar = { bottomBar?.invoke() },
        containerColor = containerColor,
        modifier = Modifier
            .fillMaxSize()
            .background(LocalPelvoviaColors.current.surface)
            // Tapping outside of an input clears the focus
            .pointerInput(Unit) {
                // With the key Unit, this gesture coroutine is not restarted on recomposition and
                // keeps the focusManager captured on first composition.
                detectTapGestures(onTap = { focusManager.clearFocus() })
            }
            .then(
                if (imeAware) Modifier
                else Modifier.imePadding()
            )
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .then(
                    if (imeAware) Modifier.imePadding()
                    else Modifier
                )
        ) {
            // Because topBar sits inside the Column rather than the Scaffold slot, innerPadding
            // never includes its height. Content is placed below it by the Column instead.
            topBar?.invoke()

            // innerPadding still carries the bottomBar height and system insets, and applying it
            // is left to content. When imeAware is true, only this column shrinks above the
            // keyboard while the bottomBar stays put. When it is false, the whole Scaffold is
            // lifted.
            content(innerPadding)
        }
    }
}
