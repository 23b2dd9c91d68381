/*
 * Setter used as a field's change callback: id 0 writes the model's t1, id 1 writes t2, and any
 * other id writes t3.
 */
package ru.pelvovia.kmp.client.ui.screens.main.meters

class MeterVolumeCreateFieldLambda(private val field2: MeterVolumeCreateModel, private val id: Int) :
    Function1<String, Unit> {
    override fun invoke(value: String) {
        when (id) {
            0 -> {
                field2.t1 = value
            }

            1 -> {
                field2.t2 = value
            }

            else -> {
                field2.t3 = value
            }
        }
    }
}
