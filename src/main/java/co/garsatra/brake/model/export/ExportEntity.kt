/*
 * Groups what one export display item needs: Int values and click actions for a switch, a button
 * and a tutorial, an optional link with its text, and an information block with icon, color, title
 * and body.
 */
package co.garsatra.brake.model.export

import android.view.View

import co.garsatra.track.model.displayable.CommonDisplayableItem

data class ExportEntity(val switchText: Int,
                        val switchAction: View.OnClickListener,
                        val linkText: Int,
                        val link: String?,
                        val button: Int,
                        val buttonAction: View.OnClickListener,
                        val informationIcon: Int,
                        val informationColor: Int,
                        val informationTitle: Int,
                        val informationBody: Int,
                        val tutorialText: Int,
                        val tutorialAction: View.OnClickListener): CommonDisplayableItem()
