/*
 * The two prebuilt composable lambdas that the PelvoviaTheme companion held (lambda1, lambda2,
 * moved here as they were): they render the same fixed text nested in GrainCard and GrainNormal.
 * No file declares GrainCard, GrainNormal or PelvoviaText1 and nothing reads these lambdas, so this
 * file stays out of the build (app/pom.xml) until those composables exist.
 */
package common.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object PelvoviaThemeGrainLambdas {
    /**
     * Not tracked, so the block is built once under a fixed key and does not record its own
     * changes for recomposition.
     */
    @JvmField
    val lambda1: ComposableLambda = composableLambdaInstance(
        key = 1310312134,
        tracked = false,
        block = @Composable {
            GrainCard {
                GrainNormal {
                    PelvoviaText1("Grain card content")
                }
            }
        }
    )

    /**
     * Same content as lambda1 under a different key, so the two stay separate lambda
     * instances.
     */
    @JvmField
    val lambda2: ComposableLambda = composableLambdaInstance(
        key = 1393245800,
        tracked = false,
        block = @Composable {
            GrainCard {
                GrainNormal {
                    PelvoviaText1("Grain card content")
                }
            }
        }
    )
}
