/*
 * Keeps the selected news tab in a MutableStateFlow that starts at NoticesTab.INSTANCE.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.news;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import ru.pelvovia.kmp.client.ui.models.MenuModel;
import ru.pelvovia.kmp.client.utilities.help.ITabInfo;

public final class NewsRootScreenModel extends MenuModel {
    public final MutableStateFlow<ITabInfo> currentTab = StateFlowKt.MutableStateFlow(NoticesTab.INSTANCE);
}
