/*
 * Loads home data into the model; any classId other than 0 first calls
 * AppSettings.loginWithoutPassword.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home

import kotlinx.coroutines.coroutineScope
import ru.pelvovia.kmp.client.AppSettings

class HomeTabModelLoad2(
    private val model: HomeTabModel,
    private val classId: Int
) {

    suspend operator fun invoke() {

        if (classId == 0) {

            // coroutineScope returns only after loadData2 and its child coroutines finish.
            coroutineScope {

                loadData2(model)
            }

        } else {

            AppSettings.loginWithoutPassword()

            coroutineScope {

                loadData2(model)
            }
        }
    }
}
