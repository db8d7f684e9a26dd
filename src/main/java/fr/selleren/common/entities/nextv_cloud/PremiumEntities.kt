/*
 * Serializable models of a user's premium status: an authorization state plus a list of dated
 * purchases.
 */
package fr.selleren.common.entities.nextv_cloud

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

object PremiumEntities {

    /**
     * The explicit serial name ties the encoded type name to the full class path, not the Kotlin
     * declaration.
     */
    @Serializable
    @SerialName("fr.selleren.common.entities.nextv_cloud.PremiumEntities.AuthorizationStatus")
    enum class AuthorizationStatus {
        DeviceAuthorized,
        DeviceNotAuthorized,
        NotAuthorized
    }

    /**
     * The purchase date is encoded as ISO-8601 text through InstantIso8601Serializer.
     */
    @Serializable
    @SerialName("fr.selleren.common.entities.nextv_cloud.PremiumEntities.Purchase")
    data class Purchase(
        private val id: String,
        @Serializable(with = InstantIso8601Serializer::class) private val date: Instant
    )

    @Serializable
    @SerialName("fr.selleren.common.entities.nextv_cloud.PremiumEntities.UserStatus")
    data class UserStatus(val authorization: AuthorizationStatus, private val purchases: List<Purchase>)
}
