/*
 * Shows a small paywall prompt as a dialog with a custom layout. The prompt has two buttons. Each
 * button closes the dialog first and then runs its optional callback. The stored dialog handle
 * lets dismiss() close it from outside.
 */
package garsatra.de.src.add_color

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import garsatra.de.src.R
import org.jetbrains.anko.alert

class SmallPaywallDialog(
        val context: Context,
        val onUpgrade: (() -> Unit)? = null,
        val onMore: (() -> Unit)? = null
) {
    private var dialog: DialogInterface? = null

    fun show() {
        val view: View = LayoutInflater.from(context).inflate(R.layout.event_color_paywall_dialog, null)
        val moreBtn = view.findViewById<Button>(R.id.more_button)
        val upgradeBtn = view.findViewById<Button>(R.id.upgrade_button)
        // A null onMore or onUpgrade still closes the dialog and then does nothing more.
        moreBtn.setOnClickListener {
            dialog?.dismiss()
            onMore?.invoke()
        }
        upgradeBtn.setOnClickListener {
            dialog?.dismiss()
            onUpgrade?.invoke()
        }
        // The dialog is assigned before any click can happen, so the button handlers can dismiss
        // it. Its window background is then cleared so only the inflated layout's shape is
        // visible.
        dialog = context.alert {
            customView = view
        }.show()
        (dialog as AlertDialog).window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
