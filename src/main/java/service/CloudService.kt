package service

import fr.selleren.common.entities.nextv_cloud.PremiumEntities

interface CloudService {
    /** What the account service knows of the device with this id: its authorisation and purchases. */
    suspend fun userStatus(deviceId: String?): PremiumEntities.UserStatus
}
