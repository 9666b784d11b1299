/*
 * Joins two strings with Java's + operator; a null operand appears as "null".
 */
package unnamed;

public abstract class StringUtil {
    public static String concat(String a, String b) {
        return a + b;
    }
}
