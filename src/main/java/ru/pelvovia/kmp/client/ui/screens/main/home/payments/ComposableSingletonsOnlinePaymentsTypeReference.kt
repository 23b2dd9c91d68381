@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client.ui.screens.main.home.payments

import org.kodein.type.TypeReference

// Ссылка на тип для получения OnlinePaymentTabModel из DI
class ComposableSingletonsOnlinePaymentsTypeReference : TypeReference<OnlinePaymentTabModel>()
