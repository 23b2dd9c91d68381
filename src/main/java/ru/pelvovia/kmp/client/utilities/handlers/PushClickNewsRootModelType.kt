/*
 * Kodein TypeReference subclass that carries NewsRootScreenModel as its runtime-visible type
 * argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client.utilities.handlers

import org.kodein.type.TypeReference
import ru.pelvovia.kmp.client.ui.screens.main.home.news.NewsRootScreenModel

private class PushClickNewsRootModelType : TypeReference<NewsRootScreenModel>()
