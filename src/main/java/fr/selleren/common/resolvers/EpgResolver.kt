/*
 * Handles XMLTV guide sources and their programmes in order: createTask makes a task for a saved
 * source, sync runs it, update records it, and getEpg then reads the stored programmes.
 */
package fr.selleren.common.resolvers

import model.EpgSource
import models.Channel
import models.Epg
import tasks.EpgTask

interface EpgResolver {
    suspend fun getSource(id: String): Result<EpgSource>

    /** Adds the source, or replaces the saved one with its id. */
    suspend fun save(source: EpgSource): Result<Unit>

    suspend fun createTask(sourceId: String): Result<EpgTask>

    /** Downloads the task's XMLTV source and keeps its programmes. */
    suspend fun sync(task: EpgTask): Result<Unit>

    /** Records a finished task: its source was last updated at [EpgTask.finishedAt]. */
    suspend fun update(task: EpgTask): Result<Unit>

    /** The programmes of the channel's guide channel, by start time. */
    suspend fun getEpg(channel: Channel): Result<List<Epg>>
}
