/*
 * Runs the success step that classId selects against a shared RegisterModel. The step can advance
 * the screen, request the pin once through isPinRequested and sendPin, or restart the same
 * 300-second countdown that sendPin starts. The job is stored in model.countdown so that either
 * path cancels the other's.
 */
package ru.pelvovia.kmp.client.ui.screens.authorization.registration

import io.github.melmerex.vortex.model.screenModelScope

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Success handlers of the registration screen; [classId] selects the handler.
 * 0 moves to step two, 1 requests the pin once, others restart the pin countdown.
 */
class RegisterModelNext2(private val model: RegisterModel, private val classId: Int) : suspend (Any?) -> Unit {

    override suspend fun invoke(arg: Any?) {
        when (classId) {
            0 -> {
                model.step = RegisterStep.two
            }
            1 -> {
                if (!model.isPinRequested) {
                    // The flag is set before sendPin, so later calls skip the request even if that
                    // send fails.
                    model.isPinRequested = true
                    model.sendPin()
                }
            }
            else -> {
                // Cancelling stops a countdown started by sendPin or by an earlier call from
                // decrementing remainingTime alongside this one.
                model.countdown?.cancel()
                model.remainingTime.value = 300
                model.countdown = model.screenModelScope.launch {
                    while (true) {
                        delay(1000)
                        if (model.remainingTime.value > 0) {
                            model.remainingTime.value--
                        } else {
                            break
                        }
                    }
                }
            }
        }
    }
}
