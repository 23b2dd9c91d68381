/*
 * Holds static vector images and edits OpenGL 4x4 matrices in place, about the centre of the unit
 * square.
 */
package common.ui.theme.icons;

import android.opengl.Matrix;

import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class Search2Kt {
	public static ImageVector _MenuHome;
	public static ImageVector _Search2;

	// Rotates around the centre of the unit square
	public static void preRotate(float[] matrix, float degrees) {
		// Translate, transform and translate back leave (0.5, 0.5) fixed; for example, 90 degrees
		// maps (0,0) to (1,0).
		Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0.0f);
		Matrix.rotateM(matrix, 0, degrees, 0.0f, 0.0f, 1.0f);
		Matrix.translateM(matrix, 0, -0.5f, -0.5f, 0.0f);
	}

	// Flips vertically around the centre of the unit square
	public static void preVerticalFlip(float[] matrix) {
		Matrix.translateM(matrix, 0, 0.0f, 0.5f, 0.0f);
		// Scaling y by -1 about y = 0.5 maps y to 1 - y, so 0 and 1 swap.
		Matrix.scaleM(matrix, 0, 1.0f, -1.0f, 1.0f);
		Matrix.translateM(matrix, 0, -0.0f, -0.5f, 0.0f);
	}
}
