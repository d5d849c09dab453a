/*
 * Backs the triggers property with the database. Reads and writes go through RTget and RTset,
 * using the attribute held by the schema object passed in at construction.
 */
package fleet.plugins.keymap.frontend

import com.jetbrains.rhizomedb.impl.BaseEntity
import com.jetbrains.rhizomedb.impl.RTget
import com.jetbrains.rhizomedb.impl.RTset

class TriggerListEntityGeneratedImpl(eid: Int, initialized: Boolean, val entitySchema: TriggerListEntityGeneratedSchema) : BaseEntity(eid, TriggerListEntity::class, initialized), TriggerListEntity {
  override var triggers: List<fleet.plugins.keymap.frontend.TriggerListEntity.Entry>
    get() = RTget(this, entitySchema.triggersAttr) as List<fleet.plugins.keymap.frontend.TriggerListEntity.Entry>
    set(value) = RTset(this, entitySchema.triggersAttr, value)
}
