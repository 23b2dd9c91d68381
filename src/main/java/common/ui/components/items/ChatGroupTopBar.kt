/*
 * The chat header bar: ChatGroupTopBar reads the group, support group, namespace and peer profile
 * from stores and picks one avatar and one title from them by a fixed precedence. Tapping the avatar
 * opens an image preview, tapping the title opens an actions sheet, and support groups can also show
 * a search button. (Moved out of com/weltatra/cameraK/compose/CameraPreviewView_android.kt, where R8
 * had merged it into the camera library; CameraPreviewView left there is the library's own.)
 */
package common.ui.components.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.TextButton
import com.pellalix.kmpnotifier.di.ChatOnlineTracker
import common.ui.components.over.GalleryView
import common.ui.components.over.canOpen
import common.ui.components.over.newFromStorageFiles
import common.ui.navigation.OverlayScreen
import common.ui.navigation.Overlays
import common.ui.utilities.help.rememberIsLoading
import androidx.compose.runtime.MutableState
import io.github.melmerex.vortex.navigator.Navigator
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupMembers
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupMessagesSearch
import services.storage.StorageFilePayload
import common.ui.components.bars.backIcon
import common.ui.components.custom.white
import common.ui.components.other.AsyncCircleImageNoBorder
import common.ui.components.sheet.PelvoviaModalBottomSheet
import common.ui.navigation.firstNonTabNavigator
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.defaultStartPadding
import common.ui.utilities.extensions.littleTopPadding
import common.ui.utilities.extensions.noRippleClickable
import common.ui.utilities.extensions.smallStartPadding
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.util.currentOrThrow
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.chatGroupStore
import ru.pelvovia.kmp.client.stores.chatNamespaceStore
import ru.pelvovia.kmp.client.stores.chatProfileStore
import ru.pelvovia.kmp.client.stores.chatSupportGroupStore
import ru.pelvovia.kmp.client.stores.storageFileStore
import services.chat.enums.ChatGroupType

@Composable
fun ChatGroupTopBar(groupId: String, showSearch: Boolean) {
    val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator
    val group = di.chatGroupStore.collect(groupId).value
    val supportGroup = di.chatSupportGroupStore.collect(groupId).value
    // Uses the support group's namespaceId when a support group exists, and otherwise looks the
    // namespace up by the group id itself.
    val namespace = di.chatNamespaceStore.collect(supportGroup?.namespaceId ?: groupId).value
    val isSupport = supportGroup != null
    val isSimple = group?.type == ChatGroupType.simple

    // A peer profile is looked up for every group that is not simple, including while the group is
    // still null, in which case profileId is null.
    val profile = if (!isSimple) {
        // The first participant that is not the current user
        val profileId = group?.users
            ?.firstOrNull { it.profileId != AppSettings.getSessionOrThrow().me.id }
            ?.profileId
        di.chatProfileStore.collect(profileId).value
    } else {
        null
    }

    // Avatar precedence: namespace avatar first, then the group avatar for simple groups,
    // otherwise the peer profile's avatar.
    val avatar = namespace?.avatar
        ?: if (isSimple) group?.avatar else profile?.avatar
    val avatarFile = di.storageFileStore.collect(avatar).value

    // Title precedence: support group name, namespace name, then the group name for simple groups
    // (empty while unloaded), otherwise the peer's fullName, which may be null and then hides the
    // Text.
    val name = supportGroup?.name
        ?: if (namespace != null) {
            namespace.name
        } else if (isSimple) {
            group?.name ?: ""
        } else {
            profile?.fullName
        }

    val (isSheetOpen, setSheetOpen) = remember { mutableStateOf(false) }

    Row(verticalAlignment = Alignment.CenterVertically) {
        backIcon()
        // Falls back to the grey avatar stub at 40dp; the tap does nothing until avatarFile has loaded.
        AsyncCircleImageNoBorder(
            avatarFile?.publicPathOrDownloadLink,
            Icons.Filled.AccountCircle,
            40.dp,
            defaultStartPadding().noRippleClickable {
                avatarFile?.let { openImagePreview(it) }
            }
        )
        // weight(1f) gives the title column all remaining width, pushing the search icon to the
        // end, and the single-line ellipsis keeps long names from wrapping.
        Column(
            modifier = Modifier.smallStartPadding().weight(1f).noRippleClickable {
                setSheetOpen(true)
            }
        ) {
            if (name != null) {
                Text(
                    text = name,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = pelvoviaTypography.bold14.white
                )
            }
            ChatOnlineTracker(group, Modifier.littleTopPadding())
        }
        // Shown only for support groups, so isSupport passed to ChatGroupMessagesSearch is always true
        // here.
        if (showSearch && supportGroup != null) {
            Image(
                imageVector = Icons.Filled.Search,
                contentDescription = null,
                modifier = defaultStartPadding().size(19.dp).noRippleClickable {
                    navigator.push(ChatGroupMessagesSearch(groupId, isSupport))
                },
                colorFilter = BlendModeColorFilter(Color.White, BlendMode.SrcIn)
            )
        }
    }

    // Obtained on every composition, outside the sheet condition, and passed into the sheet when
    // it opens.
    val isLoading = rememberIsLoading(false)
    if (isSheetOpen) {
        // Dismissing clears the flag, which removes the sheet from composition.
        PelvoviaModalBottomSheet(onDismiss = { setSheetOpen(false) }) {
            ChatGroupActionsSheet(groupId = groupId, navigator = navigator, isLoading = isLoading)
        }
    }
}

/** Opens an image or video file full screen over the app; other files are not opened. */
private fun openImagePreview(file: StorageFilePayload) {
    if (!file.contentType.canOpen()) return
    Overlays.rootNavigator?.push(OverlayScreen {
        GalleryView(newFromStorageFiles(file.id, listOf(file)), onBack = { Overlays.rootNavigator?.pop() }, showBack = true)
    })
}

/**
 * The actions of a dialogue, opened from its title: for now the list of its members. The entries
 * are disabled while [isLoading] is set.
 */
@Composable
private fun ChatGroupActionsSheet(groupId: String, navigator: Navigator, isLoading: MutableState<Boolean>) {
    Column(modifier = defaultStartPadding()) {
        TextButton(
            enabled = !isLoading.value,
            onClick = { navigator.push(ChatGroupMembers(groupId)) }
        ) {
            Text("Участники", style = pelvoviaTypography.medium14)
        }
    }
}
