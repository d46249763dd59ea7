/*
 * Yields every descendant of root in depth-first pre-order: each child comes before its own
 * descendants, which a nested instance produces for any child ViewGroup, so siblings follow child
 * index order.
 */
package view.traversal

import android.view.View
import android.view.ViewGroup
import kotlin.sequences.SequenceScope
import kotlin.sequences.sequence

class ViewGroupDescendantsCoroutine(private val root: ViewGroup) {
    suspend fun SequenceScope<View>.yieldDescendants() {
        for (index in 0 until root.childCount) {
            val child = root.getChildAt(index)
            yield(child)
            // Nested groups are walked lazily by a sequence of their own
            if (child is ViewGroup) yieldAll(sequence<View> { with(ViewGroupDescendantsCoroutine(child)) { yieldDescendants() } })
        }
    }
}
