package kotlin.a

internal open class l : k() {
    fun String.a(suffix: String, ignoreCase: Boolean = false): Boolean {

        if (!ignoreCase) return endsWith(suffix)
        // Compares the string's last suffix.length characters. A suffix longer than the string
        // gives a negative offset, so the result is false.
        return regionMatches(length - suffix.length, suffix, 0, suffix.length, true)
    }

    fun String.a(thisOffset: Int, other: String, otherOffset: Int, length: Int, ignoreCase: Boolean): Boolean =
        if (!ignoreCase)
            regionMatches(thisOffset, other, otherOffset, length)
        else
            regionMatches(ignoreCase, thisOffset, other, otherOffset, length)
}
