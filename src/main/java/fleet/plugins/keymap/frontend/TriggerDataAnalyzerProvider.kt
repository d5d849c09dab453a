/*
 * Returns the single shared TriggerDataAnalyzer object each time the provider is invoked.
 */
package fleet.plugins.keymap.frontend

import fleet.schema.common.SchemaDataAnalyzer

internal object TriggerDataAnalyzerProvider : () -> SchemaDataAnalyzer<*, *> {
  override fun invoke(): SchemaDataAnalyzer<*, *> {
    return TriggerDataAnalyzer
  }
}
