// Stand-in for the account service (the cloud's device sign-in and purchases), which can't be had:
// no account exists here, so it reports every device as not authorised, with no purchases. It
// grants nothing.
package stubs

import fr.selleren.common.entities.nextv_cloud.PremiumEntities
import service.CloudService

class AccountService : CloudService {
    override suspend fun userStatus(deviceId: String?) =
        PremiumEntities.UserStatus(PremiumEntities.AuthorizationStatus.DeviceNotAuthorized, emptyList())
}
