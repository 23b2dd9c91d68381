/*
 * Kodein TypeReference subclass carrying the full NewsRootScreenModel type at runtime.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home

import org.kodein.type.TypeReference

import ru.pelvovia.kmp.client.ui.screens.main.home.news.NewsRootScreenModel

class NewsRootScreenModelTypeRef : TypeReference<NewsRootScreenModel>() {}
