// Stand-in for the host IDE's UI framework: a context that records what a renderer draws as
// indented lines, with the buttons, text fields and handlers that the host can then use. State
// cells persist between renders of a frame by call order.
package noria

import androidx.compose.foundation.layout.RowScope
import fleet.compose.foundation.input.InputEvent
import fleet.kernel.plugins.PluginScope
import noria.model.ActionContext
import noria.model.Trigger
import noria.ui.components.TextInputModel
import noria.ui.events.HandlerScope

interface StateCell<T> {
  fun update(f: (T) -> T)
  fun ReadScope.read(): T
}

interface ReadScope {
  fun <T> read(cell: StateCell<T>): T = with(cell) { read() }
}

class RecordedButton(val text: String, val enabled: Boolean, val onClick: HandlerScope.() -> Unit)

/** One view or dialog as last drawn. */
class Frame(val pluginScope: PluginScope, val actionContext: ActionContext) {
  private val cells = ArrayList<StateCell<*>>()
  internal var cellIndex = 0
  internal val out = StringBuilder()
  val buttons = ArrayList<RecordedButton>()
  val inputs = ArrayList<TextInputModel>()
  val handlers = HashMap<Trigger, () -> Unit>()
  var onInput: ((InputEvent) -> Unit)? = null

  fun render(f: (NoriaContext) -> Unit): String {
    cellIndex = 0
    out.clear()
    buttons.clear()
    inputs.clear()
    handlers.clear()
    onInput = null
    f(NoriaContext(this, "  "))
    return out.toString()
  }

  @Suppress("UNCHECKED_CAST")
  internal fun <T> cell(init: () -> T): StateCell<T> =
    (cells.getOrNull(cellIndex) ?: object : StateCell<T> {
      var value = init()
      override fun update(f: (T) -> T) {
        value = f(value)
      }

      override fun ReadScope.read(): T = value
    }.also { cells += it }).also { cellIndex++ } as StateCell<T>
}

class NoriaContext(val frame: Frame, private val indent: String) : ReadScope, RowScope {
  val pluginScope: PluginScope get() = frame.pluginScope

  fun <T> state(init: () -> T): StateCell<T> = frame.cell(init)

  fun line(text: String) {
    frame.out.append(indent).append(text).append('\n')
  }

  fun nested() = NoriaContext(frame, "$indent  ")

  fun onAction(trigger: Trigger, handler: () -> Unit) {
    frame.handlers[trigger] = handler
  }

  fun onInput(handler: (InputEvent) -> Unit) {
    frame.onInput = handler
  }
}
