package fleet.plugins.keymap.frontend

import com.jetbrains.rhizomedb.lookupOne
import fleet.common.document.DocumentEntity
import fleet.common.document.openDocument
import fleet.frontend.editor.openEditor
import fleet.frontend.keymap.KeymapSource
import fleet.kernel.change
import noria.model.ActionContext

/**
 * Runs [body] on the user keymap file's document, the file first written from the template when it
 * is missing. Null when there is no user keymap file.
 */
internal suspend fun <T> withKeymapFileDocument(body: suspend (DocumentEntity) -> T): T? {
  val address = lookupOne(KeymapFile::source, KeymapSource.USER)?.keymapLoader?.fileAddress ?: return null
  val document = openDocument(address)
  if (!address.file.exists()) {
    change { document.text = KeymapTabEntity.userKeymapTemplate.decodeToString() }
  }
  return body(document)
}

internal suspend fun openKeymapJSONFile(actionContext: ActionContext) {
  withKeymapFileDocument { document -> openEditor(actionContext, document) }
}
