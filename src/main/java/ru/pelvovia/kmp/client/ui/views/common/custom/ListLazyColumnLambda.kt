/*
 * Holds every argument of one CustomLazyColumn call and replays that call whenever the Compose
 * runtime invokes it with a composer, the way a restart block does. The captured defaults mask is
 * passed through unchanged, while the changed mask is rebuilt on each invocation.
 */
package ru.pelvovia.kmp.client.ui.views.common.custom

// Recomposes CustomLazyColumn with the captured arguments and updated changed flags.
open class ListLazyColumnLambda(private val state: ru.pelvovia.kmp.client.stores.ListState<*>, private val modifier: androidx.compose.ui.Modifier, private val content: kotlin.jvm.functions.Function1<Any?, kotlin.Unit>, private val lazyListState: androidx.compose.foundation.lazy.LazyListState, private val contentPadding: androidx.compose.foundation.layout.PaddingValues, private val verticalArrangement: androidx.compose.foundation.layout.Arrangement.Vertical, private val horizontalAlignment: androidx.compose.ui.Alignment.Horizontal, private val flingBehavior: androidx.compose.foundation.gestures.FlingBehavior, private val boolean: Boolean, private val handler: kotlin.jvm.functions.Function1<Any?, kotlin.Unit>, private val changed: Int, private val defaults: Int) : kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Int, kotlin.Unit> {
    override fun invoke(p1: androidx.compose.runtime.Composer, p2: Int): kotlin.Unit {
        // Setting the low bit with or 1 forces this call to recompose instead of being skipped,
        // and updateChangedFlags adjusts the other parameter bits for a restarted call.
        val i = androidx.compose.runtime.updateChangedFlags(changed or 1)
        CustomLazyColumn(state, modifier, content, lazyListState, contentPadding, verticalArrangement, horizontalAlignment, flingBehavior, boolean, handler, p1, i, defaults)
        return kotlin.Unit
    }



}
