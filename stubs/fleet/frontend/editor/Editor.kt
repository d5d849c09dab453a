// Stand-in for the host IDE's editors: one editor tab per document, the last one opened visible.
package fleet.frontend.editor

import com.jetbrains.rhizomedb.Db
import com.jetbrains.rhizomedb.byEntityType
import com.jetbrains.rhizomedb.impl.BaseEntity
import fleet.common.document.DocumentEntity
import fleet.frontend.layout.TabEntity
import fleet.kernel.change
import noria.model.ActionContext

class EditorLayoutEntity(eid: Int, val document: DocumentEntity, val tab: TabEntity) : BaseEntity(eid, EditorLayoutEntity::class, true)

fun ownerTab(editor: EditorLayoutEntity): TabEntity? = editor.tab

suspend fun openEditor(actionContext: ActionContext, document: DocumentEntity): EditorLayoutEntity = change {
  val editors = byEntityType(EditorLayoutEntity::class)
  editors.forEach { it.tab.visible = false }
  (editors.find { it.document == document } ?: add(EditorLayoutEntity(Db.nextEid(), document, add(TabEntity(Db.nextEid())))))
    .also { it.tab.visible = true }
}
