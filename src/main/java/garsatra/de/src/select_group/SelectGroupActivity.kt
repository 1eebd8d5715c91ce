/*
 * Shows SelectGroupFragment in one container and asks the user to confirm before leaving on back
 * press.
 */
package garsatra.de.src.select_group

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import garsatra.de.src.R
import org.jetbrains.anko.alert

class SelectGroupActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_with_fragment_container)
        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would create a duplicate.
        if (savedInstanceState != null) return

        supportFragmentManager
            .beginTransaction()
            .add(R.id.fragment_container, SelectGroupFragment(), "MyActivity")
            .commit()
    }

    override fun onBackPressed() {
        // Back does not finish at once: only the discard button finishes, and cancel just closes
        // the dialog.
        alert(getString(R.string.dialog_discard_event_edit_text)) {
            positiveButton(R.string.text_discard) { finish() }
            negativeButton(R.string.text_cancel) { }
        }.show()
    }
}
