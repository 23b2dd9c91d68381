/*
 * Holds the receipts screen's state: a receipt store resolved for the signed-in profile, its full
 * list, the scroll position and a selected year. load reloads the list and download saves one
 * receipt through saveReceipt, both run in screenModelScope through doRequests.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.receipts

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateOf
import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests
import io.github.melmerex.vortex.model.screenModelScope
import io.github.melmerex.vortex.navigator.Navigator
import kotlinx.coroutines.Job
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.fullList
import ru.pelvovia.kmp.client.stores.home.ReceiptStore
import services.crm.receipts.CrmReceiptPayload

class ReceiptsModel : PelvoviaScreenModel() {

    // -- -- -- -- -- -- -- Collections
    // The store is resolved in the context of the current profile id
    val receipts = fullList(di.direct
        .on(AppSettings.getSessionOrThrow().me.id)
        .instance<ReceiptStore>())
    // -- -- -- -- -- -- -- State
    val scrollState = LazyListState()
    /**
     * Starts as null, and load's callback sets it back to null on every load or refresh.
     */
    val selectedYear = mutableStateOf<Int?>(null)
    override val state = ListScreenState(receipts)

    /**
     * Загружает данные
     */
    override fun load(isFromRefresh: Boolean) = screenModelScope.doRequests(
        if (isFromRefresh) setIsRefreshing else setIsLoading,
        false,
        null,
        { selectedYear.value = null },
        null,
    ) { receipts.refresh() }

    /**
     * Открывает квитанцию в просмотрщике (через openReceipt), показывая загрузку
     */
    fun open(payload: CrmReceiptPayload) {
        screenModelScope.doRequests(
            setIsLoading,
            false,
        ) { openReceipt(payload) }
    }

    /**
     * Несколько квитанций за период открывают их список, одна открывается сразу
     */
    fun openMonth(navigator: Navigator, year: Long, month: Long, receipts: List<CrmReceiptPayload>) {
        if (receipts.size > 1) {
            navigator.push(Receipt(year = year, month = month))
        } else if (receipts.size == 1) {
            open(receipts.first())
        }
    }

    /**
     * Загружает файл и отображает диалог сохранения
     */
    fun download(payload: CrmReceiptPayload) {
        // Always drives the plain loading flag, never the refreshing one, while saveReceipt
        // fetches and saves the file.
        screenModelScope.doRequests(
            setIsLoading,
            false,
            { },
            { },
            null,
        ) { saveReceipt(payload) }
    }
}
