/*
 * Stores the built keymap Schema in a database entity and offers a lookup that never returns
 * without a schema.
 */
package fleet.plugins.keymap.frontend

import com.jetbrains.rhizomedb.LegacyEntity
import com.jetbrains.rhizomedb.byEntityType

import fleet.schema.common.Schema

interface KeymapSchemaEntity : LegacyEntity {
  var schema : Schema
  companion object {
    /**
     * Takes the first such entity's schema; if none exists, it logs a warning and returns
     * fallbackSchema.
     */
    fun get(): Schema {
      return byEntityType(KeymapSchemaEntity::class).firstOrNull()?.schema ?: run {
        KeymapSchemaLogger.logger.warn { "No keymap schema built yet." }
        fallbackSchema
      }
    }

    val fallbackSchema: Schema = buildKeymapSchema()
  }
}
