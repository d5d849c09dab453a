/*
 * Holds the changes attribute id and makes KeymapUserChanges entities that use it.
 */
package fleet.plugins.keymap.frontend

import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.impl.EntityFactory

class KeymapUserChangesGeneratedSchema(val changesAttr: Long) : EntityFactory {
  override fun create(eid: Int, initialized: Boolean): Entity = KeymapUserChangesGeneratedImpl(eid, initialized, this)
}
