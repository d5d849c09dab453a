/*
 * Backs KeymapSchemaEntity with the database: the schema property reads and writes the attribute
 * whose id is kept in entitySchema.
 */
package fleet.plugins.keymap.frontend

import com.jetbrains.rhizomedb.impl.BaseEntity
import com.jetbrains.rhizomedb.impl.RTget
import com.jetbrains.rhizomedb.impl.RTset

import fleet.schema.common.Schema

public class KeymapSchemaEntityGeneratedImpl(eid: Int, initialized: Boolean, public val entitySchema: KeymapSchemaEntityGeneratedSchema) : BaseEntity(eid, KeymapSchemaEntity::class, initialized), KeymapSchemaEntity {
  /**
   * Reads go through RTget and a non-null cast, so a missing or non-Schema value throws.
   */
  override var schema: Schema
    get() = RTget(this, entitySchema.schemaAttr) as Schema
    set(value) = RTset(this, entitySchema.schemaAttr, value)
}
