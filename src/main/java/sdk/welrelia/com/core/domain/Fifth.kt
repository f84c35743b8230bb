/*
 * Five-value tuple whose toString prints "(a, b, c, d, e)" instead of the data-class field names.
 */
package sdk.welrelia.com.core.domain

data class Fifth<out A, out B, out C, out D, out E>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
    val fifth: E
) {
    override fun toString(): String = "($first, $second, $third, $fourth, $fifth)"
}
