/*
 * Fetches one settings object chosen by classId and writes it into the shared company flow;
 * SettingsStepRunner creates one per step and calls load().
 */
package ru.pelvovia.kmp.client

import kotlinx.coroutines.flow.MutableStateFlow
import services.crm.CrmApi
import services.safety.SafetyApi

/**
 * Загружает настройки по классу категории и кладёт результат в [company].
 */
class SettingLoader(
    private val company: MutableStateFlow<Any?>,
    private val classId: Int
) {
    suspend fun load() {
        // Ids 0 to 3 call CRM endpoints; every other value, negatives included, falls through to
        // the safety service.
        when (classId) {
            0 -> company.value = CrmApi.findMyCompany()
            1 -> company.value = CrmApi.findMobileAppSettings()
            2 -> company.value = CrmApi.findFeaturesToBeReleased()
            3 -> company.value = CrmApi.findMeterSettings()
            else -> company.value = SafetyApi.findCompanySettings()
        }
    }
}
