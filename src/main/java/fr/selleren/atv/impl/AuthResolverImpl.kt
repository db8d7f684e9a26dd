/*
 * Reports the device's account status as a flow of one value, doing its work on the IO dispatcher.
 */
package fr.selleren.atv.impl

import android.content.Context
import android.provider.Settings
import fr.selleren.common.entities.nextv_cloud.PremiumEntities
import fr.selleren.common.resolvers.AuthResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import service.CloudService

/** The account of this device, as the account [service] reports it for the device's id. */
class AuthResolverImpl(private val context: Context, private val service: CloudService) : AuthResolver {
    /** The device's account status, or why the service could not tell it. */
    fun accountStatusFlow(): Flow<Result<PremiumEntities.UserStatus>> = flow {
        // ANDROID_ID is read on each collection, so every collector triggers a fresh lookup.
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // runCatching turns any failure of userStatus into a failed Result, so the flow itself
        // completes normally.
        emit(runCatching { service.userStatus(deviceId) })
    }.flowOn(Dispatchers.IO)
}
