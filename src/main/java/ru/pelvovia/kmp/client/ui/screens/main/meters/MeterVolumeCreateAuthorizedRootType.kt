/*
 * Kodein TypeReference that captures AuthorizedRootScreenModel as a type token.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client.ui.screens.main.meters

import org.kodein.type.TypeReference
import ru.pelvovia.kmp.client.ui.screens.main.AuthorizedRootScreenModel

class MeterVolumeCreateAuthorizedRootType : TypeReference<AuthorizedRootScreenModel>()
