/*
 * Holds OfficesModel as a generic TypeReference for Kodein type lookups.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client.ui.screens.main.home.company

import org.kodein.type.TypeReference

class OfficesModelTypeRef: TypeReference<OfficesModel>()
