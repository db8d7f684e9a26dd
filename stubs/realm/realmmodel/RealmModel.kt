// Stands in for Realm's model-object interfaces that set and get the object reference, so the generated model code compiles.
package realmmodel

import realminternal.ObjectReference
import realminternal.RealmObjectReference

/** Sets and gets the object's reference. */
interface ReferenceHolder {
    fun setReference(reference: RealmObjectReference<*>?)
    fun getReference(): RealmObjectReference<*>?
}

interface RealmObjectInternal {
    fun setObjectReference(reference: ObjectReference?)
    fun getObjectReference(): ObjectReference?
}
