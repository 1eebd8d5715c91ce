/*
 * Hosts ExportFragment in a screen with its own toolbar, using an id, a colour and a name taken
 * from the launching intent. The colour tints the toolbar, while id and name are passed on to the
 * fragment as arguments. The fragment can call back through IExportNavigator to open a tutorial
 * page in WebActivity.
 */
package garsatra.de.src.legacy.view.groups

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import co.garsatra.brake.navigation.export.IExportNavigator
import co.garsatra.brake.ui.export.ExportFragment
import com.google.firebase.analytics.FirebaseAnalytics
import garsatra.de.src.R
import garsatra.de.src.legacy.view.BaseActivity
import garsatra.de.src.legacy.view.about.WebActivity

/**
 * These keys are used both to read the intent extras and to write the fragment's arguments, so the
 * fragment receives id and name under the same names the caller used.
 */
private const val ID = "id"
private const val COLOR = "color"
private const val NAME = "name"



class ExportActivity : BaseActivity(), IExportNavigator {

    private val id: String by lazy { intent?.getStringExtra(ID).orEmpty() }
    private val color: String by lazy { intent?.getStringExtra(COLOR).orEmpty() }
    private val name: String by lazy { intent?.getStringExtra(NAME).orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_export)

        // Setup toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar_fragment_export)
        toolbar.title = getString(R.string.all_export)
        // The colour extra has to be a string that Color.parseColor accepts, such as "#3F51B5",
        // because it is parsed exactly as it arrives.
        toolbar.setBackgroundColor(Color.parseColor(color))
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        // Open the Export Fragment
        val fragment = ExportFragment()
        val bundle = Bundle()
        bundle.putString(ID, id)
        bundle.putString(NAME, name)
        fragment.arguments = bundle
        // This runs on every onCreate, so after the activity is recreated the restored fragment is
        // replaced by a new one built from the intent.
        supportFragmentManager.beginTransaction()
                .replace(R.id.frame_fragment_export, fragment, fragment::class.toString())
                .commit()
    }

    override fun onResume() {
        super.onResume()
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, javaClass.simpleName,
                javaClass.simpleName)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The toolbar's up arrow acts as back, returning to whatever screen lies below.
        if (item?.itemId == android.R.id.home) {
            super.onBackPressed()
            return true
        } else return super.onOptionsItemSelected(item)
    }

    override fun navigateToTutorial(url: String) {
        val newIntent = Intent(this, WebActivity::class.java)
        newIntent.putExtra("webUrl", url)
        newIntent.putExtra("fragment", "ExportTutorial")
        startActivity(newIntent)
    }
}
