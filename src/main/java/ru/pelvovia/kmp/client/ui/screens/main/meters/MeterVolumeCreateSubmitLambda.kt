/*
 * Submit action for the readings form: it runs a final validation of the three reading texts and
 * sends them through the screen model only if none fails.
 */
package ru.pelvovia.kmp.client.ui.screens.main.meters

import common.ui.scopes.doRequests
import io.github.melmerex.vortex.model.screenModelScope
import ru.pelvovia.kmp.client.ui.screens.main.meters.MeterVolumeCreate.Companion.validate

class MeterVolumeCreateSubmitLambda(
    private val all: String,
    private val getErrorIfTriggered1: (String?) -> Unit,
    private val all1: String,
    private val setError: (String?) -> Unit,
    private val all2: String,
    private val getErrorIfTriggered: (String?) -> Unit,
    private val addMeterValue: MeterVolumeCreateModel,
    private val id: MeterVolumeCreate
) : Function0<Unit> {
    override fun invoke() {
        // Empty texts are skipped, so they never block sending. Each remaining text reports its
        // error to its own field, and any error stops the request.
        listOf(
            all to getErrorIfTriggered1,
            all1 to setError,
            all2 to getErrorIfTriggered
        ).filter { (text, _) -> text.isNotEmpty() }
            .mapNotNull { (text, onError) -> validate(text, onError, true) }
            .takeIf { it.isEmpty() }
            ?.let {
                // doRequests runs sendValues in the model's scope, passing the model's loading
                // setter, and calls onValuesSent on success.
                addMeterValue.screenModelScope.doRequests(
                    addMeterValue.setIsLoading,
                    onSuccess = { addMeterValue.onValuesSent() },
                ) { addMeterValue.sendValues() }
            }
    }
}
