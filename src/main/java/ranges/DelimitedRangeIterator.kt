/*
 * Yields the index ranges of the text pieces between successive delimiter matches, starting at
 * input.startIndex. hasNext and next share a lazily computed lookahead. calcNext fills nextItem
 * and sets nextState, and next takes that item and resets the state to unknown.
 */
package ranges

class DelimitedRangeIterator(
    private val input: DelimitedRange
) : Iterator<IntRange> {
    // -1 for unknown, 0 for done, 1 for continue
    private var nextState: Int = -1
    private var startIndex: Int = input.startIndex.coerceIn(0, input.text.length)
    private var currentStartIndex: Int = startIndex
    private var matchCount: Int = 0

    @Suppress("USELESS_CAST")
    override fun next(): IntRange {
        if (nextState == -1)
            calcNext()
        if (nextState == 0)
            throw NoSuchElementException()

        val result = nextItem as IntRange
        nextItem = null
        nextState = -1
        return result
    }

    override fun hasNext(): Boolean {
        if (nextState == -1)
            calcNext()
        return nextState == 1
    }

    private var nextItem: IntRange? = null

    private fun calcNext() {
        if (currentStartIndex < 0) {
            nextState = 0
            nextItem = null
            return
        }
        // With a positive limit, the rest of the text becomes the final range once the count
        // reaches it. For example, limit 2 gives one split and then the remainder, two ranges in
        // all.
        if (input.limit > 0 && ++matchCount >= input.limit || currentStartIndex > input.text.length) { // Last part
            nextItem = IntRange(startIndex, input.text.lastIndex)
            currentStartIndex = -1
        } else {
            val match = input.getNextMatch(input.text, currentStartIndex)
            if (match == null) {
                nextItem = IntRange(startIndex, input.text.lastIndex)
                currentStartIndex = -1
            } else {
                val (index, length) = match
                nextItem = IntRange(startIndex, index - 1)
                startIndex = index + length
                // After an empty match the search starts one character further on, so the same
                // position is not matched forever.
                currentStartIndex = startIndex + if (length == 0) 1 else 0
            }
        }
        nextState = 1
    }
}
