// The example host: a stand-in for the host IDE that loads the keymap plug-in with a config folder,
// creates other plug-ins' keymaps from <config>/plugin-keymaps/new|diff/*.json, and runs one
// command a line. Between commands it lets the plug-in's sagas settle, on virtual time.
package fleet.host

import androidx.compose.ui.focus.FocusRequester
import com.jetbrains.rhizomedb.ChangeScope
import com.jetbrains.rhizomedb.Db
import com.jetbrains.rhizomedb.byEntityType
import com.jetbrains.rhizomedb.impl.RTSchemaConstructor
import com.jetbrains.rhizomedb.impl.RTdeclareAttribute
import com.jetbrains.rhizomedb.impl.SchemaBuilder
import com.jetbrains.rhizomedb.singletonOrNull
import fleet.api.FileAddress
import fleet.api.FilePath
import fleet.api.configDirectory
import fleet.common.document.openDocument
import fleet.common.settings.Settings
import fleet.common.settings.setSetting
import fleet.compose.foundation.input.InputEvent
import fleet.frontend.FleetFrontendSettingsKeys
import fleet.frontend.actions.allActions
import fleet.frontend.editor.EditorLayoutEntity
import fleet.frontend.editor.openEditor
import fleet.frontend.keymap.KeymapEntity
import fleet.frontend.keymap.KeymapSource
import fleet.frontend.layout.DialogEntity
import fleet.frontend.layout.LayoutEntity
import fleet.frontend.navigation.OpenScope
import fleet.frontend.navigation.View
import fleet.frontend.navigation.ViewType
import fleet.frontend.notifications.NotificationEntity
import fleet.kernel.change
import fleet.kernel.plugins.Contributions
import fleet.kernel.plugins.PluginScope
import fleet.plugins.keymap.frontend.KeymapId
import fleet.plugins.keymap.frontend.KeymapPlugin
import fleet.plugins.keymap.frontend.PluginKeymapFile
import fleet.plugins.keymap.frontend.parseKeymap
import fleet.plugins.keymap.frontend.triggerOf
import fleet.schema.common.analyzeFile
import fleet.schema.common.completeAt
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.StandardTestDispatcher
import noria.Frame
import noria.model.ActionContext
import noria.model.CommonTrigger
import noria.model.Trigger
import noria.model.allTriggers
import noria.ui.components.createTextInputData
import noria.ui.events.Chord
import noria.ui.events.HandlerScope
import noria.ui.events.Input
import noria.ui.events.KeyModifier
import java.io.File

@OptIn(ExperimentalCoroutinesApi::class)
class ExampleHost(private val config: File) {
  private class OpenView(val type: ViewType<*>, val view: View, val frame: Frame)

  /**
   * The host IDE runs its coroutines on real threads. This dispatcher runs nothing until its
   * scheduler is advanced, and delays pass on virtual time.
   */
  private val dispatcher = StandardTestDispatcher()
  private val errors = StringBuilder()
  /**
   * Under SupervisorJob a failing coroutine does not cancel its siblings. The handler records the
   * exception, which run reports and then clears after the command.
   */
  private val scope = CoroutineScope(dispatcher + SupervisorJob() + CoroutineExceptionHandler { _, e -> errors.append("error: $e\n") })
  private val pluginScope = PluginScope(scope)
  private val views = ArrayList<OpenView>()
  private val dialogFrames = HashMap<Int, Frame>()

