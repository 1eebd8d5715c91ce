/*
 * Puts a save item in the toolbar of each editing screen built on this class and sends its tap to
 * the subclass's save().
 */
package garsatra.de.src.mvrx.core

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import garsatra.de.src.R

/**
 * A BaseFragment for editing screens: its toolbar has the save action, which calls save().
 */
abstract class EditBaseFragment : BaseFragment() {

    abstract fun save()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, the menu callbacks below are never invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.save, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.save) {
            save()
            // Returning true marks the tap as handled; any other item falls through to the
            // superclass.
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
