/*
 * Inflates a layout with this ViewGroup as its parent so its layout params apply, and by default
 * returns the view unattached.
 */
package co.garsatra.track.extension

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.inflate(@LayoutRes layoutId: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)
}