  init {
    Db.reset()
    Contributions.reset()
    Settings.values.clear()
    configDirectory = config
    val hostAttribute = RTSchemaConstructor(false, false, false, false, false, false, false, false)
    with(SchemaBuilder()) {
      listOf(LayoutEntity::focusCounter, LayoutEntity::parent, LayoutEntity::useCounter, DialogEntity::closeOn, DialogEntity::defaultAction, DialogEntity::focusPolicy)
        .forEach { RTdeclareAttribute(it, "fleet.frontend.layout/${it.name}", hostAttribute) }
    }
    val keymapEntity = ChangeScope().add(KeymapEntity(Db.nextEid()))
    with(KeymapPlugin()) { Contributions.load(pluginScope) }
    Contributions.viewTypes.forEach { type -> type.jumpAction?.let { id -> Contributions.action(id, type.displayName) { openView(type) } } }
    listOf("new" to KeymapSource.PLUGIN_NEW, "diff" to KeymapSource.PLUGIN_DIFF).forEach { (folder, layer) ->
      File(config, "plugin-keymaps/$folder").listFiles { file -> file.extension == "json" }.orEmpty().sorted().forEach { file ->
        scope.launch {
          change {
            new(PluginKeymapFile::class) {
              source = layer
              id = KeymapId(file.nameWithoutExtension)
              changes = parseKeymap(file.readText(), layer)
              correspondingFleetKeymapEntity = keymapEntity
            }
          }
        }
      }
    }
    settle()
  }

  private fun settle() = dispatcher.scheduler.advanceUntilIdle()

  /**
   * getCompleted throws IllegalStateException if f has not finished once the scheduler is idle,
   * for example when f waits on something that no scheduled task completes.
   */
  private fun <T> await(f: suspend () -> T): T = scope.async { f() }.also { settle() }.getCompleted()

  private fun address(name: String) = FileAddress(FilePath(File(name).let { if (it.isAbsolute) it else File(config, name) }.path))

  private fun openDialog() = byEntityType(DialogEntity::class).lastOrNull()

  private fun focusedFrame() = openDialog()?.let { dialogFrames[it.eid] } ?: views.lastOrNull()?.frame

  private fun context() = focusedFrame()?.actionContext ?: ActionContext(emptyMap(), ::dispatch)

  private fun dispatch(trigger: Trigger, actionContext: ActionContext) {
    perform(trigger, actionContext)
  }

  private suspend fun openView(type: ViewType<*>) {
    val view = type.open(OpenScope()) ?: return
    views.removeAll { it.type == type }
    views += OpenView(type, view, Frame(pluginScope, ActionContext(view.data, ::dispatch)))
  }

  private fun perform(trigger: Trigger, actionContext: ActionContext): String {
    val dialog = openDialog()
    // While a dialog is open, ConfirmDialog runs the dialog's default action and then deletes the
    // dialog, before any frame handler or registered action is tried.
    if (dialog != null && trigger == CommonTrigger.ConfirmDialog) {
      scope.launch {
        dialog.defaultAction?.invoke(actionContext)
        change { dialog.delete() }
      }
      return "performed $trigger"
    }
    focusedFrame()?.handlers?.get(trigger)?.let { handler ->
      handler()
      return "performed $trigger"
    }
    // The first action whose triggers include this trigger is used. The reply says "performed"
    // before the action runs, because the launched action runs only at the next settle.
    val action = allActions().find { trigger in it.allTriggers() } ?: return "no action performs $trigger"
    scope.launch { action.perform(actionContext) }
    return "performed $trigger"
  }

  /** Draws every view, the open dialog, the notifications and the editors. */
  fun show(): String = buildString {
    views.forEach { append("view ${it.type.displayName}\n").append(it.frame.render(it.view.renderer)) }
    dialogFrames.keys.retainAll(byEntityType(DialogEntity::class).map { it.eid }.toSet())
    openDialog()?.let { dialog ->
      val frame = dialogFrames.getOrPut(dialog.eid) { Frame(pluginScope, ActionContext(emptyMap(), ::dispatch)) }
      val renderer = Contributions.dialogRenderers.entries.first { it.key.isInstance(dialog) }.value
      append("dialog\n").append(frame.render { renderer(it, dialog, FocusRequester()) })
    }
    byEntityType(NotificationEntity::class).forEach { append("notification: ${it.text} [${it.actionText}]\n") }
    byEntityType(EditorLayoutEntity::class).forEach {
      append("editor ${it.document.address.file.relativeTo(config)}${if (it.tab.visible) " (visible)" else ""}\n")
    }
  }.trimEnd().ifEmpty { "nothing is shown" }

