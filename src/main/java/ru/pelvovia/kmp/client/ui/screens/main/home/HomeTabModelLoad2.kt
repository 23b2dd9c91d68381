/*
 * Loads home data into the model and returns loadData2's results; any classId other than 0 first
 * calls AppSettings.loginWithoutPassword.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home

import kotlinx.coroutines.coroutineScope
import ru.pelvovia.kmp.client.AppSettings

class HomeTabModelLoad2(
    private val model: HomeTabModel,
    private val classId: Int
) {

    suspend operator fun invoke(): Any? {

        if (classId == 0) {

            // coroutineScope returns only after loadData2 and its child coroutines finish.
            return coroutineScope {

                loadData2(model)
            }

        } else {

            AppSettings.loginWithoutPassword()

            return coroutineScope {

                loadData2(model)
            }
        }
    }
}
