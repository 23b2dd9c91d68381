/*
 * The back-button handling of the bars. CustomBackHandler turns on the back handler when
 * AppSettings holds a custom handler or this navigator or its parent can pop, and passes presses
 * to backClickHandler. (Moved out of TopBarMenuKt.kt; both files form the TopBarMenuKt facade.
 * backClickHandler, which no file declared, is written from CustomBackHandler's condition.)
 */
@file:JvmMultifileClass
@file:JvmName("TopBarMenuKt")

package common.ui.components.bars

import androidx.compose.runtime.Composable

import io.github.melmerex.vortex.navigator.Navigator
import io.github.melmerex.vortex.util.BackHandler

import ru.pelvovia.kmp.client.AppSettings

@Composable
fun CustomBackHandler(navigator: Navigator) {
    // Back handling is active while a custom handler is set or either navigator can pop
    BackHandler(
        (AppSettings.customBackHandler.value != null) || navigator.canPop || navigator.parent?.canPop == true,
        onBack = { backClickHandler(navigator) }
    )
}

/**
 * The custom handler, when set, gets the press first and returns true once it has handled it;
 * otherwise the navigator pops, or its parent when it has nothing to pop.
 */
fun backClickHandler(navigator: Navigator) {
    if (AppSettings.customBackHandler.value?.invoke() == true) return
    if (navigator.canPop) navigator.pop() else navigator.parent?.pop()
}
