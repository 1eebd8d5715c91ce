/*
 * Builds a one-item list for the export screen from the current export (possibly null), a pair of
 * strings and an optional Activity. Each click handler captures that triple and logs an analytics
 * event first. The switch toggles export through the service, the button shares a formatted text
 * through a chooser, and the tutorial link is opened by the navigator.
 */
package co.garsatra.brake.mapper.export

import android.app.Activity
import android.content.Intent
import android.view.View

import co.garsatra.brake.R
import co.garsatra.brake.data.export.IExportService
import co.garsatra.brake.model.export.ExportEntity
import co.garsatra.brake.navigation.export.ExportNavigator
import co.garsatra.lift.model.export.Export
import co.garsatra.track.common.mapper.Mapper
import co.garsatra.track.common.ui.recycler.DisplayableItem
import co.garsatra.track.model.displayable.toDisplayableItem
import co.garsatra.track.util.firebase.FirebaseEventProvider
import co.garsatra.track.util.provider.StringProvider

import javax.inject.Inject

class ExportDisplayableItemMapper
@Inject constructor(
    private val exportNavigator: ExportNavigator,
    private val stringProvider: StringProvider,
    private val service: IExportService,
    private var firebaseEventProvider: FirebaseEventProvider
) : Mapper<List<DisplayableItem<Any>>, Triple<Export?, Pair<String, String>, Activity?>> {
    // Always 0 here and used as the view type passed to toDisplayableItem.
    private var type: Int = 0

    override fun map(input: Triple<Export?, Pair<String, String>, Activity?>): List<DisplayableItem<Any>> =
        listOf(
            ExportEntity(
                switchAction = View.OnClickListener {
                    // A null icsUrl is treated as export being off, so the click logs enabling,
                    // and a present URL logs disabling.
                    when (input.first?.icsUrl) {
                        null -> {
                            firebaseEventProvider.log("gro_exp_ena")
                        }
                        else -> {
                            firebaseEventProvider.log("gro_exp_dis")
                        }
                    }
                    // The flag is true exactly when there is no URL. For example, a null icsUrl
                    // gives setExport(pair's first string, true).
                    service.setExport(input.second.first, input.first?.icsUrl == null)
                },
                switchText = R.string.export_switch,
                linkText = R.string.export_link_title,
                link = input.first?.icsUrl,
                button = R.string.export_button,
                buttonAction = View.OnClickListener {
                    firebaseEventProvider.log("gro_exp_sha")
                    // export_email is a format string filled, in order, with the pair's second
                    // string, the URL (which may be null) and the two tutorial URLs.
                    val shareBody = String.format(
                        stringProvider.get(R.string.export_email),
                        input.second.second,
                        input.first?.icsUrl,
                        stringProvider.get(R.string.export_tutorial_url),
                        stringProvider.get(R.string.export_tutorial_url_ios)
                    )
                    val sharingIntent = Intent()
                    sharingIntent.action = Intent.ACTION_SEND
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                    sharingIntent.type = "text/plain"
                    // If the triple holds no Activity, the share click does nothing after logging.
                    input.third?.startActivity(
                        Intent.createChooser(
                            sharingIntent,
                            stringProvider.get(R.string.all_share_with)
                        )
                    )
                },
                informationColor = R.color.accent,
                informationIcon = R.drawable.ic_info_outline_black_24dp,
                informationTitle = R.string.export_info_title,
                informationBody = R.string.export_info_body,
                tutorialText = R.string.export_tutorial_text,
                tutorialAction = View.OnClickListener {
                    firebaseEventProvider.log("gro_exp_tut")
                    exportNavigator.navigateToTutorial(
                        stringProvider.get(R.string.export_tutorial_url)
                    )
                }
            ).toDisplayableItem(type)
        )
}
