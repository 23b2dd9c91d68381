/*
 * Replays either a PelvoviaButton or a DeleteButton call later as a two-argument function, keeping
 * the captured arguments in one shared set of fields. The constructor chosen fixes variant, and
 * invoke switches on it. invoke reads the composer from its first argument and ignores the second.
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

public final class ButtonLambda implements Function2 {
  // 0 recomposes PelvoviaButton, 1 recomposes DeleteButton
  public final int variant;
  public final String text;
  public final Modifier modifier;
  public final boolean enabled;
  public final PelvoviaButtonStyle style;
  public final Shape shape;
  public final PaddingValues contentPadding;
  /**
   * Holds the changed mask when variant is 1 and the defaults mask when variant is 0;
   * defaultOrChanged holds the other one.
   */
  public final int changedOrDefault;
  public final Function0 onClick;
  public final int defaultOrChanged;

  /**
   * Sets variant 1; its last two parameters are changed, then defaults.
   */
  public ButtonLambda(String text, Modifier modifier, boolean enabled, PelvoviaButtonStyle style,
      Shape shape, PaddingValues contentPadding, Function0 onClick, int changed, int defaults) {
    this.variant = 1;
    this.text = text;
    this.modifier = modifier;
    this.enabled = enabled;
    this.style = style;
    this.shape = shape;
    this.contentPadding = contentPadding;
    this.onClick = onClick;
    this.changedOrDefault = changed;
    this.defaultOrChanged = defaults;
  }

  /**
   * Sets variant 0. It differs from the other constructor only in parameter order, with defaults
   * before onClick and changed last, so swapping the int arguments silently swaps the masks.
   */
  public ButtonLambda(String text, Modifier modifier, boolean enabled, PelvoviaButtonStyle style,
      Shape shape, PaddingValues contentPadding, int defaults, Function0 onClick, int changed) {
    this.variant = 0;
    this.text = text;
    this.modifier = modifier;
    this.enabled = enabled;
    this.style = style;
    this.shape = shape;
    this.contentPadding = contentPadding;
    this.changedOrDefault = defaults;
    this.onClick = onClick;
    this.defaultOrChanged = changed;
  }

  @Override
  public Object invoke(Object composerArg, Object flagsArg) {
    Unit unit = Unit.INSTANCE;
    switch (variant) {
      case 0: {
        GapComposer composer = (GapComposer) composerArg;
        // In both branches the changed mask is ORed with 1 and sent through
        // Stack.updateChangedFlags, while the defaults mask passes unchanged. The two calls take
        // them in opposite argument positions.
        int updateChangedFlags = Stack.updateChangedFlags(defaultOrChanged | 1);
        DataCollectionDefaultChange.PelvoviaButton(changedOrDefault, updateChangedFlags, contentPadding, composer, modifier,
            shape, style, text, onClick, enabled);
        return unit;
      }
      default: {
        GapComposer composer = (GapComposer) composerArg;
        DataCollectionDefaultChange.DeleteButton(Stack.updateChangedFlags(changedOrDefault | 1), defaultOrChanged,
            contentPadding, composer, modifier, shape, style, text, onClick, enabled);
        return unit;
      }
    }
  }
}