  /** Runs one command and says what it did. */
  fun run(command: String): String {
    Db.version.value++ // files may have changed outside: the queries read them again
    val verb = command.trim().substringBefore(' ')
    val argument = command.trim().substringAfter(' ', "")
    if (verb != "show") show() // draws the frames afresh, so clicks, keys and typing reach what is shown now
    val said = try {
      when (verb) {
        "open" -> await { openEditor(context(), openDocument(address(argument))) }.let { "opened $argument" }
        "problems" -> problems(argument)
        "complete" -> argument.split(' ').let { (name, offset) ->
          await { completeAt(address(name), address(name).file.readText(), offset.toInt()) }.joinToString("\n") { "${it.text}  (${it.detail})" }.ifEmpty { "no completions" }
        }
        "run" -> perform(triggerOf(argument), context())
        "press" -> press(argument)
        "click" -> click(argument)
        "type" -> focusedFrame()?.inputs?.firstOrNull()?.cell?.update { createTextInputData(argument) }?.let { "typed $argument" } ?: "no text field"
        "set" -> argument.split(' ').let { (key, value) ->
          require(key == FleetFrontendSettingsKeys.keymap.name) { "only the keymap setting can be set" }
          scope.launch { change { setSetting(FleetFrontendSettingsKeys.keymap, value) } }
          "set keymap to $value"
        }
        "show" -> ""
        else -> "unknown command: $verb"
      }
    }
    catch (e: Exception) {
      "error: $e"
    }
    settle()
    val shown = if (verb == "show") show() else ""
    return listOf(said, shown, errors.toString().trimEnd()).filter { it.isNotEmpty() }.joinToString("\n").also { errors.clear() }
  }

  private fun problems(name: String): String {
    val highlights = await { address(name).let { analyzeFile(it, it.file.readText()) } } ?: return "$name has no schema"
    return highlights.joinToString("\n") { "${it.startOffset}-${it.endOffset} ${it.problem.severity}: ${it.problem.message}" }.ifEmpty { "no problems" }
  }

  private fun press(text: String): String {
    val chord = Chord.parse(text) ?: return "not a chord: $text"
    val dialogFrame = openDialog()?.let { dialogFrames[it.eid] }
    if (dialogFrame != null) {
      // Each keystroke of the chord goes to the dialog as unmapped input and bypasses the keymap.
      chord.inputs.forEach { dialogFrame.onInput?.invoke(InputEvent.UnmappedInput(it, codePoint(it), null)) }
      return "pressed $chord in the dialog"
    }
    // Every binding of the chord is performed, one reply line each, in the order of the keymap's
    // shortcuts.
    val bound = singletonOrNull(KeymapEntity::class)?.shortcuts.orEmpty().filter { it.chord == chord }
    return bound.joinToString("\n") { perform(it.trigger, context()) }.ifEmpty { "nothing is bound to $chord" }
  }

  /** The character that a key types, when no modifier but shift is held. */
  private fun codePoint(input: Input) =
    (input as? Input.Keystroke)?.takeIf { it.key.codePointCount(0, it.key.length) == 1 && (it.modifiers - KeyModifier.shift).isEmpty() }?.key?.codePointAt(0)

  private fun click(text: String): String {
    val frame = focusedFrame()
    frame?.buttons?.find { it.text == text }?.let { button ->
      if (!button.enabled) return "$text is disabled"
      button.onClick(HandlerScope(frame.actionContext))
      return "clicked $text"
    }
    val notification = byEntityType(NotificationEntity::class).find { it.actionText == text } ?: return "no button $text"
    notification.action(HandlerScope(context()), notification)
    return "clicked $text"
  }
}

fun main(args: Array<String>) {
  val host = ExampleHost(File(args.firstOrNull() ?: "config").absoluteFile)
  println("loaded the keymap plug-in; commands: open FILE, problems FILE, complete FILE OFFSET, run ACTION-ID, press CHORD, click TEXT, type TEXT, set keymap ID, show")
  generateSequence(::readLine).filter { it.isNotBlank() }.forEach { println(host.run(it)) }
}
