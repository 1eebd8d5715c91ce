package co.garsatra.station.mapper.export

import co.garsatra.lift.model.export.Export
import co.garsatra.station.mapper.Mapper
import co.garsatra.station.model.export.ExportResponse
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ExportMapper @Inject constructor(
) : Mapper<Export, ExportResponse> {

    /**
     * A blank or missing icsUrl becomes a null icsUrl, so callers check only for null to see that
     * there is no link.
     */
    override fun mapToModel(input: ExportResponse): Export {
        return Export(
            groupId = input.groupId,
            icsUrl = input.icsUrl?.takeIf { it.isNotBlank() }
        )
    }

    override fun mapToResponse(input: Export): ExportResponse {
        TODO("not implemented")
    }
}
