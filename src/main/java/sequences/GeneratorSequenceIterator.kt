/*
 * Iterates a generator sequence lazily: the first item comes from initial(), each later item from
 * next(previous), and the first null ends the iteration.
 */
package sequences

internal class GeneratorSequenceIterator<T : Any>(private val sequence: GeneratorSequence<T>) : Iterator<T> {
    /**
     * -2 before the first item, -1 when the next item must be computed, 0 when done, and 1 when
     * current is ready.
     */
    private var state = -2
    private var current: T? = null

    private fun step() {
        current = if (state == -2) sequence.initial() else sequence.next(current!!)
        state = if (current == null) 0 else 1
    }

    override fun next(): T {
        if (state < 0) {
            step()
        }
        if (state == 0) {
            throw NoSuchElementException()
        }
        val result = current
        // current is kept, step() passes it on to compute the following item.
        state = -1
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    override fun hasNext(): Boolean {
        if (state < 0) {
            step()
        }
        return state == 1
    }
}
