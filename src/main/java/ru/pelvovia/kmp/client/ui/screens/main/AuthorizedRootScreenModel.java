/*
 * Keeps the selected tab of the authorized area in a public mutable state flow that starts with
 * HomeTab.INSTANCE, so any holder can read or set it.
 */
package ru.pelvovia.kmp.client.ui.screens.main;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import ru.pelvovia.kmp.client.ui.models.MenuModel;
import ru.pelvovia.kmp.client.ui.screens.main.home.HomeTab;
import ru.pelvovia.kmp.client.utilities.help.ITabInfo;

public final class AuthorizedRootScreenModel extends MenuModel {
    public final MutableStateFlow<ITabInfo> currentTab = StateFlowKt.MutableStateFlow(HomeTab.INSTANCE);
}
