/*
 * Replays either a SecondaryButton call inside a row scope or a TopAppBar_cE_mTA8 call as a
 * two-argument function. Both variants share one set of fields, several typed only as Object so
 * each can hold a different value per variant. The constructor sets variant, and invoke casts the
 * slots back to the types that variant stored. The composer comes from the first argument and the
 * second is ignored. In both branches the changed mask gets its lowest bit set before
 * Stack.updateChangedFlags.
 */
package common.ui.components.form.buttons;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Stack;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shape;

import com.google.firebase.DataCollectionDefaultChange;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import ru.pelvovia.kmp.client.ui.views.common.TopAppBarKt;
import ru.pelvovia.kmp.client.ui.views.common.TopAppBarType;

public final class SecondaryButtonLambda implements Function2 {
  // 0 recomposes SecondaryButton, 1 recomposes TopAppBar
  public final int variant;
  /**
   * Holds the RowScopeInstance when variant is 0 and the TopAppBarType when it is 1.
   */
  public final Object scopeOrType;
  public final String text;
  /**
   * For variant 0 these four Object slots hold modifier, style, shape and padding; for variant 1
   * they hold first content, second content, color and row content, in the same slot order.
   */
  public final Object modifierOrContent;
  public final boolean enabled;
  public final Object styleOrContent;
  public final Object shapeOrColor;
  public final Object paddingOrContent;
  public final Function0 onClick;
  public final int changed;
  public final int defaults;

  /**
   * Sets variant 1; a null color or content argument is stored as is and still passes the casts in
   * invoke.
   */
  public SecondaryButtonLambda(String text, TopAppBarType type, Function2 firstContent,
      Function2 secondContent, boolean enabled, Color color, Function0 onClick, Function3 rowContent, int changed, int defaults) {
    this.variant = 1;
    this.text = text;
    this.scopeOrType = type;
    this.modifierOrContent = firstContent;
    this.styleOrContent = secondContent;
    this.enabled = enabled;
    this.shapeOrColor = color;
    this.onClick = onClick;
    this.paddingOrContent = rowContent;
    this.changed = changed;
    this.defaults = defaults;
  }

  public SecondaryButtonLambda(RowScopeInstance scope, String text, Modifier modifier, boolean enabled,
      PelvoviaButtonStyle style, Shape shape, PaddingValues contentPadding, Function0 onClick, int changed, int defaults) {
    this.variant = 0;
    this.scopeOrType = scope;
    this.text = text;
    this.modifierOrContent = modifier;
    this.enabled = enabled;
    this.styleOrContent = style;
    this.shapeOrColor = shape;
    this.paddingOrContent = contentPadding;
    this.onClick = onClick;
    this.changed = changed;
    this.defaults = defaults;
  }

  @Override
  public Object invoke(Object composerArg, Object flagsArg) {
    Unit unit = Unit.INSTANCE;
    switch (variant) {
      case 0: {
        // These casts hold only because the variant 0 constructor filled the fields; slots that
        // did not match the variant would make invoke throw ClassCastException.
        RowScopeInstance scope = (RowScopeInstance) scopeOrType;
        Modifier modifier = (Modifier) modifierOrContent;
        PelvoviaButtonStyle style = (PelvoviaButtonStyle) styleOrContent;
        Shape shape = (Shape) shapeOrColor;
        PaddingValues contentPadding = (PaddingValues) paddingOrContent;
        GapComposer composer = (GapComposer) composerArg;
        int updateChangedFlags = Stack.updateChangedFlags(changed | 1);
        DataCollectionDefaultChange.SecondaryButton(scope, text, modifier, enabled, style, shape, contentPadding, onClick,
            composer, updateChangedFlags, defaults);
        return unit;
      }
      default: {
        TopAppBarType type = (TopAppBarType) scopeOrType;
        Function2 firstContent = (Function2) modifierOrContent;
        Function2 secondContent = (Function2) styleOrContent;
        Color color = (Color) shapeOrColor;
        Function3 rowContent = (Function3) paddingOrContent;
        GapComposer composer = (GapComposer) composerArg;
        int updateChangedFlags = Stack.updateChangedFlags(changed | 1);
        TopAppBarKt.TopAppBar_cE_mTA8(text, type, firstContent, secondContent, enabled, color, onClick, rowContent, composer,
            updateChangedFlags, defaults);
        return unit;
      }
    }
  }
}
