package ru.pelvovia.kmp.client.ui.screens.main.home.payments

import org.kodein.type.TypeReference

// Ссылка на тип для получения OnlinePaymentTabModel из DI
class ComposableSingletonsOnlinePaymentsTypeReference : TypeReference<OnlinePaymentTabModel>()
