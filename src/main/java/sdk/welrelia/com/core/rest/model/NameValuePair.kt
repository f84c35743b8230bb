/*
 * Pairs a fixed name with a replaceable string value.
 */
package sdk.welrelia.com.core.rest.model

data class NameValuePair(
    val name: String,
    var value: String
)
