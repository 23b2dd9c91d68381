/*
 * Builds two rows of tab items: news tabs as top-bar items without icons, and service tabs as
 * bottom-bar items. Each item gets the caller's selected predicate and onSelected callback
 * unchanged. Whether an item appears depends on flags in the session's
 * mobileAppSettings.servicesSettings. Both functions extend RowScope, so they must be called
 * inside a Row.
 */
package ru.pelvovia.kmp.client.ui.screens.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import ru.pelvovia.kmp.client.Session
import ru.pelvovia.kmp.client.ui.screens.main.appeals.AppealTab
import ru.pelvovia.kmp.client.ui.screens.main.home.HomeTab
import ru.pelvovia.kmp.client.ui.screens.main.home.news.CompanyNewsTab
import ru.pelvovia.kmp.client.ui.screens.main.home.news.GkhNewsTab
import ru.pelvovia.kmp.client.ui.screens.main.home.news.NoticesTab
import ru.pelvovia.kmp.client.ui.screens.main.meters.MeterTab
import ru.pelvovia.kmp.client.ui.screens.main.receptions.ReceptionTab
import ru.pelvovia.kmp.client.ui.screens.main.tickets.TicketTab
import ru.pelvovia.kmp.client.ui.views.common.BottomBarMenuItem
import ru.pelvovia.kmp.client.ui.views.common.TopBarMenuItemWithoutIcon
import ru.pelvovia.kmp.client.utilities.help.ITabInfo

@Composable
fun RowScope.MenuItemsContent(
	session: Session,
	selected: (ITabInfo) -> Boolean,
	onSelected: (ITabInfo) -> Unit
) {
	// Notices and company news always appear, in this order, before the optional GKH news item.
	TopBarMenuItemWithoutIcon(
		tab = NoticesTab,
		isSelected = selected,
		onClick = onSelected
	)
	TopBarMenuItemWithoutIcon(
		tab = CompanyNewsTab,
		isSelected = selected,
		onClick = onSelected
	)

	// takeIf returns null when showGkhNews is false, so let skips the item and the row holds only
	// two entries.
	session.takeIf { it.mobileAppSettings.servicesSettings.notices.showGkhNews }?.let {
		TopBarMenuItemWithoutIcon(
			tab = GkhNewsTab,
			isSelected = selected,
			onClick = onSelected
		)
	}
}

@Composable
fun RowScope.BottomMenuItemsContent(
	session: Session,
	selected: (ITabInfo) -> Boolean,
	onSelected: (ITabInfo) -> Unit
) {
	// Home is the only bottom item with no condition, so it is the only one left when every
	// showInfoMenu flag is false.
	BottomBarMenuItem(
		tab = HomeTab,
		isSelected = selected,
		onClick = onSelected
	)

	// With servicesSettings as the receiver, each block below tests one service's showInfoMenu.
	// Items keep the fixed order meters, reception, tickets, appeals. For example, enabling only
	// tickets gives Home then Tickets.
	with(session.mobileAppSettings.servicesSettings) {
		this.meters.takeIf { it.showInfoMenu }?.let {
			BottomBarMenuItem(
				tab = MeterTab,
				isSelected = selected,
				onClick = onSelected
			)
		}

		this.reception.takeIf { it.showInfoMenu }?.let {
			BottomBarMenuItem(
				tab = ReceptionTab,
				isSelected = selected,
				onClick = onSelected
			)
		}


		this.tickets.takeIf { it.showInfoMenu }?.let {
			BottomBarMenuItem(
				tab = TicketTab,
				isSelected = selected,
				onClick = onSelected
			)
		}


		this.appeals.takeIf { it.showInfoMenu }?.let {
			BottomBarMenuItem(
				tab = AppealTab,
				isSelected = selected,
				onClick = onSelected
			)
		}

	}
}
