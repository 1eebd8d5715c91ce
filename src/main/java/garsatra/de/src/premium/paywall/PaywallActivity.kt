/*
 * Hosts PaywallFragment in a fragment container and passes the launching intent's extras on as the
 * fragment's arguments; the Up button closes the screen.
 */
package garsatra.de.src.premium.paywall

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import garsatra.de.src.R

class PaywallActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_with_fragment_container)
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState != null) return
        val fragment = PaywallFragment()
        fragment.arguments = intent.extras
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment, "MyActivity")
            .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }
}
