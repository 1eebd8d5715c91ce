package garsatra.de.src.mvrx.core

import android.os.Bundle
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.BaseMvRxFragment

import garsatra.de.src.R

/**
 * A screen made of a toolbar above an Epoxy list. Subclasses give the list's controller; every
 * state change of a subscribed view model rebuilds the models.
 */
abstract class BaseFragment : BaseMvRxFragment() {

    protected lateinit var recyclerView: EpoxyRecyclerView
    protected lateinit var toolbar: Toolbar

    protected val epoxyController by lazy { epoxyController() }

    abstract fun epoxyController(): MvRxEpoxyController

    /** A theme laid over the activity's one for this screen's views; 0 keeps the activity's. */
    @StyleRes
    open fun customTheme(): Int = 0

    /** The toolbar's navigation icon; null keeps the default up arrow. */
    @DrawableRes
    open fun customNavigationIconRes(): Int? = null

    open fun toolbarVisible(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        epoxyController.onRestoreInstanceState(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = if (customTheme() != 0) ContextThemeWrapper(inflater.context, customTheme()) else inflater.context

        toolbar = Toolbar(context).apply {
            id = R.id.toolbar
            val actionBarSize = TypedValue()
            val height = if (context.theme.resolveAttribute(android.R.attr.actionBarSize, actionBarSize, true)) {
                TypedValue.complexToDimensionPixelSize(actionBarSize.data, resources.displayMetrics)
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            visibility = if (toolbarVisible()) View.VISIBLE else View.GONE
        }
        recyclerView = EpoxyRecyclerView(context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
            setController(epoxyController)
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addView(toolbar)
            addView(recyclerView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!toolbarVisible()) return

        // The toolbar becomes the activity's action bar, so the screens' option menus and the
        // home button (android.R.id.home) go through onOptionsItemSelected. An activity that has
        // its own action bar keeps it; the toolbar's icon then just goes back.
        val activity = activity as? AppCompatActivity
        val screenToolbarInstalled = activity?.window?.decorView?.getTag(R.id.toolbar) != null
        if (activity != null && (activity.supportActionBar == null || screenToolbarInstalled)) {
            activity.setSupportActionBar(toolbar)
            activity.window.decorView.setTag(R.id.toolbar, toolbar)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        } else {
            val upIndicator = TypedValue()
            if (toolbar.context.theme.resolveAttribute(androidx.appcompat.R.attr.homeAsUpIndicator, upIndicator, true)) {
                toolbar.setNavigationIcon(upIndicator.resourceId)
            }
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        }
        customNavigationIconRes()?.let { toolbar.setNavigationIcon(it) }
    }

    override fun invalidate() {
        recyclerView.requestModelBuild()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        epoxyController.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        epoxyController.cancelPendingModelBuild()
        val activity = activity as? AppCompatActivity
        if (activity != null && activity.window.decorView.getTag(R.id.toolbar) === toolbar) {
            activity.setSupportActionBar(null)
            activity.window.decorView.setTag(R.id.toolbar, null)
        }
        super.onDestroyView()
    }
}
