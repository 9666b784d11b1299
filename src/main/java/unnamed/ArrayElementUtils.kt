/*
 * Stateless helpers that read one element of an unsigned array or a character sequence, pass it to
 * a caller-supplied function and return that function's result. Two string builders join their
 * arguments in a fixed order.
 */
package unnamed

import kotlin.jvm.internal.Intrinsics

object ArrayElementUtils {
    @JvmStatic
    fun invokeOnUShort(array: UShortArray, index: Int, callback: (UShort) -> Any?): Any? {
        // An index outside 0 until size throws before the callback runs.
        return callback(array[index])
    }

    @JvmStatic
    fun appendThree(left: String, center: String, right: String): StringBuilder {
        // Returns the builder rather than a String, so callers can keep appending.
        return StringBuilder(left).append(center).append(right)
    }

    @JvmStatic
    fun joinIntsAndStrings(firstInt: Int, secondInt: Int, firstString: String, secondString: String): String {
        // Strings lead each number, so (1, 2, "a", "b") gives "a1b2".
        return StringBuilder(firstString).append(firstInt).append(secondString).append(secondInt).toString()
    }

    @JvmStatic
    fun invokeOnULong(array: ULongArray, index: Int, callback: (ULong) -> Any?): Any? {
        return callback(array[index])
    }

    @JvmStatic
    fun invokeOnChar(sequence: CharSequence, index: Int, callback: (Char) -> Any?): Any? {
        return callback(sequence[index])
    }

    @JvmStatic
    fun invokeOnUInt(array: UIntArray, index: Int, callback: (UInt) -> Any?): Any? {
        return callback(array[index])
    }

    @JvmStatic
    fun invokeOnUByte(array: UByteArray, index: Int, callback: (UByte) -> Any?): Any? {
        return callback(array[index])
    }

    // Null-checks both arguments under the given parameter names, then returns the sequence length.
    @JvmStatic
    fun checkedLength(sequence: CharSequence?, name: String, reporter: ((Any?) -> Any?)?, message: String): Int {
        Intrinsics.checkNotNullParameter(sequence, name)
        Intrinsics.checkNotNullParameter(reporter, message)
        return sequence!!.length
    }
}
