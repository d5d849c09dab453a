/*
 * Returns the single shared TriggerCompleter object each time the provider is invoked.
 */
package fleet.plugins.keymap.frontend

import fleet.schema.frontend.SchemaCompleter

internal object TriggerCompleterProvider : () -> SchemaCompleter {
  override fun invoke(): SchemaCompleter {
    return TriggerCompleter
  }
}
