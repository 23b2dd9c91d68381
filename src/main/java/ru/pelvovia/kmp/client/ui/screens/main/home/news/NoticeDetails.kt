/*
 * Shows one notice, chosen by its id, in a scrolling screen. The model only fills the shared
 * notice store, and the notice shown here is read from that store, not from the model.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.news

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

import common.ui.components.custom.ScreenScaffold
import common.ui.models.PelvoviaScreen

import io.github.melmerex.vortex.model.rememberScreenModel
import io.github.melmerex.vortex.screen.Screen

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.noticeStore
import ru.pelvovia.kmp.client.ui.views.common.TopAppBar
import ru.pelvovia.kmp.client.utilities.theme.AppColors

/**
 * As a data class, two screens built with the same id compare equal.
 */
data class NoticeDetails(
    val id: Long
): Screen {
    @Composable
    override fun Content() {
        val model = rememberScreenModel { NoticeDetailsModel(id) }
        // Opening the notice loads it and marks it read.
        LaunchedEffect(model) { model.load(false) }
        // Read through a delegate from the store entry for this id, so what the model loads into
        // the store is what NoticeView receives.
        val notice by di.noticeStore.collect(id)
        ScreenScaffold(
            topBar = { TopAppBar(title = "Уведомление") },
            containerColor = AppColors.scheme.background
        ) { padding ->

            PelvoviaScreen(model) {
                // The scaffold padding comes before verticalScroll, so the padding insets the
                // scrolling area instead of scrolling with the content.
                NoticeView(
                    modifier = Modifier
                        .padding(padding)
                        .verticalScroll(rememberScrollState()),
                    data = notice
                )
            }

        }
    }
}
