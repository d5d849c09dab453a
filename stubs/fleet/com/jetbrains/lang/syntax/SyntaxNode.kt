// Stand-in for the host IDE's syntax trees: JSON read with Jackson's streaming parser into nodes
// with offsets. An object's children are PROPERTY nodes, each holding its key as value and the
// value node as its one child.
package fleet.com.jetbrains.lang.syntax

import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.core.json.JsonReadFeature

class SyntaxNode(val type: String, val startOffset: Int, val endOffset: Int, val children: List<SyntaxNode> = emptyList(), val value: String? = null)

private val factory = JsonFactory.builder().enable(JsonReadFeature.ALLOW_JAVA_COMMENTS).build()

/** The tree of [text], or an ERROR node at the fault, whose value says what is wrong. */
fun parseJson(text: String): SyntaxNode = factory.createParser(text).use { parser ->
  try {
    parser.nextToken()
    parser.node()
  }
  catch (e: JsonProcessingException) {
    val offset = e.location?.charOffset?.toInt() ?: 0
    SyntaxNode("ERROR", offset, offset, value = e.originalMessage)
  }
}

private fun JsonParser.node(): SyntaxNode {
  val start = currentTokenLocation().charOffset.toInt()
  val children = ArrayList<SyntaxNode>()
  return when (currentToken()) {
    JsonToken.START_OBJECT -> {
      while (nextToken() == JsonToken.FIELD_NAME) {
        val keyStart = currentTokenLocation().charOffset.toInt()
        val key = currentName()
        nextToken()
        val value = node()
        children += SyntaxNode("PROPERTY", keyStart, value.endOffset, listOf(value), key)
      }
      SyntaxNode("OBJECT", start, currentTokenLocation().charOffset.toInt() + 1, children)
    }
    JsonToken.START_ARRAY -> {
      while (nextToken() != JsonToken.END_ARRAY) children += node()
      SyntaxNode("ARRAY", start, currentTokenLocation().charOffset.toInt() + 1, children)
    }
    else -> {
      val type = if (currentToken() == JsonToken.VALUE_STRING) "STRING" else "VALUE"
      val value = text // read first: the location is the value's end only once its text is read
      SyntaxNode(type, start, currentLocation().charOffset.toInt(), value = value)
    }
  }
}
