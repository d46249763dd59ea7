package view.traversal

import android.view.View
import android.view.ViewGroup
import kotlin.sequences.SequenceScope
import kotlin.sequences.sequence

/**
 * The order is the view first, then each child followed by its whole subtree.
 */
class ViewAllViewsCoroutine(private val view: View) {
    suspend fun SequenceScope<View>.yieldAllViews() {
        // First the view itself
        yield(view)
        // Then all descendants of a view group
        if (view is ViewGroup) yieldAll(sequence<View> { with(ViewGroupDescendantsCoroutine(view)) { yieldDescendants() } })
    }
}
