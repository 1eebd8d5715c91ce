/*
 * Provides the screen for creating a celebration event, built as an Epoxy list from the MvRx view
 * model's state, with rows for title, group, date, a year-unknown toggle and reminders. Edits to
 * title, date and the toggle go straight to the view model, which re-renders the list. Group and
 * reminder choices happen in separate activities, and their row labels come from
 * EventGroupsController and EventRemindersController rather than from the view model state.
 * onAttach injects dependencies before onCreate, which starts observing purchase status and seeds
 * the default celebration reminders. The create menu action requires a title, then calls
 * createCelebration, sets result 800 and leaves the screen.
 */
package garsatra.de.src.legacy.view.celebration

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import co.garsatra.station.repository.defaults.DefaultsRepository
import co.garsatra.station.usecase.purchase.PurchaseManager

import com.airbnb.mvrx.MvRx
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector

import garsatra.de.src.R
import garsatra.de.src.legacy.util.EventUtil
import garsatra.de.src.mvrx.core.BaseFragment
import garsatra.de.src.mvrx.core.SimpleTextWatcher
import garsatra.de.src.mvrx.core.simpleController
import garsatra.de.src.mvrx.view.autoCompleteRow
import garsatra.de.src.mvrx.view.checkedTextRow
import garsatra.de.src.mvrx.view.createEventTextRow
import garsatra.de.src.mvrx.view.placeholderRow
import garsatra.de.src.purchase.PurchaseController
import garsatra.de.src.reminders.EventRemindersController
import garsatra.de.src.reminders.RemindersArgs
import garsatra.de.src.reminders.RemindersType
import garsatra.de.src.reminders.SelectReminderActivity
import garsatra.de.src.reminders.getNamesForSerializedNames
import garsatra.de.src.select_group.EventGroupsController
import garsatra.de.src.select_group.SelectGroupActivity

import javax.inject.Inject

import org.threeten.bp.LocalDate

class CreateCelebrationFragment : BaseFragment(), HasSupportFragmentInjector {

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var defaultsRepository: DefaultsRepository

    @Inject
    lateinit var purchaseManager: PurchaseManager

    private val viewModel: CreateCelebrationViewModel by fragmentViewModel()

