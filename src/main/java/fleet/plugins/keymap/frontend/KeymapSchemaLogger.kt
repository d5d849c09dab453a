/*
 * Shared logger for keymap schema code, created on first use.
 */
package fleet.plugins.keymap.frontend

import fleet.util.logging.KLogger
import fleet.util.logging.KLoggers

internal object KeymapSchemaLogger {
  val logger : KLogger by lazy { KLoggers.logger(KeymapSchemaLogger::class) }
}
