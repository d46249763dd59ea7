/*
 * Holds a coroutine context as a left-leaning chain. Each node keeps one element, plus everything
 * added before it in left, and the chain ends in a plain element. Lookups, size and equality walk
 * the chain in a loop, while fold recurses to the leftmost end first.
 */
package coroutine.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
    val element: Element,
    val left: CoroutineContext
) : CoroutineContext, Serializable {
    override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            // This node is checked before moving left, so the match nearest the right end wins.
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: Key<*>): CoroutineContext {
        // When this element matches, left is returned whole. The identity checks below return this
        // unchanged when nothing was removed, and return the bare element when only it remains.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    private fun size(): Int {
        var cur = this
        // The terminal left counts as one element, so a node over a plain element has size 2, and
        // one more node gives 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: Element): Boolean = get(element.key) == element

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equal sizes, with every element of other found here, mean both chains hold the same
        // elements in any order.
        return other is CombinedContext && other.size() == size() &&
                other.containsAll(this)
    }

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return contains(next as Element)
            }
        }
    }

    /**
     * Summing the hashes makes the result independent of element order, which matches equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String {
        return "[" + fold("") { acc: String, element: Element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
    }
}
