package co.garsatra.brake.ui.detail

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

import co.garsatra.brake.R
import co.garsatra.brake.databinding.FragmentDetailBinding
import co.garsatra.brake.mapper.detail.DetailDisplayableItemMapper
import co.garsatra.brake.model.detail.detail.DetailEntity
import co.garsatra.brake.navigation.detail.DetailNavigator
import co.garsatra.brake.ui.common.viewmodel.getViewModel
import co.garsatra.brake.util.snackbar.landing.SnackbarProvider
import co.garsatra.lift.model.event.Event
import co.garsatra.track.common.ui.recycler.RecyclerViewAdapter
import co.garsatra.track.data.model.state.State
import co.garsatra.track.data.model.state.StateData
import co.garsatra.track.extension.observe
import co.garsatra.track.util.firebase.FirebaseEventProvider
import co.garsatra.track.util.firebase.FirebaseScreenTrackProvider

import dagger.android.support.DaggerFragment

import javax.inject.Inject

import timber.log.Timber

/**
 *  The fragment controller of the Detail screen
 */
class EventDetailFragment: DaggerFragment() {

    // Data Binding
    private lateinit var binding: FragmentDetailBinding

    // View Model
    private lateinit var viewModel: DetailViewModel

    // Navigator
    @Inject lateinit var navigator: DetailNavigator

    // ViewModelFactory
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    // Recycling a RecyclerView
    @Inject lateinit var recyclerAdapter: RecyclerViewAdapter
    private lateinit var recycler: RecyclerView

    // Data Mapper
    @Inject lateinit var displayableItemMapper: DetailDisplayableItemMapper

    @Inject lateinit var firebaseEventProvider: FirebaseEventProvider

    @Inject lateinit var firebaseScreenTrackProvider: FirebaseScreenTrackProvider

    // Snackbar
    @Inject lateinit var snackbarProvider: SnackbarProvider

    // Event info
    private val id: String by lazy {
        // A missing bundle or missing "id" key gives an empty id, which is still passed to the
        // service, mapper and snackbar provider.
        arguments?.getString("id") ?: ""
    }

    /**
     *  The lifecycle creation of the fragment.
     */
    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)

        // Enables the options menu
        setHasOptionsMenu(true)
    }

    /**
     *  Inflate the layout for this fragment
     *
     *  @param inflater - the layout inflater
     *  @param container - the layout container
     *  @param savedInstanceState - the saved instance state
     *
     *  @return the root view of the binding
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Creates the binding object
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_detail,
            container,
            false
        )

        // Lets the binding observe the LiveData it is given.
        initLifecycleOwner(this)
        // The navigator is a singleton, so each view creation points it at the current activity.
        initNavigator(activity)
        initRecycler()
        initSnackbarProvider()

        // Without an activity, viewModel stays unset and no data is loaded or observed.
        activity?.let {
            // Gets the view model
            viewModel = it.getViewModel(viewModelFactory)
            // The layout binds to state directly, while updateState below uses it to drive
            // snackbars.
            bindState(viewModel.state)
            // Loads the event by id
            viewModel.getEvent(id)

            // Starts observing the view model
            observe(viewLifecycleOwner, viewModel.event, ::updateEvent)
            observe(viewLifecycleOwner, viewModel.state, ::updateState)
        }

        // Returns the root
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        firebaseScreenTrackProvider.track(activity, this)
    }

    /**
     *  Initializes the lifecycle owner of the binding.
     *
     *  @param lifecycleOwner LifecycleOwner object.
     */
    private fun initLifecycleOwner(
        lifecycleOwner: LifecycleOwner
    ) {
        binding.lifecycleOwner = lifecycleOwner
    }

    /**
     *  Binds a state object to the fragment layout.
     *
     *  @param state A state live data object.
     */
    private fun bindState(
            state: StateData
    ) {
        // Initiates the state from view model
        val viewModelState = state

        // Sets the fragement binding with the state
        binding.state = viewModelState
    }

    /**
     *  Updates the list with the event details.
     */
    private fun updateEvent(event: Event?){
        // The local row is null until the download has stored the event.
        if (event == null) return
        Timber.e("%s", event)
        // The mapper receives this fragment's id along with the event.
        val items = displayableItemMapper.map(Pair(event, id))
        Timber.e("%s", items)
        recyclerAdapter.update(items)
        // An empty list, or a first item that is not a DetailEntity, leaves the entity null; the
        // exception is caught.
        binding.entity = try {
            items.first().model as DetailEntity
        } catch (e: Exception) {
            null
        }
    }

    private fun updateState(state: State){
        // create may return null, in which case no snackbar is shown.
        snackbarProvider.create(state)?.show()
    }

    /**
     *  Initialize the navigator object.
     */
    private fun initNavigator(activity: Activity?) {
        // Skipped when there is no activity, leaving the navigator bound to any earlier one.
        activity?.let { navigator.init(it) }
    }

    /**
     *  Initializes the RecyclerView and the RecyclerViewAdapter.
     */
    private fun initRecycler() {
        // Gets the recycler view from the binding
        recycler = binding.recyclerFragmentDetail
        // Sets the recycler with the recycler adapter
        recycler.adapter = recyclerAdapter
        // Sets the layout manager of the recycler view
        recycler.layoutManager = LinearLayoutManager(context)
        // Marks the recycler view as having a fixed size
        recycler.setHasFixedSize(true)
    }

    private fun initSnackbarProvider() {
        // Must run after the binding is inflated, since it needs the root view.
        snackbarProvider.init(id, binding.root)
    }

    fun log(event: String) {
        firebaseEventProvider.log(event)
    }

}
