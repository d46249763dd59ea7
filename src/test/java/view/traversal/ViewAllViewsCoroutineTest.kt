/*
 * Checks that yieldAllViews, run inside a sequence builder, yields the root first and then its
 * descendants depth-first.
 */
package view.traversal

import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewAllViewsCoroutineTest {
    @Test
    fun yieldsViewThenDescendantsDepthFirst() {
        val context = RuntimeEnvironment.getApplication()
        val root = FrameLayout(context)
        val group = FrameLayout(context)
        val leaf = View(context)
        val last = View(context)
        group.addView(leaf)
        root.addView(group)
        root.addView(last)
        val views = sequence { with(ViewAllViewsCoroutine(root)) { yieldAllViews() } }.toList()
        // leaf, inside group, comes before last, root's second child, so a group's children come
        // before its next sibling.
        assertEquals(listOf(root, group, leaf, last), views)
    }
}
