// Stands in for the property references and mediator Realm's compiler plugin generates for RealmMovieDetails (tables).
package movieproperties

import fr.selleren.realmdb.tables.RealmMovieDetails
import realmobject.Mediator

val InternalMovieIdProperty = RealmMovieDetails::internal_movie_id
val TmdbIdProperty = RealmMovieDetails::tmdb_id
val NameProperty = RealmMovieDetails::name
val TmdbNameProperty = RealmMovieDetails::tmdb_name
val DownloadDateProperty = RealmMovieDetails::download_date
val BackdropProperty = RealmMovieDetails::backdrop
val CoverProperty = RealmMovieDetails::cover
val LogoProperty = RealmMovieDetails::logo
val RatingProperty = RealmMovieDetails::rating
val ReleaseDateEpochMillisecondsProperty = RealmMovieDetails::release_date_epoch_milliseconds
val DurationInMillisecondsProperty = RealmMovieDetails::duration_in_milliseconds
val LongDescriptionProperty = RealmMovieDetails::long_description
val ShortDescriptionProperty = RealmMovieDetails::short_description
val TrailerProperty = RealmMovieDetails::trailer
val BadMetaDataProperty = RealmMovieDetails::bad_meta_data
val LastMetadataFetchProperty = RealmMovieDetails::last_metadata_fetch

/**
 * An empty object in this stub, whereas Realm's own Mediator looks up the companions of model
 * classes and creates their instances.
 */
object RealmMovieDetailsMediator : Mediator
