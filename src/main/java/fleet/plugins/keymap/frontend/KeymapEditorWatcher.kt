/*
 * Keeps a KeymapMarker entity in step with whether each JSON document open in a visible editor tab
 * is a keymap. A reactive query selects those documents and launches one coroutine per document.
 * Each coroutine takes the document's settled syntax trees, builds a symbol tree and creates or
 * deletes the marker to match.
 */
package fleet.plugins.keymap.frontend

import com.jetbrains.rhizomedb.entity
import fleet.common.document.getMediaType
import fleet.frontend.editor.EditorLayoutEntity
import fleet.frontend.editor.ownerTab
import fleet.frontend.layout.isVisible
import fleet.frontend.lang.getSyntaxes
import fleet.frontend.lang.symbolTree
import fleet.frontend.lang.symbols.nodeToAspect
import fleet.kernel.change
import fleet.kernel.rete.asValuesFlow
import fleet.kernel.rete.each
import fleet.kernel.rete.filter
import fleet.kernel.rete.launchOnEach
import fleet.kernel.rete.map
import fleet.kernel.rete.queryNotNull
import fleet.util.async.use
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlin.time.Duration.Companion.milliseconds

internal object KeymapEditorWatcher {
  suspend fun CoroutineScope.watch() {
    val keymapDocuments = each(EditorLayoutEntity::class)
      .filter {
        ownerTab(it)?.isVisible() == true
      }
      .map {
        it.document
      }
      .filter {
        it.getMediaType() == JsonMediaType
      }

    // The 500 ms debounce and collectLatest cancel pending work during rapid edits, so only
    // settled syntax is inspected.
    keymapDocuments.launchOnEach { document ->
      queryNotNull { getSyntaxes(document) }.asValuesFlow()
        .debounce(500.milliseconds)
        .collectLatest { asts ->
          val ast = asts.map { it.dataAsync.use { d -> d.await() } }
          val symbolTree = symbolTree(ast.map { a -> a.root() }, document.nodeToAspect())

          // a keymap document has a single top-level "keymap" property
          val property = symbolTree.children.getOrNull(0)?.children?.singleOrNull()?.name
          // Names keep their JSON quotes. A missing root, or a root with zero or several
          // properties, gives null and means not a keymap.
          val isKeymap = property == "\"keymap\""

          // Checking for an existing marker first stops repeated passes from adding duplicates or
          // deleting an absent marker.
          val marker = entity(KeymapMarker.documentAttr, document)
          if (isKeymap) {
            if (marker == null) {
              change {
                new(KeymapMarker) {
                  it[KeymapMarker.documentAttr] = document
                }
              }
            }
          }
          else {
            if (marker != null) {
              change {
                marker.delete()
              }
            }
          }
        }
    }
  }

}
