/*
 * A screen model that holds one value along with a list of keys.
 */
package common.ui.utilities.help

import io.github.melmerex.vortex.model.ScreenModel

class RetainedValue<T> : ScreenModel {
    var keys: List<Any?>? = null
    var value: T? = null
}
