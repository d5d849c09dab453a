/*
 * Entity factory for KeymapSchemaEntity: it keeps the schema attribute's id and passes itself to
 * each implementation it creates.
 */
package fleet.plugins.keymap.frontend

import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.impl.EntityFactory

public class KeymapSchemaEntityGeneratedSchema(public val schemaAttr: Long) : EntityFactory {
  
  override fun create(eid: Int, initialized: Boolean) : Entity = KeymapSchemaEntityGeneratedImpl(eid, initialized, this)
}
