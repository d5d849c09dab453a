/*
 * Backs the replace-binding dialog entity with store attributes: no property keeps a value in the
 * object, and each reads or writes its attribute, taken from entitySchema, through RTget and RTset
 * on this entity. The first six properties are the layout and dialog attributes that the host
 * declares. The last four hold what the dialog needs to rewrite a binding: the document retainer,
 * the JsonKeymapChanger, the chord being replaced and its trigger.
 */
package fleet.plugins.keymap.frontend.dialog

import com.jetbrains.rhizomedb.impl.BaseEntity
import com.jetbrains.rhizomedb.impl.RTget
import com.jetbrains.rhizomedb.impl.RTset

import fleet.frontend.layout.LayoutEntity

/**
 * eid identifies the entity in the store, initialized is passed on to BaseEntity, and entitySchema
 * supplies the attribute handle that every property below reads and writes.
 */
public class ReplaceBindingDialogEntityGeneratedImpl(
    eid: Int,
    initialized: Boolean,
     val entitySchema: ReplaceBindingDialogEntityGeneratedSchema
    ) : BaseEntity(eid, ReplaceBindingDialogEntity::class, initialized), ReplaceBindingDialogEntity {

    /**
     * The cast to Pair<Int, Long> checks only that the value is a Pair, because type arguments are
     * erased at runtime; wrongly typed parts fail only where they are read.
     */
    public override var focusCounter: kotlin.Pair<kotlin.Int, kotlin.Long>?
        get() = RTget(this, entitySchema.focusCounterAttr) as kotlin.Pair<kotlin.Int, kotlin.Long>?
        set(value) = RTset(this, entitySchema.focusCounterAttr, value)

    public override var parent: LayoutEntity?
        get() = RTget(this, entitySchema.parentAttr) as LayoutEntity?
        set(value) = RTset(this, entitySchema.parentAttr, value)

    public override var useCounter: kotlin.Pair<kotlin.Int, kotlin.Long>?
        get() = RTget(this, entitySchema.useCounterAttr) as kotlin.Pair<kotlin.Int, kotlin.Long>?
        set(value) = RTset(this, entitySchema.useCounterAttr, value)

    /**
     * closeOn has a non-null type, so a missing value makes the cast throw instead of giving null;
     * the same holds for focusPolicy, documentRetainer, keymapChanger, oldChord and trigger.
     */
    public override var closeOn: fleet.util.EnumSet<fleet.frontend.layout.CloseOn>
        get() = RTget(this, entitySchema.closeOnAttr) as fleet.util.EnumSet<fleet.frontend.layout.CloseOn>
        set(value) = RTset(this, entitySchema.closeOnAttr, value)

    /**
     * When this is null, confirming the dialog in the example host only deletes the dialog.
     */
    public override var defaultAction: (suspend (noria.model.ActionContext) -> fleet.frontend.layout.ConfirmDialogCommand)?
        get() = RTget(this, entitySchema.defaultActionAttr) as (suspend (noria.model.ActionContext) -> fleet.frontend.layout.ConfirmDialogCommand)?
        set(value) = RTset(this, entitySchema.defaultActionAttr, value)

    public override var focusPolicy: fleet.compose.foundation.layout.DialogFocusPolicy
        get() = RTget(this, entitySchema.focusPolicyAttr) as fleet.compose.foundation.layout.DialogFocusPolicy
        set(value) = RTset(this, entitySchema.focusPolicyAttr, value)

    public override var documentRetainer: fleet.common.document.DocumentRetainerEntity
        get() = RTget(this, entitySchema.documentRetainerAttr) as fleet.common.document.DocumentRetainerEntity
        set(value) = RTset(this, entitySchema.documentRetainerAttr, value)

    /**
     * The JsonKeymapChanger keeps its own document, so calling replaceBinding through this
     * property writes into that document.
     */
    public override var keymapChanger: fleet.plugins.keymap.frontend.JsonKeymapChanger
        get() = RTget(this, entitySchema.keymapChangerAttr) as fleet.plugins.keymap.frontend.JsonKeymapChanger
        set(value) = RTset(this, entitySchema.keymapChangerAttr,
                value)

    /**
     * This is the chord that replaceBinding unbinds from trigger, by writing an entry whose action
     * is the trigger's ident with a leading "-", before it binds the new chord.
     */
    public override var oldChord: noria.ui.events.Chord
        get() = RTget(this, entitySchema.oldChordAttr) as noria.ui.events.Chord
        set(value) = RTset(this, entitySchema.oldChordAttr, value)

    public override var trigger: noria.model.Trigger
        get() = RTget(this, entitySchema.triggerAttr) as noria.model.Trigger
        set(value) = RTset(this, entitySchema.triggerAttr, value)
}
