/*
 * Defines the Keymap view type, which opens in the main panel by default. Opening it calls
 * withKeymapFileDocument, which, inside a change, creates a KeymapTabEntity holding a
 * DocumentRetainer for the document it gets; when no entity comes back, no View is built. The View
 * puts the tab's file into the action context and draws the tab through keymapView.
 */
package fleet.plugins.keymap.frontend

import fleet.common.document.DocumentRetainer
import fleet.common.document.locationFileAddress
import fleet.frontend.actions.FleetDataKeys
import fleet.frontend.icons.IconKeys
import fleet.frontend.layout.ToolPosition
import fleet.frontend.navigation.ContextFile
import fleet.frontend.navigation.ContextFileType
import fleet.frontend.navigation.Navigation
import fleet.frontend.navigation.viewType
import fleet.kernel.change
import fleet.navigation.frontend.api.KeymapViewLocation
import kotlinx.coroutines.CoroutineScope

internal val keymapTabExt =
  viewType<KeymapViewLocation> {
    displayName = "Keymap"
    icon = IconKeys.keyboard
    defaultPosition = ToolPosition.MainPanel
    defaultLocation {
      defineJumpAction(KeymapTabExtJumpAction)
      DefaultLocation(KeymapTabExtLocation)
    }
    Open {
      val entity = withKeymapFileDocument { document ->
        change {
          new(KeymapTabEntity::class) {
            this.documentRetainer = DocumentRetainer(document)
          }
        }
      }
      entity?.let { tab ->
        View(tab) {
          actionContext {
            // The list holds at most one ContextFile: it is empty when the retained document has
            // no file address.
            put(FleetDataKeys.files, listOfNotNull(tab.documentRetainer.document.locationFileAddress?.let { ContextFile(it, ContextFileType.File) }))
          }
          navigationSupport {
            object : Navigation {
              override suspend fun CoroutineScope.navigate() {
              }
            }
          }
          Renderer {
            keymapView(tab)
          }
        }
      }
    }
  }
