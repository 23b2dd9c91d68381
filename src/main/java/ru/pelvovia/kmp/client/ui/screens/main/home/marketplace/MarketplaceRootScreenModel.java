/*
 * Screen model whose currentTab state flow starts on ProductTab.INSTANCE, and holds it until a new
 * tab is set.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.marketplace;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import ru.pelvovia.kmp.client.ui.models.MenuModel;
import ru.pelvovia.kmp.client.utilities.help.ITabInfo;

public final class MarketplaceRootScreenModel extends MenuModel {
    public final MutableStateFlow<ITabInfo> currentTab = StateFlowKt.MutableStateFlow(ProductTab.INSTANCE);
}
