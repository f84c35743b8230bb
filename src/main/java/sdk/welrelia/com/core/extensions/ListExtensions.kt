/*
 * Pads a list to a target size with copies of a value; targets not above the current size return
 * the receiver unchanged.
 */
package sdk.welrelia.com.core.extensions

fun <T> List<T>.fill(value: T, size: Int): List<T> {
    var list = this
    if (size >= 0 && size > this.size) {
        val listMutable = this.toMutableList()
        for (i in this.size until size) {
            listMutable.add(value)
        }
        list = listMutable.toList()
    }
    return list
}
