package text;

/**
 * Plain substring checks, as the detectors use them on view ids and URLs.
 */
public final class TextMatcher {
    private TextMatcher() {
    }

    /** True if text holds part anywhere, case-sensitive. */
    public static boolean contains(String text, String part) {
        return text.contains(part);
    }
}
