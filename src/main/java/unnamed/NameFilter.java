/*
 * Accepts a name only when it has at least one non-whitespace character.
 */
package unnamed;

public final class NameFilter {
    private NameFilter() {
    }

    public static boolean isValid(String name) {
        return name != null && !name.trim().isEmpty();
    }
}
