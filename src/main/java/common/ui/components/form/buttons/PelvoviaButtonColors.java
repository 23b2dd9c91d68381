/*
 * Holds the six colors a button uses for its normal, pressed and disabled states, each stored as a
 * long color value. It gives them value semantics: two instances are equal, hash alike and print
 * alike when all six longs match.
 */
package common.ui.components.form.buttons;

import androidx.compose.ui.graphics.Color;

import kotlin.ULong;

public final class PelvoviaButtonColors {
  public final long container;
  public final long pressedContainer;
  public final long content;
  public final long pressedContent;
  public final long disabledContainer;
  public final long disabledContent;

  public PelvoviaButtonColors(long container, long pressedContainer, long content, long pressedContent, long disabledContainer, long disabledContent) {
    this.container = container;
    this.pressedContainer = pressedContainer;
    this.content = content;
    this.pressedContent = pressedContent;
    this.disabledContainer = disabledContainer;
    this.disabledContent = disabledContent;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof PelvoviaButtonColors)) return false;
    PelvoviaButtonColors that = (PelvoviaButtonColors) other;
    // Each pair is compared as a raw 64-bit value through ULong.equals_impl0, so equality depends
    // on the exact bits and not on any color conversion. The && chain stops at the first mismatch.
    return ULong.equals_impl0(this.container, that.container) &&
        ULong.equals_impl0(this.pressedContainer, that.pressedContainer) &&
        ULong.equals_impl0(this.content, that.content) &&
        ULong.equals_impl0(this.pressedContent, that.pressedContent) &&
        ULong.equals_impl0(this.disabledContainer, that.disabledContainer) &&
        ULong.equals_impl0(this.disabledContent, that.disabledContent);
  }

  @Override
  public int hashCode() {
    // Folds the six Long hashes with multiplier 31 over the same fields, in the same order as
    // equals, so equal objects always hash equally. With all six values at 0 the result is 0.
    return (((((Long.hashCode(this.container) * 31 + Long.hashCode(this.pressedContainer)) * 31 + Long.hashCode(this.content)) * 31 + Long.hashCode(this.pressedContent)) * 31 + Long.hashCode(this.disabledContainer)) * 31 + Long.hashCode(this.disabledContent)
    );
  }

  @Override
  public String toString() {
    return "PelvoviaButtonColors(container=" + Color.toString_impl(this.container) + ", pressedContainer=" + Color.toString_impl(this.pressedContainer) + ", content=" + Color.toString_impl(this.content) + ", pressedContent=" + Color.toString_impl(this.pressedContent) + ", disabledContainer=" + Color.toString_impl(this.disabledContainer) + ", disabledContent=" + Color.toString_impl(this.disabledContent)
    + ")";
  }
}
