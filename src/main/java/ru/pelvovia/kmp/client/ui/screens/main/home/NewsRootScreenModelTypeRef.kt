/*
 * Kodein TypeReference subclass carrying the full NewsRootScreenModel type at runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client.ui.screens.main.home

import org.kodein.type.TypeReference

import ru.pelvovia.kmp.client.ui.screens.main.home.news.NewsRootScreenModel

class NewsRootScreenModelTypeRef : TypeReference<NewsRootScreenModel>() {}
