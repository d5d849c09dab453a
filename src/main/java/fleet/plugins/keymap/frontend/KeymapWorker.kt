package fleet.plugins.keymap.frontend

import fleet.frontend.keymap.KeymapBinding
import fleet.frontend.keymap.KeymapLoader
import fleet.frontend.keymap.KeymapSource
import fleet.frontend.notifications.notify
import fleet.kernel.change
import fleet.kernel.plugins.PluginScope
import fleet.kernel.rete.collect
import fleet.kernel.rete.query
import fleet.plugins.keymap.frontend.notification.KeymapNotificationAction
import fleet.util.logging.KLoggers

private val logger = KLoggers.logger(KeymapWorkerChanges::class)

/**
 * Applies changes in order: each one adds its binding, or removes that chord from that trigger.
 */
internal fun applyChanges(changes: List<KeymapChange>): List<KeymapBinding> =
  changes.fold(emptyList()) { bindings, change ->
    val others = bindings.filterNot { it.chord == change.binding.chord && it.trigger == change.binding.trigger }
    if (change.isRemoval) others else others + change.binding
  }

/**
 * Keeps the host's keymap in step with the layers: merged bundled and plug-in changes, then the
 * user's.
 */
internal suspend fun runKeymapWorker(bundledKeymapChangesMap: Map<String, List<KeymapChange>>) {
  query(KeymapWorkerChanges(bundledKeymapChangesMap)).collect { (mergedChanges, userChanges) ->
    val changes = mergedChanges + userChanges
    val bindings = applyChanges(changes)
    logger.trace {
      "bindings by layer: ${bindings.groupingBy { it.source }.eachCount().entries.joinToString(transform = BindingsByLayersFormatter)}; " +
      "changes by layer: ${changes.groupingBy { it.binding.source }.eachCount().entries.joinToString(transform = ChangesByLayersFormatter)}"
    }
    change(KeymapEntityUpdater(KeymapEntitySingleton()!!, bindings, userChanges))
  }
}

/**
 * Creates the user keymap file and keeps its changes in step with its text. A text that does not
 * parse leaves the last good changes and shows a notification that opens the file.
 */
internal suspend fun loadUserKeymap(loader: KeymapLoader, pluginScope: PluginScope) {
  val file = change { new(KeymapFile::class, UserKeymapFileInitializer(loader)) }
  query { loader.load() }.collect { text ->
    runCatching { text?.let { parseKeymap(it, KeymapSource.USER) }.orEmpty() }
      .onSuccess { changes -> change { file.changes = changes } }
      .onFailure { e ->
        change { notify("The user keymap does not parse: ${e.message?.lineSequence()?.first()}", "Open keymap", KeymapNotificationAction(pluginScope)) }
      }
  }
}
