/*
 * Registers the PluginKeymapFile entity type: LegacyEntity and PluginKeymapFile as supertypes,
 * then one attribute per property, attached to an existing one where found and declared under a
 * fully qualified name. It returns a factory holding the four attribute ids, which
 * PluginKeymapFileGeneratedImpl's accessors use to reach the stored values.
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

object PluginKeymapFileGeneratedRegistrar : SchemaRegistrar {
  override fun SchemaBuilder.registerSchema(): EntityFactory {
    RTsuperclass(LegacyEntity::class)
    RTsuperclass(PluginKeymapFile::class)
    // When RTfindAttribute returns an attribute, the property is added to it; null skips this
    // step.
    RTfindAttribute(PluginKeymapFile::source)?.let { RTaddPropertyToAttribute(it, PluginKeymapFile::source) }
    RTfindAttribute(PluginKeymapFile::changes)?.let { RTaddPropertyToAttribute(it, PluginKeymapFile::changes) }
    RTfindAttribute(PluginKeymapFile::id)?.let { RTaddPropertyToAttribute(it, PluginKeymapFile::id) }
    RTfindAttribute(PluginKeymapFile::correspondingFleetKeymapEntity)?.let { RTaddPropertyToAttribute(it, PluginKeymapFile::correspondingFleetKeymapEntity) }
    // Only source has its second flag true; changes, id and correspondingFleetKeymapEntity share
    // the same flags.
    RTdeclareAttribute(PluginKeymapFile::source, "fleet.plugins.keymap.frontend.PluginKeymapFile/source", RTSchemaConstructor(false, true, false, false, false, false, true, false))
    RTdeclareAttribute(PluginKeymapFile::changes, "fleet.plugins.keymap.frontend.PluginKeymapFile/changes", RTSchemaConstructor(false, false, false, false, false, false, true, false))
    RTdeclareAttribute(PluginKeymapFile::id, "fleet.plugins.keymap.frontend.PluginKeymapFile/id", RTSchemaConstructor(false, false, false, false, false, false, true, false))
    RTdeclareAttribute(PluginKeymapFile::correspondingFleetKeymapEntity, "fleet.plugins.keymap.frontend.PluginKeymapFile/correspondingFleetKeymapEntity", RTSchemaConstructor(false, false, false, false, false, false, true, false))
    // The ids must be passed in the schema's parameter order, source, changes, id,
    // correspondingFleetKeymapEntity; swapping two would make accessors read each other's values.
    // Each !! throws if a declared attribute is still not found.
    return PluginKeymapFileGeneratedSchema(RTfindAttribute(PluginKeymapFile::source)!!.toLong(), RTfindAttribute(PluginKeymapFile::changes)!!.toLong(), RTfindAttribute(PluginKeymapFile::id)!!.toLong(), RTfindAttribute(PluginKeymapFile::correspondingFleetKeymapEntity)!!.toLong())
  }
}
