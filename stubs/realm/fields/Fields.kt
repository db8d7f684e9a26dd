// Stands in for the property references and mediators Realm's compiler plugin generates for RealmChannel and RealmCategoryUserData (migration).
package fields

import fr.selleren.realmdb.migration.RealmCategoryUserData
import fr.selleren.realmdb.migration.RealmChannel
import realmobject.Mediator

val IdProperty = RealmChannel::id
val NumProperty = RealmChannel::num
val NameProperty = RealmChannel::name
val IconProperty = RealmChannel::icon
val EpgNameProperty = RealmChannel::epg_name
val HasReplayProperty = RealmChannel::has_replay
val ReplayDurationProperty = RealmChannel::replay_duration
val AddDateProperty = RealmChannel::add_date
val CategoriesProperty = RealmChannel::categories
val CategoryIdProperty = RealmCategoryUserData::category_id
val FavoriteDateProperty = RealmCategoryUserData::favorite_date
val IsHiddenProperty = RealmCategoryUserData::is_hidden

/**
 * An empty object in this stub, whereas Realm's own Mediator looks up class companions and creates
 * instances.
 */
object RealmChannelMediator : Mediator
object RealmCategoryUserDataMediator : Mediator
