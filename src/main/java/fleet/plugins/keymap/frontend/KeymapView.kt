/*
 * Draws the Keymap tab from data read again on each render: the search text in local state, the
 * live keymap grouped by trigger, and the known trigger list. Each chord button and each "+"
 * button starts a saga that creates a dialog entity carrying a new JsonKeymapChanger and a
 * DocumentRetainer for the tab's document, so the dialog's edit is written as text into that
 * document.
 */
package fleet.plugins.keymap.frontend

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import fleet.common.document.DocumentRetainer
import fleet.compose.theme.components.Button
import fleet.frontend.keymap.keymap
import fleet.kernel.change
import fleet.kernel.saga
import fleet.plugins.keymap.frontend.dialog.AddBindingDialogEntity
import fleet.plugins.keymap.frontend.dialog.ReplaceBindingDialogEntity
import noria.NoriaContext
import noria.model.performAction
import noria.ui.components.TextInputModel
import noria.ui.components.createTextInputData
import noria.ui.components.defaultTextInputStyle
import noria.ui.components.row
import noria.ui.components.text
import noria.ui.components.textInput

/**
 * The Keymap tab: a search field and Open JSON, then a row per trigger with its actions and chords,
 * bound triggers first. A chord opens the replace dialog; the "+" button opens the add dialog.
 */
internal fun NoriaContext.keymapView(tab: KeymapTabEntity) {
  val search = state { createTextInputData("") }
  // The ClearInput action resets the field by replacing its data with a fresh empty one.
  onAction(KeymapTabActionIds.ClearInput.id) { search.update { createTextInputData("") } }
  row {
    textInput(TextInputModel(search), placeholder = "Search", style = defaultTextInputStyle())
    Button("Open JSON") { actionContext.performAction(KeymapTabActionIds.OpenJson.id) }
  }
  // An empty query matches every trigger, because any string contains the empty string.
  val query = read(search).text
  val document = tab.documentRetainer.document
  // Bindings from all groups of the keymap are pooled by trigger, so a trigger bound in several
  // groups shows all its chords in one row.
  val triggerToKeymapBindings = keymap().values.flatten().groupBy { it.trigger }
  // Each entry is keyed by the Trigger that triggerOf builds from its string id, which is the same
  // key the bindings map is looked up by.
  val entries = knownTriggers().associateBy { TriggerItem(triggerOf(it.trigger)) }
  val unfocusable = Modifier.focusProperties(KeymapViewFocusProperties)
  // A trigger stays when its id or its action names contain the query, ignoring case; for example
  // "clear" keeps keymap-editor/clear-input.
  entries.keys
    .filter { item -> listOf(item.trigger.ident, entries.getValue(item).actions).any { it.contains(query, ignoreCase = true) } }
    .sortedWith(compareBy(KeymapViewBoundFirst(triggerToKeymapBindings), KeymapViewIdentity))
    .forEach { item ->
      row {
        // A trigger with no action names would print as "confirm-dialog: ", so the trailing
        // separator is dropped to give "confirm-dialog".
        text("${item.trigger.ident}: ${entries.getValue(item).actions}".removeSuffix(": "))
        triggerToKeymapBindings[item.trigger].orEmpty().forEach { binding ->
          Button(binding.chord.toString(), unfocusable) {
            pluginScope.saga {
              change {
                new(ReplaceBindingDialogEntity::class) {
                  // Each click builds a new changer for the document read above, so the dialog
                  // writes into the document this tab showed when it was clicked.
                  keymapChanger = JsonKeymapChanger(document)
                  trigger = item.trigger
                  oldChord = binding.chord
                  documentRetainer = DocumentRetainer(document)
                }
              }
            }
          }
        }
        Button("+ ${item.trigger.ident}", unfocusable) {
          pluginScope.saga {
            change {
              new(AddBindingDialogEntity::class) {
                keymapChanger = JsonKeymapChanger(document)
                trigger = item.trigger
                documentRetainer = DocumentRetainer(document)
              }
            }
          }
        }
      }
    }
}
