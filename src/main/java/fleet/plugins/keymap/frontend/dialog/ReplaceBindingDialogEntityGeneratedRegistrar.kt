/*
 * Registers the schema of ReplaceBindingDialogEntity with a rhizomedb SchemaBuilder and returns
 * the factory that later builds its entities. It first lists the entity's supertypes, then binds
 * its properties to attributes the builder already knows, declares the four attributes this entity
 * owns, and finally resolves all ten attribute ids into a
 * ReplaceBindingDialogEntityGeneratedSchema. The order matters: the inherited attributes must
 * already be declared for their lookups to bind, and the final lookups rely on the own attributes
 * declared just above them.
 */
package fleet.plugins.keymap.frontend.dialog

import com.jetbrains.rhizomedb.LegacyEntity
import com.jetbrains.rhizomedb.RetractableEntity
import com.jetbrains.rhizomedb.impl.EntityFactory
import com.jetbrains.rhizomedb.impl.RTaddPropertyToAttribute
import com.jetbrains.rhizomedb.impl.RTdeclareAttribute
import com.jetbrains.rhizomedb.impl.RTfindAttribute
import com.jetbrains.rhizomedb.impl.RTSchemaConstructor
import com.jetbrains.rhizomedb.impl.RTsuperclass
import com.jetbrains.rhizomedb.impl.SchemaBuilder
import com.jetbrains.rhizomedb.impl.SchemaRegistrar

import fleet.frontend.layout.ActionOwnerEntity
import fleet.frontend.layout.DialogEntity
import fleet.frontend.layout.LayoutEntity

object ReplaceBindingDialogEntityGeneratedRegistrar : SchemaRegistrar {
  override fun SchemaBuilder.registerSchema(): EntityFactory {
    // Each supertype in the chain is passed to the builder, ending with the entity class itself.
    RTsuperclass(LegacyEntity::class)
    RTsuperclass(ActionOwnerEntity::class)
    RTsuperclass(RetractableEntity::class)
    RTsuperclass(LegacyEntity::class)
    RTsuperclass(LayoutEntity::class)
    RTsuperclass(DialogEntity::class)
    RTsuperclass(ReplaceBindingDialogEntity::class)
    // These four lookups run before the declarations further down, so they bind only when the
    // builder already knows the attribute; on null, let skips the binding without error.
    RTfindAttribute(ReplaceBindingDialogEntity::keymapChanger)?.let { attr ->
      RTaddPropertyToAttribute(attr, ReplaceBindingDialogEntity::keymapChanger)
    }
    RTfindAttribute(ReplaceBindingDialogEntity::trigger)?.let { attr ->
      RTaddPropertyToAttribute(attr, ReplaceBindingDialogEntity::trigger)
    }
    RTfindAttribute(ReplaceBindingDialogEntity::oldChord)?.let { attr ->
      RTaddPropertyToAttribute(attr, ReplaceBindingDialogEntity::oldChord)
    }
    RTfindAttribute(ReplaceBindingDialogEntity::documentRetainer)?.let { attr ->
      RTaddPropertyToAttribute(attr, ReplaceBindingDialogEntity::documentRetainer)
    }
    // Inherited attributes are looked up through the declaring supertype's property, DialogEntity
    // or LayoutEntity, and bound to the same-named property on this entity.
    RTfindAttribute(DialogEntity::closeOn)?.let { attr ->
      RTaddPropertyToAttribute(attr, ReplaceBindingDialogEntity::closeOn)
    }
    RTfindAttribute(DialogEntity::defaultAction)?.let { attr ->
      RTaddPropertyToAttribute(attr, ReplaceBindingDialogEntity::defaultAction)
    }
    RTfindAttribute(LayoutEntity::focusCounter)?.let { attr ->
      RTaddPropertyToAttribute(attr, ReplaceBindingDialogEntity::focusCounter)
    }
    RTfindAttribute(DialogEntity::focusPolicy)?.let { attr ->
      RTaddPropertyToAttribute(attr, ReplaceBindingDialogEntity::focusPolicy)
    }
    RTfindAttribute(LayoutEntity::parent)?.let { attr ->
      RTaddPropertyToAttribute(attr, ReplaceBindingDialogEntity::parent)
    }
    RTfindAttribute(LayoutEntity::useCounter)?.let { attr ->
      RTaddPropertyToAttribute(attr, ReplaceBindingDialogEntity::useCounter)
    }
    // Each own attribute gets an identifier made of the package-qualified class name, a slash and
    // the property name, plus a flag set passed positionally to RTSchemaConstructor.
    RTdeclareAttribute(
      ReplaceBindingDialogEntity::documentRetainer, "fleet.plugins.keymap.frontend.dialog.ReplaceBindingDialogEntity/documentRetainer", RTSchemaConstructor(false, true, false, false, false, true, true, false)
    )
    RTdeclareAttribute(
      ReplaceBindingDialogEntity::keymapChanger, "fleet.plugins.keymap.frontend.dialog.ReplaceBindingDialogEntity/keymapChanger", RTSchemaConstructor(false, false, false, false, false, false, true, false)
    )
    RTdeclareAttribute(
      ReplaceBindingDialogEntity::oldChord, "fleet.plugins.keymap.frontend.dialog.ReplaceBindingDialogEntity/oldChord", RTSchemaConstructor(false, false, false, false, false, false, true, false)
    )
    RTdeclareAttribute(
      ReplaceBindingDialogEntity::trigger, "fleet.plugins.keymap.frontend.dialog.ReplaceBindingDialogEntity/trigger", RTSchemaConstructor(false, false, false, false, false, false, true, false)
    )
    // The ten ids are passed positionally, so their order must match the schema's constructor:
    // three LayoutEntity, three DialogEntity, then four own attributes; any attribute still
    // missing here makes !! throw NullPointerException.
    return ReplaceBindingDialogEntityGeneratedSchema(
      RTfindAttribute(LayoutEntity::focusCounter)!!.toLong(), RTfindAttribute(LayoutEntity::parent)!!.toLong(), RTfindAttribute(LayoutEntity::useCounter)!!.toLong(), RTfindAttribute(DialogEntity::closeOn)!!.toLong(), RTfindAttribute(DialogEntity::defaultAction)!!.toLong(), RTfindAttribute(DialogEntity::focusPolicy)!!.toLong(), RTfindAttribute(ReplaceBindingDialogEntity::documentRetainer)!!.toLong(), RTfindAttribute(ReplaceBindingDialogEntity::keymapChanger)!!.toLong(), RTfindAttribute(ReplaceBindingDialogEntity::oldChord)!!.toLong(), RTfindAttribute(ReplaceBindingDialogEntity::trigger)!!.toLong()
    )
  }
}
