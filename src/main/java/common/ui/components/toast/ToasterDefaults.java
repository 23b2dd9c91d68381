package common.ui.components.toast;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.TextUnitKt;

/** Default values for the Toaster. */
public abstract class ToasterDefaults {
    /** Default shape for a Toast.*/
    public static final RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(8.0F);

    /** Default text style for a Toast.*/
    public static final TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(14), null, null, null, 0L, 0, 0L,
            16777213);
}
