/*
 * Captures every argument of a PrimaryButton call so the call can be replayed later as a
 * two-argument function. invoke takes the composer from its first argument, ignores the second,
 * and calls DataCollectionDefaultChange.PrimaryButton with the stored values.
 */
package common.ui.components.form.buttons;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Stack;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.google.firebase.DataCollectionDefaultChange;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PrimaryButtonLambda implements Function2 {
  public final String text;
  public final Modifier modifier;
  public final boolean enabled;
  public final PelvoviaButtonStyle style;
  public final Shape shape;
  public final boolean outlined;
  public final PaddingValues contentPadding;
  public final Function0 onClick;
  /**
   * Bit mask handed back to PrimaryButton as its changed flags; its lowest bit is set on every
   * replay.
   */
  public final int changed;
  /**
   * Passed through unchanged on every replay, unlike changed.
   */
  public final int defaults;

  public PrimaryButtonLambda(String text, Modifier modifier, boolean enabled, PelvoviaButtonStyle style,
      Shape shape, boolean outlined, PaddingValues contentPadding, Function0 onClick, int changed, int defaults) {
    this.text = text;
    this.modifier = modifier;
    this.enabled = enabled;
    this.style = style;
    this.shape = shape;
    this.outlined = outlined;
    this.contentPadding = contentPadding;
    this.onClick = onClick;
    this.changed = changed;
    this.defaults = defaults;
  }

  @Override
  public Object invoke(Object composerArg, Object flagsArg) {
    GapComposer composer = (GapComposer) composerArg;
    // ORing in 1 sets the lowest bit of the stored mask before Stack.updateChangedFlags derives
    // the flags actually passed; a stored 6, for example, goes in as 7.
    int updateChangedFlags = Stack.updateChangedFlags(changed | 1);
    DataCollectionDefaultChange.PrimaryButton(text, modifier, enabled, style, shape, outlined, contentPadding, onClick,
        composer, updateChangedFlags, defaults);
    return Unit.INSTANCE;
  }
}
