/*
 * Tests whether a code point belongs to a fixed character set. It uses a 128-entry lookup table
 * for ASCII values and a linear search of a collected string for anything above. URL_SAFE_CHARS
 * holds the lowercase and uppercase letters, the digits, '-' and '_'.
 */
package unnamed;

import java.util.Arrays;

public final class CharSetMatcher {

    public static final CharSetMatcher EMPTY        = new CharSetMatcher("");
    public static final CharSetMatcher NOTHING      = new CharSetMatcher("");
    public static final CharSetMatcher NO_CHARS     = new CharSetMatcher("");
    public static final CharSetMatcher BLANK        = new CharSetMatcher("");
    public static final CharSetMatcher VOID         = new CharSetMatcher("");
    public static final CharSetMatcher ZERO         = new CharSetMatcher("");
    public static final CharSetMatcher UNUSED       = new CharSetMatcher("");
    public static final CharSetMatcher URL_SAFE_CHARS = new CharSetMatcher(
            "abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-_"
    );

    public boolean[] asciiTable = new boolean[128];
    public boolean hasNonAscii = false;
    public String nonAsciiChars;

    public CharSetMatcher(String chars) {
        Arrays.fill(asciiTable, false);
        StringBuilder nonAscii = new StringBuilder();

        // The index moves one char at a time, so for a surrogate pair the full code point is
        // stored and then the lone low surrogate is stored as well.
        for (int i = 0; i < chars.length(); i++) {
            int cp = chars.codePointAt(i);
            if (cp < 128) {
                asciiTable[cp] = true;
            } else {
                nonAscii.appendCodePoint(cp);
            }
        }

        if (nonAscii.length() > 0) {
            hasNonAscii = true;
            nonAsciiChars = nonAscii.toString();
        }
    }

    /**
     * ch must be non-negative, since values below 128 index the table directly; higher values
     * search nonAsciiChars only when the set held any.
     */
    public boolean matches(int ch) {
        if (ch < 128) {
            return asciiTable[ch];
        } else if (hasNonAscii) {
            return nonAsciiChars.indexOf(ch) != -1;
        }
        return false;
    }

    public boolean matchesOrIn(int ch, String extraChars) {
        return matches(ch) || extraChars.indexOf(ch) != -1;
    }

    public boolean notMatches(int ch) {
        return !matches(ch);
    }

    public boolean notMatchesOrIn(int ch, String extraChars) {
        return !matchesOrIn(ch, extraChars);
    }
}
