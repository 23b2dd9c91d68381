/*
 * Subclassing TypeReference keeps AuthorizedRootScreenModel available as a Kodein type token at
 * runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client

import org.kodein.type.TypeReference
import ru.pelvovia.kmp.client.ui.screens.main.AuthorizedRootScreenModel

class CurrentScreenNameTypeRef : TypeReference<AuthorizedRootScreenModel>()
