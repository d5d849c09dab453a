// Stand-in for the host IDE's JSON schema engine: a schema DSL; a file's schema comes from the
// registered resolvers; its JSON is walked against it, calling the analyzer registered for each
// value's kind, or the completer for the kind at an offset.
package fleet.schema.common

import fleet.api.FileAddress
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.com.jetbrains.lang.syntax.parseJson
import fleet.kernel.plugins.Contributions
import fleet.schema.frontend.CompletionItem
import fleet.schema.protocol.SchemaDataKind
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlin.reflect.KClass

sealed class SchemaType(val kind: SchemaDataKind?)
class ObjectType(kind: SchemaDataKind?, val properties: Map<String, Schema>) : SchemaType(kind)
class ArrayType(val items: Schema) : SchemaType(null)
class ValueType(val type: KClass<*>, kind: SchemaDataKind?) : SchemaType(kind)

class Schema(val types: List<SchemaType>) {
  /** The type that [node] takes here, if any. */
  fun typeOf(node: SyntaxNode): SchemaType? = types.firstOrNull {
    when (it) {
      is ObjectType -> node.type == "OBJECT"
      is ArrayType -> node.type == "ARRAY"
      is ValueType -> (node.type == "STRING") == (it.type == String::class)
    }
  }
}

class SchemaScope {
  val types = ArrayList<SchemaType>()

  fun canBeObject(kind: SchemaDataKind? = null, properties: PropertiesScope.() -> Unit) {
    types += ObjectType(kind, PropertiesScope().apply(properties).properties)
  }

  fun canBeArrayOf(items: () -> Schema) {
    types += ArrayType(items())
  }

  fun canBe(type: KClass<*>, kind: SchemaDataKind? = null) {
    types += ValueType(type, kind)
  }
}

class PropertiesScope {
  val properties = LinkedHashMap<String, Schema>()

  operator fun String.invoke(optional: Boolean = false, f: SchemaScope.() -> Unit) {
    properties[this] = schema(f)
  }
}

fun schema(f: SchemaScope.() -> Unit) = Schema(SchemaScope().apply(f).types)

enum class Severity { Error, Warning }

open class SimpleProblem(val message: String, val severity: Severity)

class Highlight(val startOffset: Int, val endOffset: Int, val problem: SimpleProblem)

class SchemaAnalysisResult(val highlights: List<Highlight>) {
  companion object {
    val NO_HIGHLIGHTS = SchemaAnalysisResult(emptyList())
    fun singleHighlight(startOffset: Int, endOffset: Int, problem: SimpleProblem) = SchemaAnalysisResult(listOf(Highlight(startOffset, endOffset, problem)))
  }
}

interface SchemaDataAnalyzer<T, N> {
  suspend fun analyze(value: T, node: N, fileAddress: FileAddress?): SchemaAnalysisResult
}

/** An analyzer whose result also rests on data that [updatesFlow] keeps current. */
interface DependantSchemaDataAnalyzer<T, N, D> : SchemaDataAnalyzer<T, N> {
  suspend fun getActualResult(value: T, node: N, known: D, fileAddress: FileAddress?): SchemaAnalysisResult
  suspend fun updatesFlow(value: T, node: N, fileAddress: FileAddress?): Flow<D>

  override suspend fun analyze(value: T, node: N, fileAddress: FileAddress?) =
    getActualResult(value, node, updatesFlow(value, node, fileAddress).first(), fileAddress)
}

fun resolveSchema(fileAddress: FileAddress): Schema? = Contributions.schemaResolvers.firstNotNullOfOrNull { it(fileAddress) }

/** The problems that the analyzers find in [text], or null when the file has no schema. */
@Suppress("UNCHECKED_CAST")
suspend fun analyzeFile(fileAddress: FileAddress, text: String): List<Highlight>? {
  val schema = resolveSchema(fileAddress) ?: return null
  val root = parseJson(text)
  if (root.type == "ERROR") return listOf(Highlight(root.startOffset, root.endOffset, SimpleProblem("Invalid JSON: ${root.value}", Severity.Error)))
  val found = ArrayList<Pair<SchemaDataKind, SyntaxNode>>()
  fun walk(node: SyntaxNode, schema: Schema) {
    val type = schema.typeOf(node) ?: return
    type.kind?.let { found += it to node }
    when (type) {
      is ObjectType -> node.children.forEach { property -> type.properties[property.value]?.let { walk(property.children.single(), it) } }
      is ArrayType -> node.children.forEach { walk(it, type.items) }
      is ValueType -> Unit
    }
  }
  walk(root, schema)
  return found.flatMap { (kind, node) ->
    val analyzer = Contributions.analyzers[kind]?.invoke() as SchemaDataAnalyzer<Any?, SyntaxNode>? ?: return@flatMap emptyList()
    analyzer.analyze(node.value, node, fileAddress).highlights
  }
}

/** What the completer of the kind at [offset] offers: a value's kind, or an array's item kind between its items. */
suspend fun completeAt(fileAddress: FileAddress, text: String, offset: Int): List<CompletionItem> {
  fun kindAt(node: SyntaxNode, schema: Schema): SchemaDataKind? {
    if (offset <= node.startOffset || offset >= node.endOffset) return null
    return when (val type = schema.typeOf(node)) {
      is ObjectType -> node.children.firstNotNullOfOrNull { property -> type.properties[property.value]?.let { kindAt(property.children.single(), it) } }
      is ArrayType -> node.children.firstNotNullOfOrNull { kindAt(it, type.items) }
                      ?: type.items.types.firstOrNull()?.kind.takeIf { node.children.none { offset in it.startOffset..it.endOffset } }
      else -> type?.kind
    }
  }
  val kind = kindAt(parseJson(text), resolveSchema(fileAddress) ?: return emptyList()) ?: return emptyList()
  return Contributions.completers[kind]?.invoke()?.complete().orEmpty()
}
