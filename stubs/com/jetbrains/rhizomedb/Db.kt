// Stand-in for the host IDE's entity database: one in-memory, single-threaded store whose every
// change bumps a version that the reactive queries re-read.
package com.jetbrains.rhizomedb

import com.jetbrains.rhizomedb.impl.BaseEntity
import com.jetbrains.rhizomedb.impl.EntityFactory
import com.jetbrains.rhizomedb.impl.lookupImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1

interface Entity {
  val eid: Int
}

interface LegacyEntity : Entity
interface RetractableEntity : Entity

@Target(AnnotationTarget.PROPERTY)
annotation class CascadeDeleteBy

/** An attribute's id; an entity keeps one value per attribute. */
class Attribute<T>(private val id: Int) {
  fun toLong(): Long = id.toLong()
}

object Db {
  val entities = LinkedHashMap<Int, Entity>()
  val factories = HashMap<KClass<*>, EntityFactory>()
  val version = MutableStateFlow(0L)
  private val attributes = HashMap<Any, Attribute<*>>()
  private var lastEid = 0

  fun nextEid(): Int = ++lastEid

  /** The attribute that a name or a property stands for, made on first use; ids outlive [reset]. */
  @Suppress("UNCHECKED_CAST")
  fun <T> attribute(key: Any, create: Boolean = true): Attribute<T>? =
    (attributes[key] ?: if (create) Attribute<T>(attributes.size + 1).also { attributes[key] = it } else null) as Attribute<T>?

  fun alias(key: Any, attribute: Attribute<*>) {
    attributes[key] = attribute
  }

  fun reset() {
    entities.clear()
    factories.clear()
  }
}

/** Entities made from an [EntityType]: their values live under the type's attributes. */
open class EntityType(val ident: String) {
  fun <T> requiredRef(name: String): Attribute<T> = Db.attribute("$ident/$name")!!
}

class TypedEntity(eid: Int, val type: EntityType) : BaseEntity(eid, TypedEntity::class, true)

class EntityBuilder(private val entity: BaseEntity) {
  operator fun <T> set(attribute: Attribute<T>, value: T) {
    entity.values[attribute.toLong()] = value
  }
}

class ChangeScope {
  @Suppress("UNCHECKED_CAST")
  fun <E : Entity> new(entityClass: KClass<E>, init: E.() -> Unit): E {
    val factory = requireNotNull(Db.factories[entityClass]) { "no registrar for $entityClass" }
    return add((factory.create(Db.nextEid(), false) as E).apply(init))
  }

  fun new(type: EntityType, init: (EntityBuilder) -> Unit): Entity =
    add(TypedEntity(Db.nextEid(), type).also { init(EntityBuilder(it)) })

  fun <E : Entity> add(entity: E): E = entity.also { Db.entities[it.eid] = it }

  /**
   * Removes only this entity. In this stub, CascadeDeleteBy marks nothing, unlike the entity
   * database, which also deletes the entities whose CascadeDeleteBy reference points at the
   * deleted one.
   */
  fun Entity.delete() {
    Db.entities.remove(eid)
  }
}

@Suppress("UNCHECKED_CAST")
fun <E : Entity> byEntityType(entityClass: KClass<E>): List<E> = Db.entities.values.filter { entityClass.isInstance(it) } as List<E>

fun <E : Entity> singletonOrNull(entityClass: KClass<E>): E? = byEntityType(entityClass).singleOrNull()

fun <T> entities(attribute: Attribute<T>, value: T): List<Entity> =
  Db.entities.values.filter { it is BaseEntity && it.values[attribute.toLong()] == value }

fun <T> entity(attribute: Attribute<T>, value: T): Entity? = entities(attribute, value).firstOrNull()

inline fun <reified E : Entity, V> lookup(property: KProperty1<E, V>, value: V): List<E> = lookupImpl(Db, property, value, E::class)

inline fun <reified E : Entity, V> lookupOne(property: KProperty1<E, V>, value: V): E? = lookup(property, value).firstOrNull()

class DbContext<T>(val impl: T) {
  companion object {
    val threadBound = DbContext(Db)
  }
}
