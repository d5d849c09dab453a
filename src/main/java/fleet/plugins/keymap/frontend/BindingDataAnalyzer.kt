package fleet.plugins.keymap.frontend

import fleet.api.FileAddress
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.schema.common.SchemaAnalysisResult
import fleet.schema.common.SchemaDataAnalyzer
import fleet.schema.common.Severity
import fleet.schema.common.SimpleProblem
import noria.ui.events.Chord

/**
 * Checks that a key string of a keymap file is a chord that the host can read.
 */
object BindingDataAnalyzer : SchemaDataAnalyzer<String, SyntaxNode> {
  override suspend fun analyze(value: String, node: SyntaxNode, fileAddress: FileAddress?): SchemaAnalysisResult =
    when (Chord.parse(value)) {
      null -> SchemaAnalysisResult.singleHighlight(node.startOffset + 1, node.endOffset - 1, NotAChord(value))
      else -> SchemaAnalysisResult.NO_HIGHLIGHTS
    }

  class NotAChord(key: String) : SimpleProblem("Not a shortcut: $key", Severity.Error)
}
