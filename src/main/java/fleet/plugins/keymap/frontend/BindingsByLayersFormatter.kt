/*
 * Renders a source-to-count entry as count, a space, then source; null prints "null".
 */
package fleet.plugins.keymap.frontend

import fleet.frontend.keymap.KeymapSource

internal object BindingsByLayersFormatter : (Map.Entry<KeymapSource?, Int>) -> CharSequence {
  override fun invoke(it: Map.Entry<KeymapSource?, Int>): CharSequence {
    return "${it.value} ${it.key}"
  }

}
