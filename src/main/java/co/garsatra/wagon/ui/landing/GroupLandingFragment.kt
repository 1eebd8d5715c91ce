/*
 * Shows one group's landing page as a RecyclerView list, keyed by the "id" fragment argument.
 * onCreateView inflates the binding and wires the navigator, recycler and snackbar provider. It
 * then fetches the activity-scoped LandingViewModel, asks it to load the group, and observes its
 * group and state. Each group update is mapped together with the id into displayable items for the
 * adapter, while state changes may raise a snackbar.
 */
package co.garsatra.wagon.ui.landing

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.garsatra.lift.model.group.Group
import co.garsatra.track.common.ui.recycler.RecyclerViewAdapter
import co.garsatra.track.data.model.state.State
import co.garsatra.track.data.model.state.StateData
import co.garsatra.track.extension.observe
import co.garsatra.track.util.firebase.FirebaseEventProvider
import co.garsatra.track.util.firebase.FirebaseScreenTrackProvider
import co.garsatra.wagon.R
import co.garsatra.wagon.databinding.FragmentLandingBinding
import co.garsatra.wagon.mapper.landing.LandingDisplayableItemMapper
import co.garsatra.wagon.navigation.landing.LandingNavigator
import co.garsatra.wagon.ui.common.viewmodel.getViewModel
import co.garsatra.wagon.util.snackbar.landing.SnackbarProvider
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class GroupLandingFragment : DaggerFragment() {
    /**
     * Read lazily from the arguments on first use; a missing bundle or argument yields an empty
     * string.
     */
    private val groupId by lazy {
        arguments?.getString("id") ?: ""
    }
    private lateinit var binding: FragmentLandingBinding
    private lateinit var recycler: RecyclerView
    private lateinit var viewModel: LandingViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var recyclerAdapter: RecyclerViewAdapter
    @Inject
    lateinit var displayableItemMapper: LandingDisplayableItemMapper
    @Inject
    lateinit var navigator: LandingNavigator
    @Inject
    lateinit var snackbarProvider: SnackbarProvider
    @Inject
    lateinit var firebaseEventProvider: FirebaseEventProvider
    @Inject
    lateinit var firebaseScreenTrackProvider: FirebaseScreenTrackProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_landing, container, false
        )
        // Set first so that LiveData bound in the layout updates with this fragment's lifecycle.
        initLifecycleOwner(this)
        initNavigator(activity)
        initRecycler()
        initSnackbarProvider()

        activity?.apply {
            // Scoped to the host activity, so the same instance comes back when this fragment is
            // recreated within that activity.
            viewModel = getViewModel(viewModelFactory)
            bindState(viewModel.state)
            // Must run before group is observed, because group is a lateinit field that this call
            // assigns.
            viewModel.getGroup(groupId)
            // Observing with the view lifecycle stops updates once the view is destroyed.
            observe(this@GroupLandingFragment.viewLifecycleOwner, viewModel.group, ::updateGroup)
            observe(this@GroupLandingFragment.viewLifecycleOwner, viewModel.state, ::updateState)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, not only on first display.
        firebaseScreenTrackProvider.track(activity, this)
    }

    private fun initLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        binding.lifecycleOwner = lifecycleOwner
    }

    private fun bindState(state: StateData) {
        binding.state = state
    }

    private fun updateGroup(group: Group?) {
        // The mapper receives the group, possibly null, paired with the id.
        recyclerAdapter.update(displayableItemMapper.map(Pair(group, groupId)))
    }

    private fun updateState(state: State) {
        // create can return null, in which case no snackbar is shown.
        snackbarProvider.create(state)?.show()
    }

    private fun initNavigator(activity: Activity?) {
        activity?.let { navigator.init(it) }
    }

    private fun initRecycler() {
        recycler = binding.recyclerFragmentLanding.apply {
            adapter = recyclerAdapter
            layoutManager = LinearLayoutManager(this@GroupLandingFragment.context)
            setHasFixedSize(true)
        }
    }

    private fun initSnackbarProvider() {
        // Needs binding.root, so it runs only after inflation.
        snackbarProvider.init(groupId, binding.root)
    }

    fun log(event: String) {
        firebaseEventProvider.log(event)
    }
}
