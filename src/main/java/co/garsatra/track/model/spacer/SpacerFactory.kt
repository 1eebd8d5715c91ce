package co.garsatra.track.model.spacer

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Provides the {@link SpacerEntity} instance.
 */
@Singleton
class SpacerFactory @Inject constructor(private val spacerEntity: SpacerEntity) {

    /**
     * Returns the shared {@link SpacerEntity} instance.
     *
     * @return instance of {@link SpacerEntity}.
     */
    fun create(): SpacerEntity {
        // Always returns the injected singleton, so every caller gets the same object.
        return spacerEntity
    }
}
