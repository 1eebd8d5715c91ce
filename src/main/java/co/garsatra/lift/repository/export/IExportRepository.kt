/*
 * Reads or sets an export's boolean state by id, each returning LiveData, alongside the inherited
 * state snapshot.
 */
package co.garsatra.lift.repository.export

import androidx.lifecycle.LiveData
import co.garsatra.lift.model.export.Export
import co.garsatra.lift.repository.common.IStateRepository

interface IExportRepository: IStateRepository {
    fun getExport(id: String): LiveData<Export>
    fun setExport(id: String, state: Boolean): LiveData<Export>
}
