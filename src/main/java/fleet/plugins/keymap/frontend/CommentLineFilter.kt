/*
 * Accepts a line when, after leading whitespace, it begins with "//".
 */
package fleet.plugins.keymap.frontend

internal object CommentLineFilter : (String) -> Boolean {
  override fun invoke(it: String): Boolean {
    return it.trimStart().startsWith("//")
  }

}
