// Stand-in for the host IDE's schema completion: what a completer offers at a value of its kind.
package fleet.schema.frontend

data class CompletionItem(val text: String, val detail: String)

interface SchemaCompleter {
  suspend fun complete(): List<CompletionItem>
}
