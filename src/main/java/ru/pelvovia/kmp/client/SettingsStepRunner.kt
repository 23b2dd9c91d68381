/*
 * Runs one settings load through SettingLoader, optionally inside a progress step, and turns any
 * failure into a reported error plus a readable label appended to criticalErrors. The same classId
 * picks the loader call, the step name and the error label, so the three when blocks must stay
 * aligned.
 */
package ru.pelvovia.kmp.client

import common.network.ApiError
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Один шаг загрузки настроек. При [progress] != null завёрнут в `progress.step`;
 * иначе загрузка вызывается напрямую.
 *
 * При ошибке она отправляется через `report()`, а в [criticalErrors] добавляется
 * подпись категории, которую не удалось загрузить.
 */
class SettingsStepRunner(
    private val company: MutableStateFlow<Any?>,
    private val progress: DetailedProgress?,
    private val criticalErrors: MutableList<String>,
    private val classId: Int
) {
    suspend fun run(): Result<Unit> {
        val loader = SettingLoader(company, classId)

        // Имя шага для прогресса
        val name = when (classId) {
            0 -> "компания"
            1 -> "настройки приложения"
            2 -> "новый функционал"
            3 -> "настройки приборов"
            else -> "настройки пропусков"
        }
        // runCatching captures failures from either branch, including any thrown by the progress
        // step itself, so the caller gets a Result instead of an exception.
        val result: Result<Unit> = runCatching {
            if (progress != null) {
                progress.step(name) { loader.load() }
            } else {
                loader.load()
            }
        }
        // On success this is null, so nothing is reported or appended; a failure adds exactly one
        // label per run.
        result.exceptionOrNull()?.let { e ->
            // Не-ApiError исключения оборачиваются перед отправкой
            (e as? ApiError ?: ApiError.UnexpectedRuntimeError(e.message ?: "", e)).report()
            // Подпись категории для списка критичных ошибок
            criticalErrors.add(
                when (classId) {
                    0 -> "Компания пользователя"
                    1 -> "Настройки мобильного приложения"
                    2 -> "Информация о новом функционале (помогает синхронизировать новый и старый функционал, чтобы избежать ошибок)"
                    3 -> "Приборы учета"
                    else -> "Пропуска, Камеры"
                }
            )
        }
        // The original failure is returned unchanged, not the wrapped ApiError.
        return result
    }
}
