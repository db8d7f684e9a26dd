/*
 * Kodein type token for EpgResolver; the suppressions let it extend TypeReference despite
 * visibility checks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.work

import fr.selleren.common.resolvers.EpgResolver
import org.kodein.type.TypeReference

class RefreshEpgWorkerDoWorkResultInvokeSuspendInjectDefault1 : TypeReference<EpgResolver>()
