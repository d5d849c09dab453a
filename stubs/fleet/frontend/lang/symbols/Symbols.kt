// Stand-in for the host IDE's symbol naming: a JSON property is named by its quoted key.
package fleet.frontend.lang.symbols

import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.common.document.DocumentEntity

fun DocumentEntity.nodeToAspect(): (SyntaxNode) -> String? = { node -> if (node.type == "PROPERTY") "\"${node.value}\"" else null }
