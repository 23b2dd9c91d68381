/*
 * A Kodein `TypeReference` that captures the type `String`.
 */
package ru.pelvovia.kmp.client.ui.views.core.chat

import org.kodein.type.TypeReference

class StarOnSideProfileTypeString : TypeReference<String>() {}
