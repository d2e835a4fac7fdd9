package kotlin.a

internal open class m : l() {
    /**
     * Trims characters accepted by b.a from both ends, e.g. " ab " becomes "ab". Empty or
     * all-blank input gives an empty result.
     */
    fun CharSequence.a(): CharSequence {
        var startIndex = 0
        var endIndex = length - 1
        var startFound = false

        while (startIndex <= endIndex) {
            val match = if (!startFound) startIndex else endIndex
            val index = b.a(this[match])

            if (!startFound) {
                if (!index)
                    startFound = true
                else
                    startIndex += 1
            } else {
                if (!index)
                    break
                else
                    endIndex -= 1
            }
        }

        return subSequence(startIndex, endIndex + 1)
    }
}
