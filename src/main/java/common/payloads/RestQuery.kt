/*
 * Builds a serializable tree of criteria joined by and/or, where a criterion may nest a subquery,
 * and criteria() replaces a matching key anywhere in the tree before it would append.
 */
package common.payloads

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RestQuery(val criteria: MutableList<RestCriteria> = mutableListOf(), val operator: RestQueryOperator = RestQueryOperator.and) {
    // Adds a criterion, or replaces an existing one (also in nested queries) that has the same key
    fun criteria(field: String?=null, operator: RestCriteria.Operator = RestCriteria.Operator.equal, value: Any?=null, query:RestQuery? = null, key:String? = field) {
        val new = RestCriteria(field, operator, value, query, key)
        // A null key always appends, so keyless criteria can repeat; otherwise only the first
        // match found is replaced.
        if(key == null || !replaceOrRecurse(this, key, new)) {
            criteria.add(new)
        }
    }

    private fun replaceOrRecurse(query: RestQuery, key:String, replace:RestCriteria):Boolean {
        for((c, craiteria) in query.criteria.withIndex()) {
            if(craiteria.key == key) {
                query.criteria[c] = replace
                return true
            }
            // Nested queries are searched before later siblings, so the search is depth-first in
            // list order.
            if(craiteria.query != null && replaceOrRecurse(craiteria.query!!, key, replace)) {
                return true
            }
        }
        return false
    }

    fun deepCopy(): RestQuery {
        // Copies nested queries recursively, so editing the copy's criteria lists leaves the
        // original's lists untouched.
        return RestQuery(criteria.map { RestCriteria(it.field, it.operator, it.value, it.query?.deepCopy(), it.key) }.toMutableList(), operator)
    }

    @Serializable
    enum class RestQueryOperator {@SerialName("AND") and, @SerialName("OR") or}
}
