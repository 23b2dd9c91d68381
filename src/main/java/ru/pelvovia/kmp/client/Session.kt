package ru.pelvovia.kmp.client

import services.crm.companies.CrmCompanyPayload
import services.crm.meters.CrmMeterSettingsPayload
import services.crm.profiles.CrmProfilePayload
import services.crm.settings.FeaturesToBeReleasedPayload
import services.crm.settings.MobileAppSettingsPayload
import services.safety.SafetyCompanySettingsPayload

/**
 * Aggregated info about the current user and their company.
 *
 * [meterSettings] / [safetySettings] may be `null`.
 */
data class Session(
    val me: CrmProfilePayload,
    val company: CrmCompanyPayload,
    val mobileAppSettings: MobileAppSettingsPayload,
    val featuresToBeReleased: FeaturesToBeReleasedPayload,
    val meterSettings: CrmMeterSettingsPayload?,
    val safetySettings: SafetyCompanySettingsPayload?,
)
