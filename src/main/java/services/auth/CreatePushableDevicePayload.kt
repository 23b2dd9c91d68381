/*
 * Serializable body that registers a device for push notifications under a profile, mapping each
 * field to an upper-case key through SerialName.
 */
package services.auth

import android.os.Build
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The short constructor takes profileId before fcmToken, the reverse of the primary order, and
 * delegates by name so the two cannot be swapped; it fixes the project, the "Android" type and the
 * app version literal, and reads model and device name from Build when the payload is built.
 */
@Serializable
data class CreatePushableDevicePayload(
    @SerialName("TOKEN")
    val fcmToken: String,
    @SerialName("DEVICE_PROJECT")
    val fcmProjectId: FcmProjectId,
    @SerialName("USER_ID")
    val profileId: Long,
    @SerialName("DEVICE_ID")
    val deviceId: String,
    @SerialName("DEVICE_TYPE")
    val deviceType: String,
    @SerialName("DEVICE_MODEL")
    val deviceModel: String,
    @SerialName("SYSTEM_VERSION")
    val systemVersion: String,
    @SerialName("DEVICE_NAME")
    val deviceName: String,
    @SerialName("APP_NAME_VERSION")
    val appNameVersion: String,
) {
    // Fills in the project, device and app details of this device
    constructor(
        profileId: Long,
        fcmToken: String,
        deviceId: String,
        systemVersion: String,
    ) : this(
        fcmToken = fcmToken,
        fcmProjectId = FcmProjectId.pelvoviaClient,
        profileId = profileId,
        deviceId = deviceId,
        deviceType = "Android",
        deviceModel = Build.MODEL,
        systemVersion = systemVersion,
        deviceName = Build.DEVICE,
        appNameVersion = "4.0.80",
    )
}
