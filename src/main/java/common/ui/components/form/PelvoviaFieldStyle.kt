/*
 * Holds optional styling for a form text field, its search variant, dropdown menu items, select
 * arrow and calendar icon, where null leaves a setting unset. Equality, hashing and the string
 * form are written by hand, so they also cover the single-line padding declared in the class body.
 * The hash and the string form also keep a slot for a shape that is always null.
 */
package common.ui.components.form

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.TextFieldColors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * Every parameter has a default, so callers name only what they change. Multi-line padding
 * defaults to 15 dp at the sides and 10 dp at the top and bottom. The placeholder is not shown on
 * error unless asked for, and the selected menu item is highlighted.
 */
class PelvoviaFieldStyle(
  val colors: TextFieldColors? = null,
  val searchColors: TextFieldColors? = null,
  val textStyle: TextStyle? = null,
  val searchTextStyle: TextStyle? = null,
  val labelStyle: TextStyle? = null,
  val disabledLabelStyle: TextStyle? = null,
  val placeholderStyle: TextStyle? = null,
  val placeholderOnError: Boolean = false,
  val errorStyle: TextStyle? = null,
  val supportingTextStyle: TextStyle? = null,
  val multiLinePadding: PaddingValues = PaddingValues(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 10.dp),
  val endFadeColor: Color? = null,
  val focusDelayMillis: Long = 0L,
  val menuItemStyle: TextStyle? = null,
  val highlightSelectedMenuItem: Boolean = true,
  val selectArrowColor: Color? = null,
  val searchSubTextStyle: TextStyle? = null,
  val calendarIconTint: Color? = null,
)
{
  /**
   * This is not a constructor parameter, so every instance gets this value. It differs from the
   * multi-line default only in its 1 dp end inset.
   */
  val singleLinePadding: PaddingValues = PaddingValues(start = 15.dp, top = 10.dp, end = 1.dp, bottom = 10.dp)

  /**
   * Compares each property in turn and returns false at the first mismatch. It includes
   * singleLinePadding, which a generated data-class equals would skip because it is declared in
   * the body.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PelvoviaFieldStyle) return false

    if (colors != other.colors) return false
    if (searchColors != other.searchColors) return false
    if (textStyle != other.textStyle) return false
    if (searchTextStyle != other.searchTextStyle) return false
    if (labelStyle != other.labelStyle) return false
    if (disabledLabelStyle != other.disabledLabelStyle) return false
    if (placeholderStyle != other.placeholderStyle) return false
    if (placeholderOnError != other.placeholderOnError) return false
    if (errorStyle != other.errorStyle) return false
    if (supportingTextStyle != other.supportingTextStyle) return false
    if (singleLinePadding != other.singleLinePadding) return false
    if (multiLinePadding != other.multiLinePadding) return false
    if (endFadeColor != other.endFadeColor) return false
    if (focusDelayMillis != other.focusDelayMillis) return false
    if (menuItemStyle != other.menuItemStyle) return false
    if (highlightSelectedMenuItem != other.highlightSelectedMenuItem) return false
    if (selectArrowColor != other.selectArrowColor) return false
    if (searchSubTextStyle != other.searchSubTextStyle) return false
    if (calendarIconTint != other.calendarIconTint) return false

    return true
  }

  /**
   * Folds in the same properties that equals compares, each step multiplying by 31, so equal
   * instances always hash alike. A null style or colors object adds 0.
   */
  override fun hashCode(): Int {
    var result = colors?.hashCode() ?: 0
    result = 31 * result + (searchColors?.hashCode() ?: 0)
    // shape is always null and hashes as 0
    result = 31 * result
    result = 31 * result + (textStyle?.hashCode() ?: 0)
    result = 31 * result + (searchTextStyle?.hashCode() ?: 0)
    result = 31 * result + (labelStyle?.hashCode() ?: 0)
    result = 31 * result + (disabledLabelStyle?.hashCode() ?: 0)
    result = 31 * result + (placeholderStyle?.hashCode() ?: 0)
    result = 31 * result + placeholderOnError.hashCode()
    result = 31 * result + (errorStyle?.hashCode() ?: 0)
    result = 31 * result + (supportingTextStyle?.hashCode() ?: 0)
    result = 31 * result + singleLinePadding.hashCode()
    result = 31 * result + multiLinePadding.hashCode()
    // Hashes the color's packed value. When the color is null, Kotlin's nullable hashCode already
    // yields 0, and the same applies to the other two colors below.
    result = 31 * result + (endFadeColor?.value.hashCode() ?: 0)
    result = 31 * result + focusDelayMillis.hashCode()
    result = 31 * result + (menuItemStyle?.hashCode() ?: 0)
    result = 31 * result + highlightSelectedMenuItem.hashCode()
    result = 31 * result + (selectArrowColor?.value.hashCode() ?: 0)
    result = 31 * result + (searchSubTextStyle?.hashCode() ?: 0)
    result = 31 * result + (calendarIconTint?.value.hashCode() ?: 0)

    return result
  }


  /**
   * Lists the properties in the same order the hash uses, with a literal shape=null entry that
   * matches the empty hash step.
   */
  override fun toString(): String {
    return "PelvoviaFieldStyle(" +
      "colors=$colors, " +
      "searchColors=$searchColors, " +
      "shape=null, " +
      "textStyle=$textStyle, " +
      "searchTextStyle=$searchTextStyle, " +
      "labelStyle=$labelStyle, " +
      "disabledLabelStyle=$disabledLabelStyle, " +
      "placeholderStyle=$placeholderStyle, " +
      "placeholderOnError=$placeholderOnError, " +
      "errorStyle=$errorStyle, " +
      "supportingTextStyle=$supportingTextStyle, " +
      "singleLinePadding=$singleLinePadding, " +
      "multiLinePadding=$multiLinePadding, " +
      "endFadeColor=$endFadeColor, " +
      "focusDelayMillis=$focusDelayMillis, " +
      "menuItemStyle=$menuItemStyle, " +
      "highlightSelectedMenuItem=$highlightSelectedMenuItem, " +
      "selectArrowColor=$selectArrowColor, " +
      "searchSubTextStyle=$searchSubTextStyle, " +
      "calendarIconTint=$calendarIconTint)"
  }
}
