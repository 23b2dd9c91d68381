/*
 * Kodein type token for looking up StoriesSliderModel.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.stories

import org.kodein.type.TypeReference
import ru.pelvovia.kmp.client.ui.views.core.StoriesSliderModel

class StoriesSliderModelTypeRef : TypeReference<StoriesSliderModel>()
