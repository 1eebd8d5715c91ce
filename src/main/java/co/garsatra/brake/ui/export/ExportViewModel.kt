/*
 * Exposes the export LiveData and the state from IExportService. getExport must be called before
 * export is read, or the lateinit access throws.
 */
package co.garsatra.brake.ui.export

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import co.garsatra.brake.data.export.IExportService
import co.garsatra.lift.model.export.Export
import co.garsatra.track.data.model.state.StateData
import javax.inject.Inject

class ExportViewModel @Inject constructor(
        private val service: IExportService
) : ViewModel() {

    internal lateinit var export : LiveData<Export>

    internal val state : StateData = service.getState()

    /**
     * Each call replaces export, so observers stay on the previous LiveData.
     */
    internal fun getExport(id: String) {
        export = service.getExport(id)
    }
}
