/*
 * Holds a suspend routine, moved out of ByteArray.kt, that registers this device for push
 * notifications in the CRM. The routine fetches the push token, settles on a
 * profile id, sends the device payload through CrmApi and then writes the result into the
 * Api.logger firebase fields. Registration only goes ahead when both a token and a profile id
 * exist; otherwise it only writes debug logs.
 */
package common.support.mime.filetype.extensions

import android.os.Build
import com.pellalix.kmpnotifier.notification.NotifierManager
import common.network.Api
import common.support.log.Log
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.expect.DeviceInfo
import services.auth.CreatePushableDevicePayload
import services.crm.CrmApi

suspend fun registerDeviceForPushes(profileId: Long?) {
  if (Log.isLoggable(Log.Level.debug, "push")) {
    Log.write(
      Log.Level.debug,
      "push",
      if (profileId != null) "Подписываемся на пуши в CRM при входе в приложение" else "Обновляем подписку на пуши"
    )
  }
  val notifier = NotifierManager.getPushNotifier()
  val token = notifier.getToken()
  // An explicit profileId wins; a null argument falls back to the current session's id, which may
  // itself be null.
  val profileId = profileId ?: AppSettings.session.value?.me?.id
  if (Log.isLoggable(Log.Level.debug, "push")) {
    Log.write(
      Log.Level.debug,
      "push",
      "Токен FCM ${if (token == null) "не получен" else "получен"}, profileId = $profileId"
    )
  }
  // If either value is missing, nothing is sent and no error is raised.
  if (profileId != null && token != null) {
    val currentDevice = DeviceInfo()
    val payload = CreatePushableDevicePayload(
      profileId,
      token,
      DeviceInfo.getDeviceId(),
      "Android ${Build.VERSION.RELEASE}"
    )
    CrmApi.addDeviceToPushableDevices(payload)

    Api.logger.firebase.apply {
      // Clearing first keeps only this registration's fields in the firebase log section.
      content.clear()
      field("Firebase:", "successfully registered in crm")
      field("Firebase token", payload.fcmToken)
      field("Firebase project id", payload.fcmProjectId.name)
      field("Firebase device id", payload.deviceId)
      field("Firebase profile id", payload.profileId.toString())
    }

    if (Log.isLoggable(Log.Level.info, "push")) {
      Log.write(
        Log.Level.info,
        "push",
        "Устройство ${DeviceInfo.getDeviceId()} подписано на пуши в CRM"
      )
    }
  }
}
