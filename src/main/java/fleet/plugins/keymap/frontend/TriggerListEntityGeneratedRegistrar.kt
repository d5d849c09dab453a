/*
 * Registers the TriggerListEntity schema. It declares the supertypes, binds the triggers property
 * to a named attribute, and returns a factory holding that attribute.
 */
package fleet.plugins.keymap.frontend

import com.jetbrains.rhizomedb.LegacyEntity
import com.jetbrains.rhizomedb.impl.EntityFactory
import com.jetbrains.rhizomedb.impl.RTSchemaConstructor
import com.jetbrains.rhizomedb.impl.RTaddPropertyToAttribute
import com.jetbrains.rhizomedb.impl.RTdeclareAttribute
import com.jetbrains.rhizomedb.impl.RTfindAttribute
import com.jetbrains.rhizomedb.impl.RTsuperclass
import com.jetbrains.rhizomedb.impl.SchemaBuilder
import com.jetbrains.rhizomedb.impl.SchemaRegistrar

object TriggerListEntityGeneratedRegistrar : SchemaRegistrar {
  override fun SchemaBuilder.registerSchema(): EntityFactory {
    RTsuperclass(LegacyEntity::class)
    RTsuperclass(TriggerListEntity::class)
    // If an attribute for this property is already registered, the property is attached to it
    // before the declaration below.
    RTfindAttribute(TriggerListEntity::triggers)?.let { RTaddPropertyToAttribute(it, TriggerListEntity::triggers) }

    RTdeclareAttribute(TriggerListEntity::triggers, "fleet.plugins.keymap.frontend.TriggerListEntity/triggers", RTSchemaConstructor(false, false, false, false, false, false, true, false))

    // The attribute is declared just above, so this lookup should succeed; the !! throws if it
    // does not.
    return TriggerListEntityGeneratedSchema(RTfindAttribute(TriggerListEntity::triggers)!!)
  }
}
