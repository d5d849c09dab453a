/*
 * Holds PluginKeymapFile's four attribute ids and makes the entities that read through them.
 */
package fleet.plugins.keymap.frontend

import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.impl.EntityFactory

class PluginKeymapFileGeneratedSchema(val sourceAttr: Long, val changesAttr: Long, val idAttr: Long, val correspondingFleetKeymapEntityAttr: Long) : EntityFactory {
  override fun create(eid: Int, initialized: Boolean): Entity = PluginKeymapFileGeneratedImpl(eid, initialized, this)
}
