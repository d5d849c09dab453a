/*
 * Keeps database entities in step with the keymap: collectTriggers re-runs on each query result
 * and stores, in one TriggerListEntity, every key-boundable or action-bound trigger with the names
 * of its actions. updateKeymapSchema fills a KeymapSchemaEntity with the schema from
 * buildKeymapSchema, and Trigger.ident gives the trigger keys.
 */
package fleet.plugins.keymap.frontend

import com.jetbrains.rhizomedb.byEntityType
import com.jetbrains.rhizomedb.singletonOrNull
import fleet.frontend.actions.allActions
import fleet.frontend.actions.keyBoundableTriggers
import fleet.kernel.change
import fleet.kernel.rete.collect
import fleet.kernel.rete.query
import fleet.schema.common.Schema
import fleet.schema.common.schema
import noria.model.ActionId
import noria.model.CommonTrigger
import noria.model.Trigger
import noria.model.allTriggers

suspend fun collectTriggers() {
  query {
    allActions() to keyBoundableTriggers()
  }.collect { (allActions, overridableTriggers) ->
    // Maps every trigger ident to the names of the actions bound to it
    val ts = buildMap<String, Set<String>> {
      // Seeding overridable triggers with empty sets keeps them listed even when no action uses
      // them.
      overridableTriggers.forEach { trigger -> compute(trigger.ident) { _, value -> value ?: emptySet() } }
      allActions.forEach { action ->
        action.allTriggers().forEach { trigger ->
          compute(trigger.ident) { _, value -> (value ?: emptySet()) + action.defaultPresentation.name }
        }
      }
    }.asSequence().map { (k, v) -> TriggerListEntity.Entry(k, v.sorted().joinToString()) }.sortedBy { it.trigger }.toList()
    // Each entry joins its sorted action names, so actions "B" and "A" on one trigger give "A, B".
    change {
      // A new entity's empty list is replaced at once by the line below.
      val entity = singletonOrNull(TriggerListEntity::class)
                   ?: new(TriggerListEntity::class) { triggers = emptyList() }
      entity.triggers = ts
    }
  }
}

suspend fun updateKeymapSchema() {
  change {
    (byEntityType(KeymapSchemaEntity::class).firstOrNull()
     ?: new(KeymapSchemaEntity::class) {
       // The fallback only fills the required field until the line below overwrites it.
       schema = KeymapSchemaEntity.fallbackSchema
     }).also { e ->
      KeymapSchemaLogger.logger.trace { "Updating the keymap schema" }
      e.schema = buildKeymapSchema()
    }
  }
}

internal fun buildKeymapSchema(): Schema {
  return schema {
    canBeObject {
      "keymap" {
        canBeArrayOf {
          schema {
            // Each array element is an object with "mac", "win", "linux" and "key" binding strings
            // and an "action" trigger string.
            canBeObject(KeymapEntryKind) {
              setOf("mac", "win", "linux", "key").forEach { scope ->
                scope(true) {
                  canBe(String::class, BindingKind)
                }
              }
              "action" {
                canBe(String::class, TriggerKind)
              }
            }
          }
        }
      }
    }
  }
}

internal val Trigger.ident: String
  get() =
    when (this) {
      is CommonTrigger -> id
      is ActionId -> id
    }
