/*
 * A screen model that holds one value along with a list of keys.
 */
package common.ui.utilities.help;

import io.github.melmerex.vortex.model.ScreenModel;

import java.util.List;

public final class RetainedValue implements ScreenModel {
	public List keys;
	public Object value;
}
