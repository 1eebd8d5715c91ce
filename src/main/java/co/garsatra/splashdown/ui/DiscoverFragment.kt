/*
 * Shows a list of Interesting items for an optional parent id, with a banner ad that is hidden for
 * premium users. onCreateView inflates the data-binding layout and sets up the navigator, recycler
 * and snackbar provider. It then gets the activity-scoped DiscoverViewModel, binds its state, asks
 * it to load items, and observes the items, the state and the premium flag. Item lists pass
 * through the mapper into the adapter, state changes become snackbars, and the screen is tracked
 * on every resume.
 */
package co.garsatra.splashdown.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.garsatra.lift.model.interesting.Interesting
import co.garsatra.splashdown.R
import co.garsatra.splashdown.databinding.FragmentDiscoverBinding
import co.garsatra.splashdown.mapper.DisplayableItemMapper
import co.garsatra.splashdown.navigation.Navigator
import co.garsatra.splashdown.util.snackbar.SnackbarProvider
import co.garsatra.track.common.ui.recycler.RecyclerViewAdapter
import co.garsatra.track.data.model.state.State
import co.garsatra.track.data.model.state.StateData
import co.garsatra.track.extension.observe
import co.garsatra.track.util.firebase.FirebaseScreenTrackProvider
import com.google.android.gms.ads.AdRequest
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class DiscoverFragment : DaggerFragment() {

    @Inject
    lateinit var displayableItemMapper: DisplayableItemMapper
    @Inject
    lateinit var firebaseScreenTrackProvider: FirebaseScreenTrackProvider
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var recyclerAdapter: RecyclerViewAdapter
    @Inject
    lateinit var snackbarProvider: SnackbarProvider
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Read from the "id" argument on first use, and null when there are no arguments or no such
     * key. The same value goes to loading, mapping and snackbar setup alike.
     */
    private val parentId: String? by lazy {
        arguments?.getString("id")
    }

    private lateinit var binding: FragmentDiscoverBinding
    private lateinit var viewModel: DiscoverViewModel
    private lateinit var recycler: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_discover, container, false)
        // Lets LiveData bound inside the layout update with this fragment's lifecycle.
        binding.lifecycleOwner = this

        // These run before the ViewModel is obtained, so the recycler, adapter and snackbar
        // provider exist before any observer delivers data.
        initNavigator()
        initRecycler()
        initSnackbarProvider()

        binding.adViewDiscover.onAddDismissed = {
            binding.adViewDiscover.visibility = View.GONE
        }

        activity?.apply {
            // Scoped to the activity, so the same instance survives view recreation and is
            // returned to anything else in that activity that asks for DiscoverViewModel.
            ViewModelProviders.of(this, viewModelFactory).get(DiscoverViewModel::class.java).also { vm ->
                viewModel = vm
                bindState(vm.state)
                // Must come before observing vm.interesting, which is lateinit and only assigned
                // here; each new view calls it again and so replaces that LiveData.
                viewModel.getInteresting(parentId)

                observe(this@DiscoverFragment.viewLifecycleOwner, vm.interesting, ::updateInteresting)
                observe(this@DiscoverFragment.viewLifecycleOwner, vm.state, ::updateState)
                observe(this@DiscoverFragment, vm.isPremium(), ::updateAd)
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        firebaseScreenTrackProvider.track(activity, this)
    }

    /***
     * Bind state
     */
    private fun bindState(state: StateData) {
        binding.state = state
    }

    /**
     * UI updates
     */
    private fun updateInteresting(items: List<Interesting>?) {
        // Null lists are ignored; with no "id" argument the mapper receives the pair (items,
        // null).
        items?.let {
            recyclerAdapter.update(displayableItemMapper.map(items to parentId))
        }
    }

    private fun updateState(newState: State?) {
        newState?.let {
            // The provider may return null for a state, and then nothing is shown.
            snackbarProvider.create(it)?.show()
        }
    }

    private fun updateAd(isPremium: Boolean?) {
        isPremium?.let {
            // Only an explicit false loads and shows an ad, true hides it, and null leaves
            // visibility as it was.
            if (false == it) {
                val adRequest = AdRequest.Builder().build()
                binding.adViewDiscover.loadAd(adRequest)
                binding.adViewDiscover.visibility = View.VISIBLE
            } else {
                binding.adViewDiscover.visibility = View.GONE
            }
        }
    }

    /**
     * Helpers
     */
    private fun initNavigator() {
        activity?.let {
            navigator.init(it)
        }
    }

    private fun initRecycler() {
        recycler = binding.recyclerFragmentDiscover
        recycler.adapter = recyclerAdapter
        recycler.layoutManager = LinearLayoutManager(context)
        // Tells RecyclerView that its own size does not change with adapter contents, so updates
        // skip a full relayout.
        recycler.setHasFixedSize(true)
    }

    private fun initSnackbarProvider() {
        snackbarProvider.init(parentId, binding.root)
    }
}
