// Stand-in for the host IDE's async resources: a value handed to a block.
package fleet.util.async

class Resource<T>(val value: T)

suspend fun <T, R> Resource<T>.use(body: suspend (T) -> R): R = body(value)
