/*
 * Wires the keymap feature into the plug-in host. When the host calls load, the plug-in first
 * declares its entity types. It then adds the view, schema resolver, analyzers, completers, dialog
 * renderers and actions. Last, it parses the bundled default keymap and starts five sagas in its
 * scope, handing that parsed map to the keymap worker. wasMarkedAsKeymap answers a query about any
 * file address, and JsonMediaType names text/json.
 */
package fleet.plugins.keymap.frontend

import com.jetbrains.rhizomedb.DbContext
import com.jetbrains.rhizomedb.entities
import com.jetbrains.rhizomedb.impl.lookupImpl

import fleet.api.FileAddress
import fleet.api.configFile
import fleet.api.workspace.document.MediaType
import fleet.common.document.DocumentFileEntity
import fleet.frontend.FleetFrontendSettingsKeys
import fleet.frontend.keymap.KeymapLoader
import fleet.frontend.keymap.KeymapSource
import fleet.kernel.plugins.Contributions
import fleet.kernel.plugins.Plugin
import fleet.kernel.plugins.PluginScope
import fleet.kernel.saga
import fleet.plugins.keymap.frontend.dialog.AddBindingDialogEntity
import fleet.plugins.keymap.frontend.dialog.AddBindingDialogEntityGeneratedRegistrar
import fleet.plugins.keymap.frontend.dialog.ReplaceBindingDialogEntity
import fleet.plugins.keymap.frontend.dialog.ReplaceBindingDialogEntityGeneratedRegistrar
import fleet.plugins.keymap.frontend.dialog.addBindingRenderer
import fleet.plugins.keymap.frontend.dialog.replaceBindingRenderer

/**
 * Finds every DocumentFileEntity with this address in the database bound to the current thread and
 * drops those without a document; answers true if any remaining document is referenced by at least
 * one entity through KeymapMarker.documentAttr, so no match gives false.
 */
internal fun wasMarkedAsKeymap(fileAddress: FileAddress): Boolean {
  return lookupImpl(DbContext.threadBound.impl, DocumentFileEntity::fileAddress, fileAddress, DocumentFileEntity::class).mapNotNull { it.document }
    .any { entities(KeymapMarker.documentAttr, it).isNotEmpty() }
}

internal val JsonMediaType = MediaType("text", "json")

/**
 * The plug-in: registers its entity types, the Keymap view, the keymap schema with its analyzers
 * and completers, the binding dialogs and its actions, and launches its sagas.
 */
class KeymapPlugin : Plugin {
  override fun Contributions.load(pluginScope: PluginScope) {
    // The registrars include both dialog entities, whose classes key the dialog renderers below.
    entityTypes(
      KeymapSchemaEntityGeneratedRegistrar, KeymapTabEntityGeneratedRegistrar, TriggerListEntityGeneratedRegistrar,
      KeymapFileGeneratedRegistrar, PluginKeymapFileGeneratedRegistrar, KeymapUserChangesGeneratedRegistrar,
      AddBindingDialogEntityGeneratedRegistrar, ReplaceBindingDialogEntityGeneratedRegistrar,
    )
    viewType(keymapTabExt)
    schemaResolver(KeymapSchemaResolver)
    analyzer(TriggerKind, TriggerDataAnalyzerProvider)
    analyzer(BindingKind, BindingDataAnalyzerProvider)
    completer(TriggerKind, TriggerCompleterProvider)
    completer(KeymapEntryKind, KeymapEntryCompleterProvider)
    dialogRenderer(AddBindingDialogEntity::class, addBindingRenderer)
    dialogRenderer(ReplaceBindingDialogEntity::class, replaceBindingRenderer)
    action(KeymapTabActionIds.OpenJson.id, "Open Keymap JSON") { openKeymapJSONFile(it) }
    // the Keymap view handles it while it is open
    action(KeymapTabActionIds.ClearInput.id, "Clear Keymap Search") {}

    // Parsed during load: the list holds only the default keymap id, so the map has one entry,
    // that id to the keymap parsed from /keymaps/<id>.json as BUNDLED; a missing resource makes
    // requireNotNull throw and load fails.
    val bundledKeymapChangesMap = listOf(FleetFrontendSettingsKeys.keymap.defaultValue).associateWith { id ->
      parseKeymap(requireNotNull(KeymapPlugin::class.java.getResource("/keymaps/$id.json")).readText(), KeymapSource.BUNDLED)
    }
    pluginScope.saga { with(KeymapEditorWatcher) { watch() } }
    pluginScope.saga { collectTriggers() }
    pluginScope.saga { updateKeymapSchema() }
    // The user keymap is read from keymap/user.json as resolved by configFile.
    pluginScope.saga { loadUserKeymap(KeymapLoader(configFile("keymap/user.json")), pluginScope) }
    pluginScope.saga { runKeymapWorker(bundledKeymapChangesMap) }
  }
}
