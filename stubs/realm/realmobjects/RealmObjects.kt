// Stands in for Realm's internals (under their obfuscated names) so the generated model code compiles.
package realmobjects

import io.realm.kotlin.internal.schema.RealmClassImpl
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import io.realm.kotlin.schema.RealmClassKind
import realminternal.ObjectReference

interface RealmObjectInternal {
    var realmReference: ObjectReference?
        get() = getObjectReference()
        set(value) = setObjectReference(value)
    fun getObjectReference(): ObjectReference? = realmReference
    fun setObjectReference(reference: ObjectReference?) {
        realmReference = reference
    }
}

/** Each model names these members one of three ways; each name answers through the others. */
interface RealmObjectCompanion {
    fun newInstance(): Any
    fun realmSchema(): RealmClassImpl = schema()
    fun schema(): RealmClassImpl = buildSchema()
    fun buildSchema(): RealmClassImpl = realmSchema()
    fun realmClassName(): String = className()
    fun className(): String = tableName
    val tableName: String get() = realmClassName()
    fun realmClass(): KClass<*> = objectClass()
    fun objectClass(): KClass<*> = logger
    val logger: KClass<*> get() = realmClass()
    fun realmPrimaryKey(): KMutableProperty1<*, *> = primaryKeyProperty()
    fun primaryKeyProperty(): KMutableProperty1<*, *> = classInfo
    val classInfo: KMutableProperty1<*, *> get() = realmPrimaryKey()
    fun realmFields(): Map<String, Any> = fields()
    fun fields(): Map<String, Any> = propertyTypes
    val propertyTypes: Map<String, Any> get() = realmFields()
    fun realmClassKind(): RealmClassKind = updatePolicy()
    fun updatePolicy(): RealmClassKind = updatePolicy
    val updatePolicy: RealmClassKind get() = realmClassKind()
}
