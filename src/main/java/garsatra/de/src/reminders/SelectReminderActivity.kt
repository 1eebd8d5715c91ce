/*
 * Shows the reminders fragment in one container and puts a discard-or-cancel dialog in front of
 * every back press.
 */
package garsatra.de.src.reminders

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import garsatra.de.src.R
import org.jetbrains.anko.alert

/**
 * Hosts the reminders fragment and asks before discarding unsaved reminders
 */
class SelectReminderActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_with_fragment_container)
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState != null) return

        val reminderFragment = RemindersFragment()

        // The fragment gets the launching intent's extras unchanged as its arguments.
        reminderFragment.arguments = intent.extras

        supportFragmentManager.beginTransaction().add(
            R.id.fragment_container, reminderFragment,
            SelectReminderActivity::class.simpleName
        ).commit()
    }

    override fun onBackPressed() {
        // Super is not called, so back never closes the activity by itself; only Discard finishes
        // it, and Cancel leaves it open.
        alert(getString(R.string.dialog_unsaved_reminders)) {
            positiveButton(R.string.text_discard) {
                finish()
            }
            negativeButton(R.string.text_cancel) {
                // nothing
            }
        }.show()
    }
}
