/*
 * Screen model whose currentTab state flow starts on ProductTab.INSTANCE, and holds it until a new
 * tab is set.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.marketplace;

import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.flow.StateFlowKt;

import ru.pelvovia.kmp.client.ui.models.MenuModel;

public final class MarketplaceRootScreenModel extends MenuModel {
    public final StateFlowImpl currentTab = StateFlowKt.MutableStateFlow(ProductTab.INSTANCE);
}
