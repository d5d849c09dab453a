// Stand-in for the host IDE's entity database internals: generated registrars declare attributes
// here, and the store makes entities with the factory that a registrar returns.
package com.jetbrains.rhizomedb.impl

import com.jetbrains.rhizomedb.Attribute
import com.jetbrains.rhizomedb.Db
import com.jetbrains.rhizomedb.Entity
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1

abstract class BaseEntity(override val eid: Int, private val entityClass: KClass<*>, initialized: Boolean) : Entity {
  val values = HashMap<Long, Any?>()

  override fun toString() = "${entityClass.simpleName}#$eid"
}

fun RTget(entity: Entity, attribute: Long): Any? = (entity as BaseEntity).values[attribute]
fun RTget(entity: Entity, attribute: Attribute<*>): Any? = RTget(entity, attribute.toLong())

fun RTset(entity: Entity, attribute: Long, value: Any?) {
  (entity as BaseEntity).values[attribute] = value
}

fun RTset(entity: Entity, attribute: Attribute<*>, value: Any?) = RTset(entity, attribute.toLong(), value)

interface EntityFactory {
  fun create(eid: Int, initialized: Boolean): Entity
}

interface SchemaRegistrar {
  fun SchemaBuilder.registerSchema(): EntityFactory
}

/** Collects the supertypes that a registrar names; the last one is the entity's own type. */
class SchemaBuilder {
  val types = ArrayList<KClass<*>>()
}

data class RTSchemaConstructor(
  val isCardMany: Boolean, val isIndexed: Boolean, val isUnique: Boolean, val isMandatory: Boolean,
  val isComponent: Boolean, val isInstantlyRetractable: Boolean, val isSupplement: Boolean, val isMark: Boolean,
)

fun SchemaBuilder.RTsuperclass(type: KClass<*>) {
  types += type
}

fun <T> SchemaBuilder.RTfindAttribute(property: KProperty1<*, T>): Attribute<T>? = Db.attribute(property, create = false)

fun SchemaBuilder.RTaddPropertyToAttribute(attribute: Attribute<*>, property: KProperty1<*, *>) = Db.alias(property, attribute)

/**
 * The schema flags go unused in this stub, so no attribute here is unique, indexed or mandatory.
 * The entity database applies these flags to the attribute it declares.
 */
fun SchemaBuilder.RTdeclareAttribute(property: KProperty1<*, *>, name: String, schema: RTSchemaConstructor) =
  Db.alias(property, Db.attribute<Any?>(name)!!)

fun register(registrar: SchemaRegistrar) {
  val builder = SchemaBuilder()
  val factory = with(registrar) { builder.registerSchema() }
  Db.factories[builder.types.last()] = factory
}

fun <E : Entity, V> lookupImpl(db: Db, property: KProperty1<E, V>, value: V, entityClass: KClass<E>): List<E> =
  com.jetbrains.rhizomedb.byEntityType(entityClass).filter { property.get(it) == value }
