/*
 * Holds the create-order screen's state: the comment text and the OrderTabModel bound to the
 * signed-in profile. Building it requires an active session.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.marketplace

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import common.ui.models.PelvoviaScreenModel
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di

class CreateOrderModel : PelvoviaScreenModel() {

    // Resolved in the DI context of the signed-in profile
    val orderTabModel: OrderTabModel =
        di.direct.on(AppSettings.getSessionOrThrow().me.id).instance()

    /**
     * This is Compose state, so editing it recomposes the text field.
     */
    var comment by mutableStateOf("")

}
