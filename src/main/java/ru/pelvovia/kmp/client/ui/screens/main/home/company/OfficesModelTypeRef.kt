/*
 * Holds OfficesModel as a generic TypeReference for Kodein type lookups.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.company

import org.kodein.type.TypeReference

class OfficesModelTypeRef: TypeReference<OfficesModel>()
