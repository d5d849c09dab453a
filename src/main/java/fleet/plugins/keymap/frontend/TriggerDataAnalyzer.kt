/*
 * Flags trigger names in a keymap schema that are missing from the names stored on a
 * TriggerListEntity. updatesFlow yields those names as a flow, and getActualResult checks one
 * value against such a set.
 */
package fleet.plugins.keymap.frontend

import com.jetbrains.rhizomedb.byEntityType
import fleet.api.FileAddress
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.kernel.queryAsFlow
import fleet.schema.common.DependantSchemaDataAnalyzer
import fleet.schema.common.SchemaAnalysisResult
import fleet.schema.common.Severity
import fleet.schema.common.SimpleProblem
import kotlinx.coroutines.flow.Flow

object TriggerDataAnalyzer : DependantSchemaDataAnalyzer<String, SyntaxNode, Set<String>> {
    /**
     * The error span is the node's offsets shrunk by one at each end, so a node at 10..17
     * highlights 11..16.
     */
    override suspend fun getActualResult(value: String, node: SyntaxNode, known: Set<String>, fileAddress: FileAddress?): SchemaAnalysisResult =
        when {
            // a leading "-" marks a negated trigger; the bare name is what must be known
            known.contains(value.removePrefix("-")) -> SchemaAnalysisResult.NO_HIGHLIGHTS
            else -> SchemaAnalysisResult.singleHighlight(
                node.startOffset + 1,
                node.endOffset - 1,
                UnknownTrigger(value)
            )
        }

    override suspend fun updatesFlow(value: String, node: SyntaxNode, fileAddress: FileAddress?): Flow<Set<String>> =
        queryAsFlow {
            // Only the first TriggerListEntity is read. With none, the set is empty and every
            // value is flagged.
            byEntityType(TriggerListEntity::class).firstOrNull()?.triggers.orEmpty().map { it.trigger }.toSet()
        }

    class UnknownTrigger(trigger: String) : SimpleProblem("Unknown trigger: $trigger", Severity.Error)
}
