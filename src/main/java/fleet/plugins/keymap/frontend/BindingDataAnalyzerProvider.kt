/*
 * Returns the single shared BindingDataAnalyzer object each time the provider is invoked.
 */
package fleet.plugins.keymap.frontend

import fleet.schema.common.SchemaDataAnalyzer

internal object BindingDataAnalyzerProvider : () -> SchemaDataAnalyzer<*, *> {
  override fun invoke(): SchemaDataAnalyzer<*, *> {
    return BindingDataAnalyzer
  }
}
