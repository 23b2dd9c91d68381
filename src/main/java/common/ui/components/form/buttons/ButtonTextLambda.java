/*
 * Renders a button's label as a Text call under a RowScopeInstance receiver, using the captured
 * text, line limit and the style's textStyle.
 */
package common.ui.components.form.buttons;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ButtonTextLambda implements Function3 {
  public final String text;
  public final int maxLines;
  public final PelvoviaButtonStyle style;

  public ButtonTextLambda(String text, int maxLines, PelvoviaButtonStyle style) {
    this.text = text;
    this.maxLines = maxLines;
    this.style = style;
  }

  @Override
  public Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
    RowScopeInstance scope = (RowScopeInstance) scopeArg;
    GapComposer composer = (GapComposer) composerArg;
    int flags = (Integer) flagsArg;
    // Bits 0 and 4 of flags decide the check: flags 16 gives false, while 0 or 17 gives true. When
    // shouldExecute returns false the group is skipped.
    if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
      TextStyle textStyle = style.textStyle;
      // Only text, maxLines and textStyle come from this object; the other arguments are fixed
      // null, zero or false values.
      TextKt.Text_Nvy7gAk(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, maxLines, 0, textStyle, composer, 0, 0,
          114686);
    } else {
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
