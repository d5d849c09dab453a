package fleet.plugins.keymap.frontend

import com.jetbrains.rhizomedb.EntityType
import fleet.common.document.DocumentEntity

/**
 * Marks a document whose one top-level property is "keymap", so the keymap schema applies to it.
 */
object KeymapMarker : EntityType("fleet.plugins.keymap.frontend.KeymapMarker") {
  val documentAttr = requiredRef<DocumentEntity>("document")
}
