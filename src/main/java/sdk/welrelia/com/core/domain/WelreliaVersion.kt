/*
 * Holds a release as major, minor, patch, EP and hotfix numbers, given directly or parsed from
 * text by two regular expressions. compareTo orders versions field by field, and isBefore,
 * isAfter, isAt and supports each test its sign.
 */
package sdk.welrelia.com.core.domain

import sdk.welrelia.com.core.extensions.fill

class WelreliaVersion constructor(
    val major: Int,
    val minor: Int,
    val patch: Int,
    val ep: Int = 0,
    val hotfix: Int = 0
    ) : Comparable<WelreliaVersion> {

    /**
     * Parses text such as "Welrelia 1.6.2-EP9.1"; missing parts become 0, e.g. "welrelia 1.7" gives
     * 1.7.0 with ep 0 and hotfix 0.
     */
    constructor(version: String): this(
        major = readVersion(version).first,
        minor = readVersion(version).second,
        patch = readVersion(version).third,
        ep = readEp(version).first,
        hotfix = readEp(version).second,
    )

    companion object {
        // True only for versions at or above 1.6.2-EP9.0; a parse failure, such as a number too
        // big for Int, gives false instead of throwing.
        fun isWelreliaVersionSupported(version: String) = try {
            WelreliaVersion(version).supports(WelreliaVersion(1, 6, 2, 9, 0))
        } catch (e: Exception) {
            false
        }

        // The Triple reads indices 0 to 2, so this relies on fill for three entries; text lacking
        // "welrelia " yields 0.0.0, including the text toString returns.
        private fun readVersion(version: String) =
            version.getMatch("welrelia\\s((?:\\.?\\d+){1,3})(?:-|\$)?".toRegex(RegexOption.IGNORE_CASE))
                .split(".")
                .map { it.toInt() }
                .fill(0, 3)
                .let { Triple(it[0], it[1], it[2]) }

        private fun readEp(version: String) =
            version.getMatch("(?:-(?:EP)?)((?:\\.?\\d+){1,2})(?:\\s?)((?:\\.?\\d+){1,2})?".toRegex(RegexOption.IGNORE_CASE))
                .split(".")
                .map { it.toInt() }
                .fill(0, 2)
                .let { Pair(it[0], it[1]) }

        // Joins every capture group with dots and writes 0 for a group that took no part, e.g.
        // "-EP9.1" gives "9.1.0" and "-EP9 1" gives "9.1"; with no match the result is "0".
        private fun String.getMatch(regex: Regex) =
            regex.find(this)?.groups?.takeIf { it.size > 1 }?.let {
                it.indices.fold("") { acc, i ->
                    if (i > 0) "$acc${it[i]?.value ?: "0"}${if (it.size - 1 == i) "" else "." }" else acc
                }
            } ?: "0"
    }

    /**
     * Only the sign matters: the first unequal field decides, e.g. 1.7.0 against 1.6.9 gives 1.
     */
    override fun compareTo(other: WelreliaVersion): Int {
        if (this.major != other.major) return this.major - other.major
        if (this.minor != other.minor) return this.minor - other.minor
        if (this.patch != other.patch) return this.patch - other.patch
        if (this.ep != other.ep) return this.ep - other.ep
        if (this.hotfix != other.hotfix) return this.hotfix - other.hotfix

        return 0
    }

    override fun toString(): String {
        val epStr = if (ep == 0 && hotfix == 0) "" else "-EP$ep.$hotfix"
        return "$major.$minor.$patch$epStr"
    }

    fun isBefore(other: WelreliaVersion): Boolean {
        return compareTo(other) < 0
    }

    fun isAfter(other: WelreliaVersion): Boolean {
        return compareTo(other) > 0
    }

    fun isAt(other: WelreliaVersion): Boolean {
        return compareTo(other) == 0
    }

    fun supports(other: WelreliaVersion): Boolean {
        return compareTo(other) >= 0
    }
}
