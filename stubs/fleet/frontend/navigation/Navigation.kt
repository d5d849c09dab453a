// Stand-in for the host IDE's views: a view type says how to open its view; its jump action opens it.
package fleet.frontend.navigation

import com.jetbrains.rhizomedb.Entity
import fleet.api.FileAddress
import fleet.frontend.icons.IconKey
import fleet.frontend.layout.ToolPosition
import kotlinx.coroutines.CoroutineScope
import noria.NoriaContext
import noria.model.ActionId
import noria.model.DataKey

enum class ContextFileType { File }

data class ContextFile(val address: FileAddress, val type: ContextFileType)

interface Navigation {
  suspend fun CoroutineScope.navigate()
}

class View(val entity: Entity) {
  val data = HashMap<DataKey<*>, Any?>()
  var navigation: Navigation? = null
  var renderer: NoriaContext.() -> Unit = {}

  fun actionContext(f: View.() -> Unit) = f()

  fun <T> put(key: DataKey<T>, value: T) {
    data[key] = value
  }

  fun navigationSupport(f: () -> Navigation) {
    navigation = f()
  }

  fun Renderer(f: NoriaContext.() -> Unit) {
    renderer = f
  }
}

class OpenScope {
  fun View(entity: Entity, f: View.() -> Unit) = fleet.frontend.navigation.View(entity).apply(f)
}

class DefaultLocationScope<L> {
  var jumpAction: ActionId? = null

  fun defineJumpAction(action: () -> ActionId) {
    jumpAction = action()
  }

  fun DefaultLocation(location: () -> L) = location()
}

class ViewType<L> {
  var displayName = ""
  var icon: IconKey? = null
  var defaultPosition = ToolPosition.MainPanel
  var jumpAction: ActionId? = null
  var location: L? = null
  var open: suspend OpenScope.() -> View? = { null }

  fun defaultLocation(f: DefaultLocationScope<L>.() -> L) {
    val scope = DefaultLocationScope<L>()
    location = scope.f()
    jumpAction = scope.jumpAction
  }

  fun Open(f: suspend OpenScope.() -> View?) {
    open = f
  }
}

fun <L> viewType(f: ViewType<L>.() -> Unit) = ViewType<L>().apply(f)
