/*
 * Implements IExportService by handing every call unchanged to the library ExportService of the
 * same simple name, which is why the constructor parameter is written with its fully qualified
 * type.
 */
package co.garsatra.brake.data.export

import androidx.lifecycle.LiveData
import co.garsatra.lift.model.export.Export
import co.garsatra.track.data.model.state.StateData
import javax.inject.Inject

class ExportService @Inject constructor(
    private val exportExportService: co.garsatra.lift.service.export.ExportService
) : IExportService {
    override fun getExport(id: String): LiveData<Export> {
        return exportExportService.getExport(id)
    }

    override fun setExport(id: String, state: Boolean) {
        exportExportService.setExport(id, state)
    }

    override fun getState(): StateData {
        return exportExportService.getState()
    }
}
