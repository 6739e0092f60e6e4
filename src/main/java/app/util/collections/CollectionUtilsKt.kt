/*
 * List-only versions of joinToString and filterNotNull. The public functions create a fresh
 * StringBuilder or ArrayList and hand it to private helpers, which walk the list once.
 */
package app.util.collections

private fun <T, A : Appendable> List<T>.joinTo(
        buffer: A,
        separator: CharSequence = ", ",
        prefix: CharSequence = "",
        postfix: CharSequence = "",
        limit: Int = -1,
        truncated: CharSequence = "...",
        transform: ((T) -> CharSequence)? = null
): A {
    buffer.append(prefix)
    var count = 0
    for (element in this) {
        // The separator is appended before the limit check. For example, with limit 2 over [a, b,
        // c], the third pass adds ", " and then breaks, giving "a, b, ...". With limit 0 over [a],
        // the result is "...".
        if (++count > 1) buffer.append(separator)
        if (limit < 0 || count <= limit) {
            buffer.appendElement(element, transform)
        } else break
    }
    // An empty list never enters the loop, so count stays 0 and only the prefix and postfix are
    // written.
    if (limit >= 0 && count > limit) buffer.append(truncated)
    buffer.append(postfix)
    return buffer
}

public fun <T> List<T>.joinToString(
        separator: CharSequence = ", ",
        prefix: CharSequence = "",
        postfix: CharSequence = "",
        limit: Int = -1,
        truncated: CharSequence = "...",
        transform: ((T) -> CharSequence)? = null
): String {
    return joinTo(StringBuilder(), separator, prefix, postfix, limit, truncated, transform).toString()
}

private fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
    when {
        transform != null -> append(transform(element))
        // The nullable check also matches null, so a null element with no transform is appended as
        // a null CharSequence.
        element is CharSequence? -> append(element)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}

public fun <T : Any> List<T?>.filterNotNull(): List<T> {
    return filterNotNullTo(ArrayList())
}

/**
 * Keeps the non-null elements in their original order.
 */
private inline fun <C : MutableCollection<in T>, T : Any> Iterable<T?>.filterNotNullTo(destination: C): C {
    for (element in this) if (element != null) destination.add(element)
    return destination
}
