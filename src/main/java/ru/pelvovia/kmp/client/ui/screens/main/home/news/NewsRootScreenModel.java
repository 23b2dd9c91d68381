/*
 * Keeps the selected news tab in a MutableStateFlow that starts at NoticesTab.INSTANCE.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.news;

import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.flow.StateFlowKt;

import ru.pelvovia.kmp.client.ui.models.MenuModel;

public final class NewsRootScreenModel extends MenuModel {
    public final StateFlowImpl currentTab = StateFlowKt.MutableStateFlow(NoticesTab.INSTANCE);
}
