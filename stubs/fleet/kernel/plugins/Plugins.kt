// Stand-in for the host IDE's plug-in loading: a plug-in registers its parts with the host and
// launches its sagas in its own scope.
package fleet.kernel.plugins

import androidx.compose.ui.focus.FocusRequester
import com.jetbrains.rhizomedb.impl.SchemaRegistrar
import com.jetbrains.rhizomedb.impl.register
import fleet.api.FileAddress
import fleet.frontend.layout.DialogEntity
import fleet.frontend.navigation.ViewType
import fleet.schema.common.Schema
import fleet.schema.common.SchemaDataAnalyzer
import fleet.schema.frontend.SchemaCompleter
import fleet.schema.protocol.SchemaDataKind
import kotlinx.coroutines.CoroutineScope
import noria.NoriaContext
import noria.model.Action
import noria.model.ActionContext
import noria.model.ActionId
import kotlin.reflect.KClass

class PluginScope(scope: CoroutineScope) : CoroutineScope by scope

interface Plugin {
  fun Contributions.load(pluginScope: PluginScope)
}

/** Everything that the loaded plug-ins registered. */
object Contributions {
  val actions = ArrayList<Action>()
  val viewTypes = ArrayList<ViewType<*>>()
  val schemaResolvers = ArrayList<(FileAddress) -> Schema?>()
  val analyzers = HashMap<SchemaDataKind, () -> SchemaDataAnalyzer<*, *>>()
  val completers = HashMap<SchemaDataKind, () -> SchemaCompleter>()
  val dialogRenderers = LinkedHashMap<KClass<*>, (NoriaContext, DialogEntity, FocusRequester) -> Unit>()

  fun reset() {
    actions.clear()
    viewTypes.clear()
    schemaResolvers.clear()
    analyzers.clear()
    completers.clear()
    dialogRenderers.clear()
  }

  fun entityTypes(vararg registrars: SchemaRegistrar) = registrars.forEach(::register)

  fun action(id: ActionId, name: String, perform: suspend (ActionContext) -> Unit) {
    actions += Action(id, name, perform)
  }

  fun viewType(viewType: ViewType<*>) {
    viewTypes += viewType
  }

  fun schemaResolver(resolver: (FileAddress) -> Schema?) {
    schemaResolvers += resolver
  }

  fun analyzer(kind: SchemaDataKind, provider: () -> SchemaDataAnalyzer<*, *>) {
    analyzers[kind] = provider
  }

  fun completer(kind: SchemaDataKind, provider: () -> SchemaCompleter) {
    completers[kind] = provider
  }

  @Suppress("UNCHECKED_CAST")
  fun <E : DialogEntity> dialogRenderer(type: KClass<E>, renderer: (NoriaContext, E, FocusRequester) -> Unit) {
    dialogRenderers[type] = renderer as (NoriaContext, DialogEntity, FocusRequester) -> Unit
  }
}
