/*
 * Returns the single shared KeymapEntryCompleter object each time the provider is invoked.
 */
package fleet.plugins.keymap.frontend

import fleet.schema.frontend.SchemaCompleter

internal object KeymapEntryCompleterProvider : () -> SchemaCompleter {
  override fun invoke(): SchemaCompleter {
    return KeymapEntryCompleter
  }
}
