package ru.pelvovia.kmp.client.ui.screens.main;

import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.flow.StateFlowKt;

import ru.pelvovia.kmp.client.ui.models.MenuModel;
import ru.pelvovia.kmp.client.ui.screens.main.home.HomeTab;

public final class AuthorizedRootScreenModel extends MenuModel {
    public final StateFlowImpl currentTab = StateFlowKt.MutableStateFlow(HomeTab.INSTANCE);
}
