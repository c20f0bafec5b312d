// Stand-in for the runtime's URL builder: an encoded path and query parameters kept in order.
package aws.smithy.kotlin.runtime.net

class QueryParameters {
    val entries = mutableListOf<Pair<String, String>>()

    fun append(name: String, value: String) {
        entries += name to value
    }
}

class UrlBuilder {
    var path: String = ""
    val query = QueryParameters()
}

fun UrlBuilder.parameters(block: QueryParameters.() -> Unit) = query.block()
