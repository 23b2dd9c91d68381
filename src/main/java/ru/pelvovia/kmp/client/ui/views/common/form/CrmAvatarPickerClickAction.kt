/*
 * Maps a numeric classId to one click behaviour. Every branch first clears focus through the
 * FocusManager. Values 2, 3 and 4 then pass a RegisterBottomSheetType value to setShowBottomSheet,
 * value 7 hands that callback to appScope.doRequests, and any other value passes true.
 */
package ru.pelvovia.kmp.client.ui.views.common.form

import androidx.compose.ui.focus.FocusManager
import common.ui.scopes.doRequests
import ru.pelvovia.kmp.client.AppSettingsLogin4Lambda
import ru.pelvovia.kmp.client.ui.screens.authorization.registration.RegisterBottomSheetType
import ru.pelvovia.kmp.client.utilities.scopes.appScope

/**
 * Click handler shared by several no-ripple clickables: clears focus, then
 * performs the action selected by [classId].
 */
class CrmAvatarPickerClickAction(
    private val focusManager: FocusManager,
    private val setShowBottomSheet: (Any) -> Unit,
    private val classId: Int
) : () -> Unit {
    /**
     * Focus is cleared before the callback in every branch, so no field keeps focus while the
     * chosen sheet or request flow starts.
     */
    override fun invoke() {
        when (classId) {
            // For example, classId 2 calls
            // setShowBottomSheet(RegisterBottomSheetType.questionMarkCompany), while 3 and 4 pick
            // the account and payer sheets.
            2 -> {
                focusManager.clearFocus()
                setShowBottomSheet(RegisterBottomSheetType.questionMarkCompany)
            }

            3 -> {
                focusManager.clearFocus()
                setShowBottomSheet(RegisterBottomSheetType.questionMarkAccount)
            }

            4 -> {
                focusManager.clearFocus()
                setShowBottomSheet(RegisterBottomSheetType.questionMarkPayer)
            }

            7 -> {
                focusManager.clearFocus()
                // Instead of showing a sheet directly, the callback goes to doRequests as its
                // loading setter, around the login bundle's block 13 (AppSettings.logout).
                appScope.doRequests(setShowBottomSheet) { AppSettingsLogin4Lambda(13).run() }
            }

            else -> {
                // Any unlisted classId, including 0 or a negative value, passes the Boolean true,
                // which is why the callback takes Any.
                focusManager.clearFocus()
                setShowBottomSheet(true)
            }
        }
    }
}
