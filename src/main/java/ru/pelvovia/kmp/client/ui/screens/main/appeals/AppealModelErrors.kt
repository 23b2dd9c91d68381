/*
 * The error hook of the appeal screen models: their requests pass showToastOnError = false to
 * doRequests and show the failure here instead, as an error toast.
 */
package ru.pelvovia.kmp.client.ui.screens.main.appeals

import common.network.ApiError
import common.ui.UiSettings
import common.ui.components.toast.error
import common.ui.models.PelvoviaScreenModel

internal fun PelvoviaScreenModel.showError(error: ApiError) {
    UiSettings.toast.error(error)
}
