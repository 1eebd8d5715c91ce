/*
 * Shows one export as a list. The fragment reads an id and name from its arguments and asks an
 * activity-scoped ExportViewModel to load that export. On each LiveData change, it maps the
 * export, together with the id, name and activity, into displayable items for the injected
 * adapter. The view model's state is bound into the layout and is also turned into snackbars.
 * Every init step depends on the injected members, which DaggerFragment fills in before the view
 * is created.
 */
package co.garsatra.brake.ui.export

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.garsatra.brake.R
import co.garsatra.brake.databinding.FragmentExportBinding
import co.garsatra.brake.mapper.export.ExportDisplayableItemMapper
import co.garsatra.brake.navigation.export.ExportNavigator
import co.garsatra.brake.util.snackbar.landing.SnackbarProvider
import co.garsatra.lift.model.export.Export
import co.garsatra.track.common.ui.recycler.RecyclerViewAdapter
import co.garsatra.track.data.model.state.State
import co.garsatra.track.data.model.state.StateData
import co.garsatra.track.extension.observe
import co.garsatra.track.util.firebase.FirebaseEventProvider
import co.garsatra.track.util.firebase.FirebaseScreenTrackProvider
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class ExportFragment : DaggerFragment() {

    @Inject lateinit var displayableItemMapper: ExportDisplayableItemMapper

    @Inject lateinit var firebaseEventProvider: FirebaseEventProvider

    @Inject lateinit var firebaseScreenTrackProvider: FirebaseScreenTrackProvider

    @Inject lateinit var navigator: ExportNavigator

    @Inject lateinit var recyclerAdapter: RecyclerViewAdapter

    @Inject lateinit var snackbarProvider: SnackbarProvider

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * An absent arguments bundle or key gives an empty id, which is still passed to getExport and
     * to the snackbar provider.
     */
    private val exportId : String by lazy { arguments?.getString("id") ?: "" }

    private val exportName : String by lazy { arguments?.getString("name") ?: "" }

    private lateinit var binding : FragmentExportBinding

    private lateinit var recycler : RecyclerView

    private lateinit var viewModel : ExportViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding must exist first, because every init step and observer below reads or writes
        // it.
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_export,
                container,
                false
        )
        // With a lifecycle owner set, LiveData expressions in the layout, such as the bound state,
        // refresh themselves.
        initLifecycleOwner(this)
        initNavigator(activity)
        initRecycler()
        initSnackbarProvider()
        activity?.also {
            // Scoped to the activity, so fragments of the same activity share one view model, and
            // it survives configuration changes.
            viewModel = ViewModelProviders.of(it, viewModelFactory).get(ExportViewModel::class.java)
            bindState(viewModel.state)
            // Must run before export is observed, since export is a lateinit property assigned
            // only here; each new view replaces it with a fresh LiveData.
            viewModel.getExport(exportId)
            observe(viewLifecycleOwner, viewModel.export, ::updateExport)
            observe(viewLifecycleOwner, viewModel.state) { updateState(it) }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to the screen is tracked again.
        firebaseScreenTrackProvider.track(activity, this)
    }

    private fun initLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        binding.lifecycleOwner = lifecycleOwner
    }

    private fun bindState(state: StateData) {
        binding.state = state
    }

    private fun updateExport(export: Export?) {
        // A null export is passed on as it is, so the mapper still gets the id and name when
        // nothing has loaded.
        val displayableItems = displayableItemMapper.map(Triple(export, Pair(exportId, exportName), activity))
        recyclerAdapter.update(displayableItems)
    }

    private fun updateState(state: State) {
        // When create returns null, no snackbar is shown.
        snackbarProvider.create(state)?.show()
    }

    private fun initNavigator(activity: Activity?) {
        // Without an attached activity, the navigator is left uninitialised.
        activity?.also {
            navigator.init(it)
        }
    }

    private fun initRecycler() {
        recycler = binding.recyclerFragmentExport.also {
            it.adapter = recyclerAdapter
            it.layoutManager = LinearLayoutManager(context)
            // Tells RecyclerView that adapter changes never resize the list itself, so it can skip
            // a full layout pass.
            it.setHasFixedSize(true)
        }
    }

    private fun initSnackbarProvider() {
        snackbarProvider.init(exportId, binding.root)
    }

    fun log(export: String) {
        firebaseEventProvider.log(export)
    }
}
