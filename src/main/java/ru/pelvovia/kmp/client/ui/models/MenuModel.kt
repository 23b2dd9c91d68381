/*
 * Base of the three root screen models that hold a current tab (the signed-in root, news,
 * marketplace); each subclass keeps its own currentTab flow. A screen model, so DI can hold one per
 * profile and the screens can read it.
 */
package ru.pelvovia.kmp.client.ui.models

import io.github.melmerex.vortex.model.ScreenModel

open class MenuModel : ScreenModel
