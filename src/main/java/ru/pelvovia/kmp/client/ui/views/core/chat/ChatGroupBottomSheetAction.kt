/*
 * Acts as a no-argument click handler whose behaviour is picked by classId, with navigator and
 * groupId cast per case to a Navigator or FocusManager and to an id, model, session, file or
 * payload. Most branches clear focus first, then push a screen, set a state value on a model, open
 * a browser URL or push an overlay on the root navigator. Callers must pass arguments of the types
 * the chosen case expects, because a mismatch fails the cast with ClassCastException only when the
 * click happens.
 */
package ru.pelvovia.kmp.client.ui.views.core.chat

import androidx.compose.ui.focus.FocusManager

import common.ui.components.over.GalleryInfo
import common.ui.components.over.GalleryView
import common.ui.components.over.canOpen
import common.ui.components.over.newFromStorageFiles
import common.ui.components.over.openUrlInBrowser
import common.ui.navigation.OverlayScreen
import common.ui.navigation.Overlays

import io.github.melmerex.vortex.navigator.Navigator

import ru.pelvovia.kmp.client.Session
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupDetailsModel
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupMembers
import ru.pelvovia.kmp.client.ui.screens.main.home.safety.Camera
import ru.pelvovia.kmp.client.ui.screens.main.receptions.ReceptionCreateModel
import ru.pelvovia.kmp.client.ui.screens.main.receptions.ReceptionCreateModel.ReceptionCreateStep

import services.crm.CrmFile
import services.marketplace.MarketplacePerformerPayload
import services.safety.SafetyDevicePayload
import services.storage.StorageFilePayload

// Several click handlers share this class; classId selects which one runs
class ChatGroupBottomSheetAction(
    private val classId: Int,
    private val navigator: Any?,
    private val groupId: Any?,
): () -> Unit {
    /**
     * Overlays go through Overlays.rootNavigator, which is nullable, so while it is unset those
     * branches only clear focus.
     */
    override operator fun invoke() {
        // Any classId above 6 reaches the last branch, which takes a nullable StorageFilePayload
        // and opens an overlay only when the payload exists and canOpen accepts its contentType.
        when(classId) {
            // Case 0 needs a Navigator and a String group id.
            0 -> (navigator as Navigator).push(ChatGroupMembers(groupId as String))
            // The picker is not opened here; setting the model's flag is what shows it.
            1 -> {
                (navigator as FocusManager).clearFocus()
                (groupId as ChatGroupDetailsModel).showBottomFilesPicker.value = true
            }
            // Case 2 takes a Session and opens its company siteAddr in the browser.
            2 -> {
                (navigator as FocusManager).clearFocus()
                openUrlInBrowser((groupId as Session).company.siteAddr ?: "")
            }
            // A null file or one without a downloadLink only clears focus; otherwise the link opens
            // as an image in the gallery overlay.
            3 -> {
                (navigator as FocusManager).clearFocus()
                (groupId as CrmFile?)?.downloadLink?.let { link ->
                    Overlays.rootNavigator?.push(OverlayScreen { GalleryView(GalleryInfo(0, listOf(link)), onBack = { Overlays.rootNavigator?.pop() }, showBack = true) })
                }
            }
            // Case 4 needs a Navigator and opens Camera for the device id.
            4 -> (navigator as Navigator).push(Camera((groupId as SafetyDevicePayload).id))
            // Moves the reception form to the oneValid step by writing the model's createStep
            // state.
            5 -> {
                (navigator as FocusManager).clearFocus()
                (groupId as ReceptionCreateModel).createStep.value = ReceptionCreateStep.oneValid
            }
            // Works like case 3 but takes the performer's preview.
            6 -> {
                (navigator as FocusManager).clearFocus()
                (groupId as MarketplacePerformerPayload).preview?.let { link ->
                    Overlays.rootNavigator?.push(OverlayScreen { GalleryView(GalleryInfo(0, listOf(link)), onBack = { Overlays.rootNavigator?.pop() }, showBack = true) })
                }
            }
            else -> with(groupId as StorageFilePayload?) { (navigator as FocusManager).clearFocus(); if (this != null && this.contentType.canOpen()) Overlays.rootNavigator?.push(OverlayScreen { GalleryView(newFromStorageFiles(id, listOf(this)), onBack = { Overlays.rootNavigator?.pop() }, showBack = true) }) }
        }
    }
}
