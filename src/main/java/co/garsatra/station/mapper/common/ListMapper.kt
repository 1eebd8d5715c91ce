/*
 * Converts a mixed list of response objects into model objects by sending each element, chosen by
 * its exact runtime class, to the injected mapper for categories, events, exports, groups or
 * shortcuts. The result keeps the input's order and length, because each element yields exactly
 * one value or the whole call throws.
 */
package co.garsatra.station.mapper.common

import co.garsatra.station.mapper.Mapper
import co.garsatra.station.mapper.category.CategoryMapper
import co.garsatra.station.mapper.event.EventMapper
import co.garsatra.station.mapper.export.ExportMapper
import co.garsatra.station.mapper.group.GroupMapper
import co.garsatra.station.mapper.shortcut.ShortcutMapper
import co.garsatra.station.model.category.CategoryResponse
import co.garsatra.station.model.event.EventResponse
import co.garsatra.station.model.export.ExportResponse
import co.garsatra.station.model.group.GroupResponse
import co.garsatra.station.model.shortcut.ShortcutResponse
import co.garsatra.track.extension.toClass

import timber.log.Timber

import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance; it keeps no state of its own beyond the injected mappers.
 */
@Singleton
class ListMapper @Inject constructor(
    private val categoryMapper: CategoryMapper,
    private val eventMapper: EventMapper,
    private val exportMapper: ExportMapper,
    private val groupMapper: GroupMapper,
    private val shortcutMapper: ShortcutMapper
) :
    Mapper<List<Any>, List<Any>> {
    override fun mapToModel(input: List<Any>): List<Any> {
        return input.map {
            // The match is on it::class, so a subclass of a response type does not match its
            // branch. It falls to the else branch, which throws ClassNotFoundException and ends
            // the mapping of the whole list.
            when (it::class) {
                CategoryResponse::class -> try {
                    categoryMapper.mapToModel(it as CategoryResponse)
                } catch (e: Exception) {
                    Timber.e("%s in %s".format(e, it))
                    // A failing mapper is logged and the element becomes Unit, so the list keeps
                    // its positions. For example, if the second of three categories fails, the
                    // result is [model, Unit, model].
                    Unit
                }

                EventResponse::class -> try {
                    eventMapper.mapToModel(it as EventResponse)
                } catch (e: Exception) {
                    Timber.e("%s in %s".format(e, it))
                    Unit
                }

                ExportResponse::class -> try {
                    exportMapper.mapToModel(it as ExportResponse)
                } catch (e: Exception) {
                    Timber.e("%s in %s".format(e, it))
                    Unit
                }

                GroupResponse::class -> try {
                    groupMapper.mapToModel(it as GroupResponse)
                } catch (e: Exception) {
                    Timber.e("%s in %s".format(e, it))
                    Unit
                }

                ShortcutResponse::class -> try {
                    shortcutMapper.mapToModel(it as ShortcutResponse)
                } catch (e: Exception) {
                    Timber.e("%s in %s".format(e, it))
                    Unit
                }

                else -> throw ClassNotFoundException(it.toClass())
            }
        }
    }

    override fun mapToResponse(input: List<Any>): List<Any> {
        TODO("not implemented")
    }
}
