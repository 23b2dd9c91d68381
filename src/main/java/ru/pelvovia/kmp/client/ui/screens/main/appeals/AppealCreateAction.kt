/*
 * Runs the appeal form's commands on AppealCreateModel, chosen by kind: 0 clears the stored
 * result, 1 posts the form, and any other value does nothing.
 */
package ru.pelvovia.kmp.client.ui.screens.main.appeals

import common.ui.scopes.doRequests

import io.github.melmerex.vortex.model.screenModelScope

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.appealActions

import services.appeal.AppealPayload
import services.appeal.CreateAppealClientPayload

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
                    setIsLoading = model.setIsLoading,
                    onSuccess = {
                        model.createdAppeal = it as AppealPayload
                    },
                ) {
                    di.appealActions.create(
                        CreateAppealClientPayload(
                            typeId = model.typeId,
                            questionText = model.text,
                            isNeedAnswer = !model.isAnswerNotNeeded,
                            questionFiles = model.questionFiles,
                        ),
                    )
                }
            }
        }

    }

}
