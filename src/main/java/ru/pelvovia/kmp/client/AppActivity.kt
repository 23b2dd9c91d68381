/*
 * Boots the Android client: onCreate sets up push and deep-link handling and starts a login
 * request. It then configures logging, error reporting, the API client, token callbacks and UI
 * hooks before handing the window to the Compose App. When Android restores saved state, the
 * activity relaunches itself in a fresh task and finishes, so this setup runs only on a clean
 * start.
 */
package ru.pelvovia.kmp.client

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.pellalix.kmpnotifier.extensions.onCreateOrOnNewIntent
import com.pellalix.kmpnotifier.notification.NotifierManager
import com.pellalix.kmpnotifier.notification.configuration.NotificationPlatformConfiguration
import com.pellalix.kmpnotifier.permission.permissionUtil
import common.network.Api
import common.network.ApiError
import common.network.TokenProvider
import common.payloads.PelvoviaAppName
import common.support.log.Log
import common.support.log.LogPrinter
import common.ui.UiSettings
import common.ui.components.over.shareContent
import common.ui.scopes.doRequests
import dev.ellezo.rinku.RinkuInit
import io.github.vinceglb.filekit.FileKit
import io.github.vinceglb.filekit.dialogs.init
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import ru.pelvovia.kmp.client.expect.AppContext
import ru.pelvovia.kmp.client.expect.storeClientRefreshToken
import ru.pelvovia.kmp.client.utilities.AppStorageFiles
import ru.pelvovia.kmp.client.utilities.SetupHelperCallback
import ru.pelvovia.kmp.client.utilities.listeners.setPushListener
import ru.pelvovia.kmp.client.utilities.reports.ErrorReports
import ru.pelvovia.kmp.client.utilities.scopes.appScope

/** What a revoked login runs: the toast and the logout of AppSettings.onLoginEnded. */
var onSignOut: (() -> Unit)? = { appScope.launch { AppSettings.onLoginEnded() } }

class AppActivity : ComponentActivity() {
    /**
     * Passes intents delivered to the running activity, such as notification taps, to the
     * notifier, the same way as the launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        NotifierManager.onCreateOrOnNewIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // The vault, the error reports and the file helpers reach the application context through
        // AppContext; it is set before the login below reads the stored credentials.
        AppContext.value = WeakReference(applicationContext)
        setPushListener()
        // Deep links (RinkuInit below publishes them) go to smart navigation while this activity
        // lives
        lifecycleScope.launch { AppSettingsLogin4Lambda(15).run() }
        if (Log.isLoggable(Log.Level.debug, "nav")) {
            Log.write(Log.Level.debug, "nav", "Установили слушатель deeplink")
        }

        // Runs before the saved-state check, so a login request also starts on the run that
        // immediately relaunches itself.
        appScope.doRequests { AppSettings.login() }
        RinkuInit()
        NotifierManager.onCreateOrOnNewIntent(intent)
        // Non-null only when Android recreates the activity; everything after this block is
        // skipped in that case.
        if (savedInstanceState != null) {
            // Сохранённое состояние не восстанавливаем: запускаем активность заново в чистой задаче
            startActivity(Intent(this, AppActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            })
            finish()
            return
        }
        // Held weakly so the shared context does not keep a destroyed activity's window alive.
        AppContext.window = WeakReference(window)

        val permissionUtil by permissionUtil()
        permissionUtil.askNotificationPermission()
        NotifierManager.initialize(
            configuration = NotificationPlatformConfiguration.Android(
                notificationIconResId = R.mipmap.ic_launcher
            )
        )

        Log.printer = LogPrinter()
        // Keeps the websocket tags at error level even though the global level becomes debug just
        // after.
        Log.tagLevels = listOf("ws", "ChatWS", "TicketWS").associateWith { Log.Level.error }
        ErrorReports.start()
        Log.level = Log.Level.debug

        Api.mode = Api.Companion.Mode.prod
        Api.settings = Api.Companion.ApiSettings(
            appName = PelvoviaAppName.clientApp,
            onError = { SetupHelperCallback(0)(it) },
        )
        // When a token is rejected, the UI layer reruns the same login used at startup.
        UiSettings.onBadToken = { AppSettings.login() }
        TokenProvider.device = AppSettings::tokenDevice
        TokenProvider.onRefreshTokenChanged = ::storeClientRefreshToken
        // The callback reads onSignOut only when it fires, so a handler assigned later is still
        // used; if none is set, the revocation is ignored.
        TokenProvider.onLoginRevoked = {
            onSignOut?.invoke()
        }
        UiSettings.shareText = ::shareContent
        UiSettings.storageFiles = AppStorageFiles
        if (Log.isLoggable(Log.Level.info, "main")) {
            Log.write(Log.Level.info, "main", "Api.isProdApi() = ${Api.mode == Api.Companion.Mode.prod}")
        }
        if (Log.isLoggable(Log.Level.debug, "main")) {
            Log.write(Log.Level.debug, "main", "Api.settings = ${Api.settings}")
        }

        FileKit.init(activityResultRegistry)
        // Любое необработанное исключение отправляем в отчёт об ошибке и закрываем активность
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            ApiError.CrashRuntimeError(e.message ?: "", e).report()
            finish()
            previousHandler?.uncaughtException(t, e)
        }

        enableEdgeToEdge()
        setContent {
            App(this@AppActivity, AssetUriFunction)
        }
    }
}
