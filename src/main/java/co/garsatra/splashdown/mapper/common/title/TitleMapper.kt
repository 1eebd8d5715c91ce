/*
 * Maps a remote display item to a string by passing its title to the title provider's getResource
 * lookup. It reads no other field of the item.
 */
package co.garsatra.splashdown.mapper.common.title

import co.garsatra.splashdown.model.remote.RemoteDisplayItem
import co.garsatra.splashdown.util.string.TitleProvider
import co.garsatra.track.common.mapper.Mapper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TitleMapper @Inject constructor(
    private val titleProvider: TitleProvider
) : Mapper<String, RemoteDisplayItem> {

    override fun map(input: RemoteDisplayItem): String {
        return titleProvider.getResource(input.title)
    }

}
