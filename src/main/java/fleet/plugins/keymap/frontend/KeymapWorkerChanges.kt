package fleet.plugins.keymap.frontend

import com.jetbrains.rhizomedb.lookup
import com.jetbrains.rhizomedb.lookupOne
import fleet.common.settings.querySettingsKey
import fleet.frontend.FleetFrontendSettingsKeys
import fleet.frontend.keymap.KeymapSource

/** Keymap worker update function. Returns the merged changes and the user changes as a pair. */
internal class KeymapWorkerChanges(private val bundledKeymapChangesMap: Map<String, List<KeymapChange>>) : () -> Pair<List<KeymapChange>, List<KeymapChange>> {
  override fun invoke(): Pair<List<KeymapChange>, List<KeymapChange>> {
    val pluginsNewKeymaps = lookup(PluginKeymapFile::source, KeymapSource.PLUGIN_NEW)
    // Layer lookup order: bundled keymap with this id, then a PLUGIN_NEW keymap with the same id,
    // then the bundled default, then empty.
    val keymapId: String = querySettingsKey(FleetFrontendSettingsKeys.keymap)
    // A missing user keymap file gives no user changes rather than null.
    val userChanges = lookupOne(KeymapFile::source, KeymapSource.USER)?.changes ?: emptyList()
    // if the bundled or new layer is active, use it entirely
    val defaultKeymapLayerChanges = bundledKeymapChangesMap[keymapId]
                                    ?: pluginsNewKeymaps.find { keymap -> keymap.id.ident == keymapId }?.changes
                                    ?: bundledKeymapChangesMap[FleetFrontendSettingsKeys.keymap.defaultValue]
                                    ?: emptyList()
    // Triggers bound by the chosen default layer; plugin diff changes on any of these triggers are
    // dropped below, so the default layer wins.
    val triggersObservedByDefaultKeymapLayer = defaultKeymapLayerChanges.map { it.binding.trigger }.toSet()
    // enable all changes from the applicable plugin keymap extension layers that don't override default shortcuts
    val pluginDiffChanges = lookup(PluginKeymapFile::source, KeymapSource.PLUGIN_DIFF)
      .flatMap { it.changes }
      .filterNot {
        triggersObservedByDefaultKeymapLayer.contains(it.binding.trigger)
      }

    // Default keymap + plugin keymap override
    val mergedChangesList = defaultKeymapLayerChanges + pluginDiffChanges

    // User changes stay separate and are not appended to the merged list.
    return mergedChangesList to userChanges
  }
}
