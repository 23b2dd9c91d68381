/*
 * Runs the appeal form's commands on AppealCreateModel, chosen by kind: 0 clears the stored
 * result, 1 posts the form, and any other value does nothing.
 */
package ru.pelvovia.kmp.client.ui.screens.main.appeals

import common.ui.scopes.doRequests

import io.github.melmerex.vortex.model.screenModelScope

import services.appeal.AppealCreatePayload

internal class AppealCreateAction(
    private val model: AppealCreateModel,
    private val kind: Int // 0, 1
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                model.createdAppeal = null
            }
            1 -> {
                // The request runs in the model's screen scope, toggling loading through
                // setIsLoading, and sends files as their ids only; on success the returned appeal
                // goes into createdAppeal.
                model.screenModelScope.doRequests(
                    request = {
                        model.appealsApi.postCreateAppeal(
                            payload = AppealCreatePayload(
                                appealTypeId = model.typeId,
                                text = model.text,
                                files = model.questionFiles.map { it.id },
                                notSendAnswer = model.isAnswerNotNeeded,
                            ),
                        )
                    },
                    setLoading = model.setIsLoading,
                    successData = {
                        model.createdAppeal = it
                    },
                )
            }
        }

    }

}
