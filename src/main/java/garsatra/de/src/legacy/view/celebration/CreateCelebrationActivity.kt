/*
 * Shows a CreateCelebrationFragment in a single container, and closes itself when the toolbar home
 * button is pressed.
 */
package garsatra.de.src.legacy.view.celebration

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import garsatra.de.src.R

class CreateCelebrationActivity : AppCompatActivity()  {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_with_fragment_container)
        // On recreation the fragment manager restores the existing fragment, so returning early
        // avoids adding a second one.
        if (savedInstanceState != null) return
        val fragment = CreateCelebrationFragment()
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment, CreateCelebrationActivity::class.simpleName)
            .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Go one page back, if we pressed the home button
                this.finish()
                // Returning true tells the framework the home press was handled.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
