// Stand-in for the host IDE's documents: a document is a file; setting its text writes the file.
package fleet.common.document

import com.jetbrains.rhizomedb.ChangeScope
import com.jetbrains.rhizomedb.Db
import com.jetbrains.rhizomedb.byEntityType
import com.jetbrains.rhizomedb.impl.BaseEntity
import fleet.api.FileAddress
import fleet.api.workspace.document.MediaType
import fleet.kernel.change

class DocumentEntity(eid: Int, val address: FileAddress) : BaseEntity(eid, DocumentEntity::class, true) {
  /**
   * Each get reads the file and each set writes it at once, creating missing parent folders. A
   * host IDE document keeps its text in memory while it is edited.
   */
  var text: String
    get() = address.file.takeIf { it.exists() }?.readText() ?: ""
    set(value) {
      address.file.parentFile?.mkdirs()
      address.file.writeText(value)
    }
}

class DocumentFileEntity(eid: Int, val fileAddress: FileAddress, val document: DocumentEntity?) : BaseEntity(eid, DocumentFileEntity::class, true)

class DocumentRetainerEntity(eid: Int, val document: DocumentEntity) : BaseEntity(eid, DocumentRetainerEntity::class, true)

fun ChangeScope.DocumentRetainer(document: DocumentEntity) = add(DocumentRetainerEntity(Db.nextEid(), document))

val DocumentEntity.locationFileAddress: FileAddress? get() = address

fun DocumentEntity.getMediaType() = MediaType("text", if (address.path.toString().endsWith(".json")) "json" else "plain")

/** The document of the file at [address], made on first use. */
suspend fun openDocument(address: FileAddress): DocumentEntity =
  byEntityType(DocumentFileEntity::class).firstOrNull { it.fileAddress == address }?.document ?: change {
    add(DocumentEntity(Db.nextEid(), address)).also { add(DocumentFileEntity(Db.nextEid(), address, it)) }
  }
