// Stand-in for the host IDE's language support: a JSON document's syntax, and its symbol tree.
package fleet.frontend.lang

import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.com.jetbrains.lang.syntax.parseJson
import fleet.common.document.DocumentEntity
import fleet.common.document.getMediaType
import fleet.util.async.Resource
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

class SyntaxData(private val root: SyntaxNode) {
  fun root() = root
}

/** One parse of a text; two syntaxes of the same text are equal. */
data class Syntax(private val text: String) {
  val dataAsync: Resource<Deferred<SyntaxData>> get() = Resource(CompletableDeferred(SyntaxData(parseJson(text))))
}

fun getSyntaxes(document: DocumentEntity): List<Syntax>? =
  if (document.getMediaType().subtype == "json") listOf(Syntax(document.text)) else null

class Symbol(val name: String?, val children: List<Symbol>)

/** A root symbol with one child per root node; an object's properties are named by [aspect]. */
fun symbolTree(roots: List<SyntaxNode>, aspect: (SyntaxNode) -> String?): Symbol {
  fun symbol(node: SyntaxNode): Symbol = Symbol(aspect(node), node.children.flatMap {
    if (node.type == "PROPERTY") symbol(it).children else listOf(symbol(it))
  })
  return Symbol(null, roots.map(::symbol))
}
