/*
 * Records AuthorizedRootScreenModel as a Kodein type token that outlives generic erasure at
 * runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client.utilities.handlers

import org.kodein.type.TypeReference
import ru.pelvovia.kmp.client.ui.screens.main.AuthorizedRootScreenModel

private class PushClickAuthorizedRootModelType6 : TypeReference<AuthorizedRootScreenModel>()
