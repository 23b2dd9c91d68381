/*
 * The current color scheme of the client, as the icons and text styles read it: AppColors.scheme
 * as it stands. (Moved out of CustomLazyColumn.kt, where R8 had merged its getter, so that readers
 * do not need the paged list.)
 */
package common.ui.components.custom

import ru.pelvovia.kmp.client.utilities.theme.AppColors
import ru.pelvovia.kmp.client.utilities.theme.colors.ClientColorScheme

/**
 * Returns AppColors.scheme as it stands.
 */
val pelvoviaColors: ClientColorScheme get() = AppColors.scheme
