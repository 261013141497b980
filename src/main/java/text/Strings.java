/*
 * Appends two strings to the given builder and returns its whole content, including anything it
 * already held.
 */
package text;

public final class Strings {

    public static String join(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
