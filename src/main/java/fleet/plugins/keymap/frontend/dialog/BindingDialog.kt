/*
 * Draws the add and replace shortcut dialogs over one shared body. The body folds each input the
 * dialog receives into a chord held in state, remembers the first character a chord would have
 * typed, looks up which triggers the keymap already binds to that chord, and shows the chord, any
 * warning and the buttons. The add and replace wrappers differ only in title and in what Save
 * does, which runs in a saga on the plug-in scope.
 */
package fleet.plugins.keymap.frontend.dialog

import fleet.compose.foundation.input.InputEvent
import fleet.frontend.actions.allActions
import fleet.frontend.icons.IconKey
import fleet.frontend.layout.DialogEntity
import fleet.kernel.saga
import fleet.plugins.keymap.frontend.ident
import fleet.plugins.keymap.frontend.toChord
import noria.NoriaContext
import noria.model.Action
import noria.model.Trigger
import noria.model.allTriggers
import noria.ui.components.icon
import noria.ui.components.row
import noria.ui.components.text
import noria.ui.events.Chord
import noria.ui.events.Input

/**
 * Save hands the chord to submitAddBinding inside a saga, so the write runs outside the UI
 * callback.
 */
internal fun addBindingDialog(context: NoriaContext, dialog: AddBindingDialogEntity) =
  bindingDialog(context, dialog, "Add a shortcut to ${dialog.trigger.ident}", dialog.trigger) { chord ->
    context.pluginScope.saga { submitAddBinding(dialog, chord) }
  }

/**
 * replaceBinding writes two entries at once: a removal of the old chord from the trigger and a
 * binding of the new one.
 */
internal fun replaceBindingDialog(context: NoriaContext, dialog: ReplaceBindingDialogEntity) =
  bindingDialog(context, dialog, "Replace ${dialog.oldChord} on ${dialog.trigger.ident}", dialog.trigger) { chord ->
    context.pluginScope.saga { dialog.keymapChanger.replaceBinding(dialog.oldChord, chord, dialog.trigger) }
  }

/**
 * Captures a chord from the dialog's input and shows it with what it conflicts with; Save passes it
 * to [actionOnSave] unless the trigger already has it.
 */
private fun bindingDialog(context: NoriaContext, dialog: DialogEntity, title: String, trigger: Trigger, actionOnSave: (Chord) -> Unit) = with(context) {
  // Holds the chord captured so far; each input event changes it through chordWithKeystroke or
  // chordWithMouseClick.
  val chordState = state(initialChord)
  // Holds the character the captured chord would type, if any, for the warning.
  val conflictingCharacterState = state(noConflictingCharacter)
  val keymap = keymapMemo()
  // Input that the keymap does not map is turned into a chord first, so both branches yield the
  // same kind of value.
  onInput { event ->
    val keymapChord = when (event) {
      is InputEvent.UnmappedInput -> event.toChord()
      is InputEvent.KeymapChord -> event
    }
    // Every input of a multi-input chord is applied in order, each one updating the captured
    // chord.
    keymapChord.chord.inputs.forEach { input ->
      chordState.update(when (input) {
        is Input.Keystroke -> chordWithKeystroke(input)
        is Input.MouseClick -> chordWithMouseClick(input)
      })
    }
    // The elvis keeps a character once set: pressing keys that type "a" and then "b" leaves "a".
    keymapChord.codePoint?.let { codePoint -> conflictingCharacterState.update { it ?: Character.toString(codePoint) } }
  }
  val chord = read(chordState)
  // The set of triggers the live keymap binds to the current chord; empty when the chord is
  // unbound.
  val boundTriggers = keymap[chord].orEmpty().map { it.trigger }.toSet()
  // When the dialog's own trigger already has this chord, the input and Save receive false.
  val alreadyBound = trigger in boundTriggers
  // Maps each trigger to every action that has it, so a trigger shared by two actions lists both
  // names in the warning.
  val triggerToActions = allActions().flatMap { action -> action.allTriggers().map { it to action } }.groupBy({ it.first }, { it.second })
  text(title)
  row(consumeChordTextInput("Press a shortcut", !alreadyBound, chord.toString()))
  // The dialog's own trigger is removed from the conflicts; the returned content is drawn by the
  // trailing call.
  consumeChordWarning(alreadyBound, triggerToActions, boundTriggers - trigger, conflictingCharacterState)()
  row(consumeChordButtons(pluginScope, dialog, chord, !alreadyBound, actionOnSave))
}

/**
 * Shows an icon followed by the message text in one row.
 */
internal fun message(context: NoriaContext, iconKey: IconKey, message: String) = context.row {
  icon(iconKey)
  text(message)
}

/**
 * The warning for a chord that other triggers have, or that types a character; null when neither.
 */
internal fun twoPartsWarning(conflictingBoundTriggers: Set<Trigger>, conflictingCharacter: String?, triggerToActions: Map<Trigger, List<Action>>): String? =
  listOfNotNull(
    conflictingBoundTriggers.takeIf { it.isNotEmpty() }?.joinToString(prefix = "This shortcut is also bound to ") { trigger ->
      triggerToActions[trigger]?.joinToString { it.defaultPresentation.name } ?: trigger.ident
    },
    conflictingCharacter?.let { "It will no longer type \"$it\"" },
  ).joinToString(". ").ifEmpty { null }
