/*
 * Animates a reading highlight over one welcome slide. For each word it waits that word's
 * duration, then on the main thread redraws the text view with a shade behind the current
 * paragraph and a stronger one behind the current word. Elapsed time is summed across words and
 * compared with the view model's pause times for this slide to decide when the paragraph advances.
 */
package app.welcome

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import com.beltavex.antiscroll.ui.welcome.WelcomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class HighlightLoopCoroutine(
    private val durations: List<Int>,
    private val activity: WelcomeActivity,
    private val slideIndex: Int,
    private val words: List<String>,
    private val paragraphs: List<String>
) {
    suspend operator fun invoke() {
        var paragraphIndex = 0
        var elapsed = 0L
        // There is one pass per duration entry, so words must hold at least as many entries as
        // durations.
        for (wordIndex in 0 until durations.size) {
            val duration = durations[wordIndex].toLong()
            elapsed += duration
            // move on to the next paragraph once its end time has passed
            if (elapsed > activity.viewModel.pauses[slideIndex][paragraphIndex]) {
                ++paragraphIndex
            }
            delay(duration)

            withContext(Dispatchers.Main) {
                val currentParagraph = paragraphIndex
                val text = words.joinToString(" ")
                val highlighted = SpannableString(text)

                var wordStart = 0
                // Each earlier word adds its length plus one joining space. For the words Hi and
                // there with wordIndex 1, wordStart is 3 and wordEnd is 8.
                for (i in 0 until wordIndex) {
                    wordStart += words[i].length + 1
                }
                val wordEnd = words[wordIndex].length + wordStart

                var paragraphStart = 0
                for (i in 0 until currentParagraph) {
                    // Each earlier paragraph adds its length plus 2 characters to the start
                    // offset.
                    paragraphStart += paragraphs[i].length + 2
                }
                val paragraphEnd = paragraphs[currentParagraph].length + paragraphStart

                // The paragraph gets a translucent shade, the word the opaque one.
                highlighted.setSpan(BackgroundColorSpan(Color.parseColor("#598162AC")), paragraphStart, paragraphEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                highlighted.setSpan(BackgroundColorSpan(Color.parseColor("#FF8162AC")), wordStart, wordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                activity.binding.textView.setText(highlighted)
            }
        }
    }
}
