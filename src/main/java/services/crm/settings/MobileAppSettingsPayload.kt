package services.crm.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Payload-класс для получения настроек мобильного приложения.
 */
@Serializable
data class MobileAppSettingsPayload(

    @SerialName("staff_settings")
    val staffSettings: MobileAppStaffSettings,


    @SerialName("services_settings")
    val servicesSettings: MobileAppSettingsServices,
) {
    /** Блок настроек уровня сотрудника. */
    @Serializable
    data class MobileAppStaffSettings(
        // геолокация
        val geoTracking: Boolean = false
    )

    /** Блок настроек сервисов. */
    @Serializable
    data class MobileAppSettingsServices(
        // Показать информацию по меню Ресепшен
        val reception: MobileAppSettingsServicesItem = MobileAppSettingsServicesItem(),
        // Показать информацию по меню Заявки
        val tickets: MobileAppSettingsServicesItem = MobileAppSettingsServicesItem(),
        // Показать информацию по меню Аварии
        val accidents: MobileAppSettingsServicesItem = MobileAppSettingsServicesItem(),
        // Показать информацию по меню Обращения
        val appeals: MobileAppSettingsServicesItem = MobileAppSettingsServicesItem(),
        // Показать информацию по меню Квитанции
        val receipt: MobileAppSettingsServicesItem = MobileAppSettingsServicesItem(),
        // Показать информацию по меню Приборы учёта
        val meters: MobileAppSettingsServicesItem = MobileAppSettingsServicesItem(),
        // Показать информацию по меню Пропуска
        val passes: MobileAppSettingsServicesItem = MobileAppSettingsServicesItem(),
        // Показать информацию по меню Камеры
        val cameras: MobileAppSettingsServicesItem = MobileAppSettingsServicesItem(),
        // Настройки объявлений
        val notices: MobileAppSettingsNoticesServicesItem = MobileAppSettingsNoticesServicesItem(),
    )

    /** Базовый блок настроек. */
    @Serializable
    data class MobileAppSettingsServicesItem(
        // Показать информацию по меню
        val showInfoMenu: Boolean = true,
    )

    /** Блок настроек для объявлений. */
    @Serializable
    data class MobileAppSettingsNoticesServicesItem(
        // Показывать новости ЖКХ
        val showGkhNews: Boolean = true,
    )
}
