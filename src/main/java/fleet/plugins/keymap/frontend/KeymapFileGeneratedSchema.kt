/*
 * Keeps KeymapFile's attribute ids and creates the entity objects that read and write through
 * them.
 */
package fleet.plugins.keymap.frontend

import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.impl.EntityFactory

class KeymapFileGeneratedSchema(val sourceAttr: Long, val changesAttr: Long, val keymapLoaderAttr: Long) : EntityFactory {
  override fun create(eid: Int, initialized: Boolean): Entity = KeymapFileGeneratedImpl(eid, initialized, this)
}
