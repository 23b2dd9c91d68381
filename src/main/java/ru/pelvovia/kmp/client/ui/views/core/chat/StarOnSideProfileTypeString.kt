/*
 * A Kodein `TypeReference` that captures the type `String`.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client.ui.views.core.chat

import org.kodein.type.TypeReference

class StarOnSideProfileTypeString : TypeReference<String>() {}
