/*
 * Pure delegation to the export repository with no analytics: each method returns exactly what the
 * repository returns.
 */
package co.garsatra.lift.service.export

import androidx.lifecycle.LiveData
import co.garsatra.lift.model.export.Export
import co.garsatra.lift.repository.export.IExportRepository
import co.garsatra.track.data.model.state.StateData
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ExportService @Inject constructor(
    private val exportRepository: IExportRepository
) {

    fun getExport(id: String) : LiveData<Export>
        = exportRepository.getExport(id)

    /**
     * The id and flag are forwarded unchanged; the returned LiveData comes straight from the
     * repository.
     */
    fun setExport(id: String, state: Boolean) : LiveData<Export>
        = exportRepository.setExport(id, state)

    fun getState() : StateData = exportRepository.getState()
}
