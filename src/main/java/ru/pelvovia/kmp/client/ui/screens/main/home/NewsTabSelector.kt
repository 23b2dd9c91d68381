/*
 * A function object that sets a NewsRootScreenModel's current tab; the two companion instances
 * cover both tabs, and ids other than 0 all pick company news.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home

import ru.pelvovia.kmp.client.ui.screens.main.home.news.CompanyNewsTab
import ru.pelvovia.kmp.client.ui.screens.main.home.news.NewsRootScreenModel
import ru.pelvovia.kmp.client.ui.screens.main.home.news.NoticesTab

class NewsTabSelector(val classId: Int) : (NewsRootScreenModel) -> Unit {

    companion object {
        val notices: NewsTabSelector = NewsTabSelector(0)
        val companyNews: NewsTabSelector = NewsTabSelector(1)
    }

    override fun invoke(model: NewsRootScreenModel) {
        // For example, classId 7 falls to the else branch and selects CompanyNewsTab.
        when(classId) {
            0 -> model.currentTab.value = NoticesTab
            else -> model.currentTab.value = CompanyNewsTab
        }
    }
}
