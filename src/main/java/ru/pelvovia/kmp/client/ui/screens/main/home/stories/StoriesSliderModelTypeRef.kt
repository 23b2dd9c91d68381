/*
 * Kodein type token for looking up StoriesSliderModel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client.ui.screens.main.home.stories

import org.kodein.type.TypeReference
import ru.pelvovia.kmp.client.ui.views.core.StoriesSliderModel

class StoriesSliderModelTypeRef : TypeReference<StoriesSliderModel>()
