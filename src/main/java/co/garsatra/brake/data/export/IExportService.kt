package co.garsatra.brake.data.export

import androidx.lifecycle.LiveData
import co.garsatra.lift.model.export.Export
import co.garsatra.track.data.model.state.StateData

/**
 * Defaults throw NotImplementedError, so implementers must override each member that callers use.
 */
interface IExportService {
    fun getExport(id: String): LiveData<Export> = TODO("not implemented")

    fun setExport(id: String, state: Boolean): Unit = TODO("not implemented")

    fun getState(): StateData = TODO("not implemented")
}
