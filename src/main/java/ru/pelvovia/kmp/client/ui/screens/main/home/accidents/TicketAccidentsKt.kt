/*
 * Builds the REST filter for accidents still in effect: endDate at or after the current moment, or
 * endDate unset, sorted by id.
 */
@file:JvmName("TicketAccidentsKt")

package ru.pelvovia.kmp.client.ui.screens.main.home.accidents

import common.payloads.RestCriteria
import common.payloads.RestFilter
import common.payloads.RestOrder
import common.payloads.RestQuery
import common.support.extensions.currentDateTime
import common.support.extensions.toDashDateTimeWithSeconds

fun actualAccidentsFilter(): RestFilter {
    val filter = RestFilter()
    // accidents whose end date is not reached yet or not set at all
    val actualQuery = RestQuery()
    // The current moment is read once, when the filter is built, and formatted with dashes and
    // seconds, so the cutoff does not move on later page loads.
    actualQuery.criteria("endDate", RestCriteria.Operator.greaterOrEqual, currentDateTime().toDashDateTimeWithSeconds, alias = "endDate_future")
    actualQuery.criteria("endDate", RestCriteria.Operator.isNull, alias = "endDate_not_null")
    filter.query.criteria(query = actualQuery)
    filter.order.add(RestOrder(listOf("id"), false))
    return filter
}
