/*
 * Registers KeymapTabEntity's database layout by declaring its supertypes and the documentRetainer
 * attribute, then returns a factory that holds that attribute's id.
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

public object KeymapTabEntityGeneratedRegistrar : SchemaRegistrar {
  
  override fun SchemaBuilder.registerSchema() : EntityFactory = run {
    RTsuperclass(LegacyEntity::class)
    RTsuperclass(KeymapTabEntity::class)
    // Binds the property to an attribute that already exists; when RTfindAttribute yields null,
    // this step is skipped.
    RTfindAttribute(KeymapTabEntity::documentRetainer)?.let { attrId -> RTaddPropertyToAttribute(attrId, KeymapTabEntity::documentRetainer) }
    // Unlike the keymap schema attribute, this one is indexed and instantly retractable; it is
    // also single-valued, optional and a supplement.
    RTdeclareAttribute(KeymapTabEntity::documentRetainer, "fleet.plugins.keymap.frontend.KeymapTabEntity/documentRetainer", RTSchemaConstructor(isCardMany = false, isIndexed = true, isUnique = false, isMandatory = false, isComponent = false, isInstantlyRetractable = true, isSupplement = true, isMark = false))
    // The !! relies on the declaration above having created the attribute; its id is widened to
    // Long.
    KeymapTabEntityGeneratedSchema(RTfindAttribute(KeymapTabEntity::documentRetainer)!!.toLong())
  }
}
