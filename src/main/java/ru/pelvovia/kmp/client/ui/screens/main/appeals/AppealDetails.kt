/*
 * Screen that shows a single appeal by id. Its model loads the appeal with all relations into the
 * shared appeal store, while Content reads this id's entry from that same store, so the title and
 * body follow the store's value. Rating goes through the appeal rating sheet of the content, which
 * sends it to the appeal actions.
 */
package ru.pelvovia.kmp.client.ui.screens.main.appeals

import androidx.compose.runtime.Composable
import common.ui.components.custom.ScreenScaffold
import io.github.melmerex.vortex.model.rememberScreenModel
import io.github.melmerex.vortex.screen.Screen
import common.support.extensions.toStringOrEmpty
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.appealStore
import ru.pelvovia.kmp.client.ui.views.common.TopAppBar
import ru.pelvovia.kmp.client.utilities.theme.AppColors

data class AppealDetails(
    val id: Long,
) : Screen {
    @Composable
    override fun Content() {
        val model = rememberScreenModel { AppealDetailsModel(id) }
        // May be null while the store has no entry for this id, so both the title and
        // AppealDetailsContent receive a nullable appeal.
        val appeal = di.appealStore.collect(id).value
        ScreenScaffold(
            containerColor = AppColors.scheme.background,
            topBar = { TopAppBar("Обращение № " + appeal?.number.toStringOrEmpty()) },
            content = {
                AppealDetailsContent(
                    model = model,
                    appeal = appeal,
                )
            }
        )
    }
}
