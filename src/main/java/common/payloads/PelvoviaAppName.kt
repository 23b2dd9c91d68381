/*
 * Names the Pelvovia applications as a serializable enum, undefinedApp included. The wire names
 * ("ru.pelvovia.app.client" and so on) are the ones the compiled serializer lists
 * (UiSettingsExternalSyntheticLambda1 case 12); the plugin builds that serializer on first use and
 * the companion's serializer() returns it.
 */
package common.payloads

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Название приложения Бурмистра
 */
@Serializable
enum class PelvoviaAppName {
    @SerialName("ru.pelvovia.app.developer.staff")
    developerStaffApp,
    @SerialName("ru.pelvovia.app.developer")
    developerApp,
    @SerialName("ru.pelvovia.app.employee")
    employeeApp,
    @SerialName("ru.pelvovia.app.client")
    clientApp,
    undefinedApp;
}