    /**
     * DatePicker months are zero-based but LocalDate months are one-based, so picking March gives
     * monthOfYear 2, which becomes LocalDate month 3.
     */
    private val onCelebrationDateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
        viewModel.setCelebrationDate(LocalDate.of(year, monthOfYear + 1, dayOfMonth))
    }

    /**
     * The whole row list is rebuilt from each new state, and each id() keeps a row's identity
     * across rebuilds, so ids must stay unique within the list.
     */
    override fun epoxyController() = simpleController(viewModel) { state ->

        autoCompleteRow {
            id("celebrationTitle")
            text(state.celebrationTitle)
            // Every keystroke is written into the view model, so state.celebrationTitle always
            // holds the latest text, even when the screen is rebuilt.
            watcher(SimpleTextWatcher { viewModel.setCelebrationTitle(it.toString()) })
            hint(getString(R.string.celebration_hint))
        }

        placeholderRow {
            id("placeholder0")
            heightDp(4)
            dividerVisible(true)
        }

        createEventTextRow {
            id("group")
            icon(R.drawable.ic_menu_groups)
            // Group name and color are read from EventGroupsController at build time, so they only
            // change on screen when this controller rebuilds.
            label(EventGroupsController.selectedGroup.name)
            labelColor(EventGroupsController.selectedGroup.color)
            onClick(View.OnClickListener {
                val intent = Intent(context, SelectGroupActivity::class.java)
                startActivity(intent)
            })
        }

        placeholderRow {
            id("placeholder1")
            heightDp(4)
            dividerVisible(true)
        }

        createEventTextRow {
            id("celebrationDate")
            icon(R.drawable.ic_menu_calendar)
            label(state.celebrationDateString)
            onClick(View.OnClickListener {
                // withState reads the state at click time, so the dialog opens on the current date
                // and year mode rather than the values captured when the row was built.
                withState(viewModel) { state ->
                    val dialog = if (state.isYearUnknown) {
                        // With the year unknown, only a zero-based month and a day are passed.
                        // Otherwise the spinner-themed picker gets the full date, with the month
                        // lowered by one, as the listener expects.
                        YearlessDatePickerDialog(requireContext(), onCelebrationDateSetListener, state.celebrationDate.monthValue - 1, state.celebrationDate.dayOfMonth)
                    } else {
                        DatePickerDialog(requireContext(), R.style.SpinnerDatePickerDialogTheme, onCelebrationDateSetListener, state.celebrationDate.year, state.celebrationDate.monthValue - 1, state.celebrationDate.dayOfMonth)

                    }
                    dialog.show()
                }
            })
        }

        checkedTextRow {
            id("yearKnown")
            // A ticked box means the year is unknown. Tapping toggles that flag in the view model,
            // which also decides which dialog the date row opens.
            checked(state.isYearUnknown)
            title(getString(R.string.year_unknown))
            clickListener(View.OnClickListener { viewModel.toggleYearUnknown() })
        }

        placeholderRow {
            id("placeholder1a")
            heightDp(4)
            dividerVisible(true)
        }

        createEventTextRow {
            id("alerts")
            icon(R.drawable.ic_icons_menu_alert)
            label(EventRemindersController.celebrationRemindersString())
            onClick(View.OnClickListener {
                val intent = Intent(requireContext(), SelectReminderActivity::class.java)
                // The reminder screen receives RemindersArgs under MvRx.KEY_ARG, marking the
                // choice as a celebration reminder.
                intent.putExtra(MvRx.KEY_ARG, RemindersArgs(RemindersType.CELEBRATION))
                startActivity(intent)
            })
        }

        placeholderRow {
            id("placeholder2")
            heightDp(4)
            dividerVisible(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        initLiveData()
        // Premium users start with the celebration reminders stored in defaultsRepository,
        // converted to display names. Everyone else starts with one fixed reminder built from
        // -480L.
        EventRemindersController.selectedCelebrationReminders = if (PurchaseController.isPremium) {
            getNamesForSerializedNames(defaultsRepository.getReminders(RemindersType.CELEBRATION.ordinal), requireContext(), RemindersType.CELEBRATION)
        } else {
            listOf(EventUtil.getEventReminderDisplayText(-480L, false))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar title is copied from the host activity's title.
        requireView().findViewById<Toolbar>(R.id.toolbar).title = requireActivity().title
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.activity_create_event_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                requireActivity().onBackPressed()
                return true
            }
            // An empty title shows a toast and returns true, so the screen stays open. A title of
            // only spaces is not empty and passes.
            R.id.action_create_event -> return withState(viewModel) { state ->
                if (state.celebrationTitle.isEmpty()) {
                    Toast.makeText(requireContext(), getString(R.string.toast_missing_title_text), Toast.LENGTH_SHORT).show()
                    true
                } else {
                    viewModel.createCelebration()

                    // result code read by the calling activity
                    requireActivity().setResult(800)
                    // The result has to be set before leaving, so that it is in place when the
                    // activity finishes.
                    requireActivity().onBackPressed()
                    true
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Child fragments are injected through the same Dagger-provided injector.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = childFragmentInjector

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are ready before onCreate
        // uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    private fun initLiveData() {
        // Both observers are tied to this fragment's lifecycle and skip null values, so
        // PurchaseController keeps its previous flags until a non-null value arrives.
        purchaseManager.isPremium().observe(this, Observer { isPremium ->
            if (isPremium == null) {
                return@Observer
            }
            PurchaseController.isPremium = isPremium
        })

        purchaseManager.isAnySubscriptionActive().observe(this, Observer { isAnySubscriptionActive ->
            if (isAnySubscriptionActive == null) {
                return@Observer
            }
            PurchaseController.isAnySubscriptionActive = isAnySubscriptionActive
        })
    }

}
