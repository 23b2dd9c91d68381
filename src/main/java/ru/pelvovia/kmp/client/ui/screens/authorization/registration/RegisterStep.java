/*
 * Describes the three registration steps in order, each with a heading, a next-button label and a
 * progress value.
 */
package ru.pelvovia.kmp.client.ui.screens.authorization.registration;

public enum RegisterStep {
    one("Шаг 1. Основная информация", "Далее", 0.33333334f),
    two("Шаг 2. Данные для входа", "Далее", 0.6666667f),
    three("Шаг 3. Подтверждение", "Готово", 1.0f);

    public final String buttonNextText;
    /**
     * Fraction of the form done at this step, stored as the float nearest to 1/3, 2/3 and 1.
     */
    public final float progress;
    public final String stepDescriptionText;

    RegisterStep(String stepDescriptionText, String buttonNextText, float progress) {
        this.stepDescriptionText = stepDescriptionText;
        this.buttonNextText = buttonNextText;
        this.progress = progress;
    }
}
