/*
 * Registers the schema of AddBindingDialogEntity with a SchemaBuilder and returns a factory that
 * holds the resolved attribute ids. First it lists the entity's superclasses. It then binds each
 * attribute it finds, whether inherited from LayoutEntity and DialogEntity or its own, to the
 * matching AddBindingDialogEntity property. Next it declares the three attributes of its own under
 * fully qualified names. Last, it looks up all nine attributes again and hands their ids to
 * AddBindingDialogEntityGeneratedSchema.
 */
package fleet.plugins.keymap.frontend.dialog

import com.jetbrains.rhizomedb.LegacyEntity
import com.jetbrains.rhizomedb.RetractableEntity
import com.jetbrains.rhizomedb.impl.EntityFactory
import com.jetbrains.rhizomedb.impl.SchemaBuilder
import com.jetbrains.rhizomedb.impl.SchemaRegistrar
import com.jetbrains.rhizomedb.impl.RTSchemaConstructor
import com.jetbrains.rhizomedb.impl.RTaddPropertyToAttribute
import com.jetbrains.rhizomedb.impl.RTdeclareAttribute
import com.jetbrains.rhizomedb.impl.RTfindAttribute
import com.jetbrains.rhizomedb.impl.RTsuperclass

import fleet.frontend.layout.ActionOwnerEntity
import fleet.frontend.layout.DialogEntity
import fleet.frontend.layout.LayoutEntity

object AddBindingDialogEntityGeneratedRegistrar : SchemaRegistrar {
  /**
   * Runs as an extension on SchemaBuilder, so every RT call below acts on that builder.
   */
  override fun SchemaBuilder.registerSchema(): EntityFactory {
    RTsuperclass(LegacyEntity::class)
    RTsuperclass(ActionOwnerEntity::class)
    RTsuperclass(RetractableEntity::class)
    RTsuperclass(LegacyEntity::class)
    RTsuperclass(LayoutEntity::class)
    RTsuperclass(DialogEntity::class)
    RTsuperclass(AddBindingDialogEntity::class)
    // RTfindAttribute can return null, and the let then skips the binding rather than failing.
    RTfindAttribute(AddBindingDialogEntity::keymapChanger)?.let { RTaddPropertyToAttribute(it, AddBindingDialogEntity::keymapChanger) }
    RTfindAttribute(AddBindingDialogEntity::trigger)?.let { RTaddPropertyToAttribute(it, AddBindingDialogEntity::trigger) }
    RTfindAttribute(AddBindingDialogEntity::documentRetainer)?.let { RTaddPropertyToAttribute(it, AddBindingDialogEntity::documentRetainer) }
    // Inherited attributes are found through the parent class property and bound to the
    // AddBindingDialogEntity property, so both refer to one attribute.
    RTfindAttribute(DialogEntity::closeOn)?.let { RTaddPropertyToAttribute(it, AddBindingDialogEntity::closeOn) }
    RTfindAttribute(DialogEntity::defaultAction)?.let { RTaddPropertyToAttribute(it, AddBindingDialogEntity::defaultAction) }
    RTfindAttribute(LayoutEntity::focusCounter)?.let { RTaddPropertyToAttribute(it, AddBindingDialogEntity::focusCounter) }
    RTfindAttribute(DialogEntity::focusPolicy)?.let { RTaddPropertyToAttribute(it, AddBindingDialogEntity::focusPolicy) }
    RTfindAttribute(LayoutEntity::parent)?.let { RTaddPropertyToAttribute(it, AddBindingDialogEntity::parent) }
    RTfindAttribute(LayoutEntity::useCounter)?.let { RTaddPropertyToAttribute(it, AddBindingDialogEntity::useCounter) }
    // The name string combines the owning class and the property, which keeps it distinct from
    // attributes of other entities. The flags of documentRetainer differ from those of
    // keymapChanger and trigger in two positions.
    RTdeclareAttribute(AddBindingDialogEntity::documentRetainer, "fleet.plugins.keymap.frontend.dialog.AddBindingDialogEntity/documentRetainer", RTSchemaConstructor(false, true, false, false, false, true, true, false))
    RTdeclareAttribute(AddBindingDialogEntity::keymapChanger, "fleet.plugins.keymap.frontend.dialog.AddBindingDialogEntity/keymapChanger", RTSchemaConstructor(false, false, false, false, false, false, true, false))
    RTdeclareAttribute(AddBindingDialogEntity::trigger, "fleet.plugins.keymap.frontend.dialog.AddBindingDialogEntity/trigger", RTSchemaConstructor(false, false, false, false, false, false, true, false))
    // Each !! throws NullPointerException if a lookup still finds nothing, so the factory is only
    // built once all nine attributes exist.
    return AddBindingDialogEntityGeneratedSchema(
      focusCounterAttr = RTfindAttribute(LayoutEntity::focusCounter)!!.toLong(),
      parentAttr = RTfindAttribute(LayoutEntity::parent)!!.toLong(),
      useCounterAttr = RTfindAttribute(LayoutEntity::useCounter)!!.toLong(),
      closeOnAttr = RTfindAttribute(DialogEntity::closeOn)!!.toLong(),
      defaultActionAttr = RTfindAttribute(DialogEntity::defaultAction)!!.toLong(),
      focusPolicyAttr = RTfindAttribute(DialogEntity::focusPolicy)!!.toLong(),
      documentRetainerAttr = RTfindAttribute(AddBindingDialogEntity::documentRetainer)!!.toLong(),
      keymapChangerAttr = RTfindAttribute(AddBindingDialogEntity::keymapChanger)!!.toLong(),
      triggerAttr = RTfindAttribute(AddBindingDialogEntity::trigger)!!.toLong(),
    )
  }
}
