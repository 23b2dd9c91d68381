/*
 * The avatar picker under the name on the profile card (compiled facade CycleDetector; only its
 * call sites and restart lambda survive, so the body is written from them and from CrmApi's
 * avatar calls). A tap opens the single image sheet; a picked image is uploaded and set as the
 * avatar, and the remove action (offered while there is an avatar) clears it. Both then reload the
 * signed-in profile into the session, so the new avatar shows.
 */
package ru.pelvovia.kmp.client.ui.views.common.form

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import common.ui.components.custom.paragraphBrand
import common.ui.components.form.SingleImagePickerBottomSheet
import common.ui.scopes.doRequests
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.littleTopPadding
import common.ui.utilities.extensions.noRippleClickable
import io.github.vinceglb.filekit.name
import io.github.vinceglb.filekit.readBytes
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.utilities.scopes.appScope
import services.crm.CrmApi
import services.crm.CrmFile

@Composable
fun CrmAvatarPicker(modifier: Modifier = Modifier, file: CrmFile?) {
    val (visible, setVisible) = remember { mutableStateOf(false) }
    Text(
        if (file == null) "Добавить фото" else "Изменить фото",
        modifier.littleTopPadding().noRippleClickable { setVisible(true) },
        style = pelvoviaTypography.paragraphBrand,
    )
    SingleImagePickerBottomSheet(
        visible,
        setVisible,
        onRemove = if (file == null) null else {
            {
                setVisible(false)
                appScope.doRequests {
                    CrmApi.removeAvatar()
                    reloadMe()
                }
            }
        },
    ) { picked ->
        setVisible(false)
        appScope.doRequests {
            val uploaded = CrmApi.uploadAvatar(Triple(picked.readBytes(), picked.name, null))
            CrmApi.updateAvatar(uploaded.id)
            reloadMe()
        }
    }
}

/** Puts the freshly loaded signed-in profile into the session. */
private suspend fun reloadMe() {
    val me = CrmApi.findMyCurrentProfile()
    AppSettings.setSession(AppSettings.getSessionOrThrow().copy(me = me))
}
