/*
 * Serves as either the key lambda or the content-type lambda of a picker lazy list, with classId
 * choosing which.
 */
package common.ui.components.form

/**
 * Lazy list item lookups: classId 0 gives the index as key, any other id
 * gives a null content type.
 * */
class IntPickerItemLambda(
  private val items: List<*>,
  private val classId: Int,
) : (Any?) -> Any? {

  override operator fun invoke(value: Any?): Any? {
    // The argument must be a Number holding the item index.
    val index = (value as Number).toInt()
    return when (classId) {
      0 -> {
        items[index] as Int?
        index
      }

      else -> {
        items[index]
        null
      }
    }
  }
}
