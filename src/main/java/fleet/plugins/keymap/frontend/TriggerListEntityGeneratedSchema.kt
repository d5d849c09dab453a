/*
 * Holds the triggers attribute and builds entity instances for given ids. It passes itself so each
 * instance can reach that attribute.
 */
package fleet.plugins.keymap.frontend

import com.jetbrains.rhizomedb.Attribute
import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.impl.EntityFactory

class TriggerListEntityGeneratedSchema(val triggersAttr: Attribute<List<fleet.plugins.keymap.frontend.TriggerListEntity.Entry>>) : EntityFactory {
    override fun create(eid: Int, initialized: Boolean): Entity = TriggerListEntityGeneratedImpl(eid, initialized, this)
}
