/*
 * Declares the state of the replace-shortcut dialog: the changer that writes the edit, the trigger
 * being edited, the chord being replaced, and the retainer of the document being written.
 */
package fleet.plugins.keymap.frontend.dialog

import com.jetbrains.rhizomedb.CascadeDeleteBy

import fleet.common.document.DocumentRetainerEntity
import fleet.frontend.layout.DialogEntity
import fleet.plugins.keymap.frontend.JsonKeymapChanger

import noria.model.Trigger
import noria.ui.events.Chord

interface ReplaceBindingDialogEntity : DialogEntity {
  var keymapChanger: JsonKeymapChanger

  var trigger: Trigger

  /**
   * replaceBindingDialog passes this to replaceBinding, which writes it as a removal entry with
   * "-" before the trigger id.
   */
  var oldChord: Chord

  @CascadeDeleteBy
  var documentRetainer: DocumentRetainerEntity
}
