/*
 * Walks chars from first toward last by step, yields last exactly once, then throws
 * NoSuchElementException; when first lies beyond last for the step's sign, it starts exhausted.
 */
package range

class CharProgressionIterator(first: Char, last: Char, step: Int) : CharIterator() {
    private val finalElement = last.code
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next = if (hasNext) first.code else finalElement
    private val step = step

    override fun hasNext() = hasNext

    override fun nextChar(): Char {
        val value = next
        // The end is found by equality with last; for example, 'a' to 'e' with step 2 yields a, c,
        // e.
        if (value == finalElement) {
            if (!hasNext) throw kotlin.NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value.toChar()
    }
}
