/*
 * Keeps the dashboard's state in an MvRx view model and fills it from three asynchronous sources:
 * local events for the coming month, all groups, and promo URLs from a remote API. Each loader
 * first reads the current state and can return early, then runs a Single through execute, which
 * copies each async stage (Loading, Success or Fail) into state. Premium flags and the group set
 * can also be written directly.
 */
package garsatra.de.src.dashboard

import co.garsatra.station.remote.PromoApi

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext

import garsatra.de.src.legacy.util.CalendarUtil
import garsatra.de.src.legacy.util.DatabaseUtil
import garsatra.de.src.mvrx.core.MvRxViewModel
import garsatra.de.src.select_group.Group
import garsatra.de.src.select_group.asGroup

import io.reactivex.Single

import java.net.URI
import java.util.Locale

class DashboardViewModel(initialState: DashboardState) :
    MvRxViewModel<DashboardState>(initialState) {
    init {
        logStateChanges()
    }

    fun loadEvents() {
        // Returning while a load is in flight keeps repeated calls from starting parallel database
        // reads.
        withState { state ->
            if (state.loadEventsRequest is Loading) {
                return@withState
            }

            val dateTimeNow = CalendarUtil.getNowDateTime()
            // Both bounds are cut to midnight, so a call at 15:00 on the 10th queries from the
            // 10th 00:00 to the same day next month at 00:00.
            val eventsEndTime = dateTimeNow.plusMonths(1)
            Single.fromCallable {
                DatabaseUtil.getEvents(
                    dateTimeNow.withTimeAtStartOfDay().toDate(),
                    eventsEndTime.withTimeAtStartOfDay().toDate(),
                    1,
                    true,
                    true
                )
            }.execute {
                // Flipping repaintBoolean makes every successful load produce a changed state,
                // even when the events match the previous list.
                if (it is Success) {
                    copy(loadEventsRequest = it, events = it.invoke() ?: emptyList(),
                        repaintBoolean = !state.repaintBoolean
                    )
                } else {
                    // For Loading or Fail, invoke() gives null, so events are emptied until data
                    // arrives.
                    copy(loadEventsRequest = it, events = it.invoke() ?: emptyList())
                }
            }
        }
    }

    fun loadGroups() {
        withState { state ->
            if (state.loadGroupsRequest is Loading) {
                return@withState
            }

            Single.fromCallable { DatabaseUtil.getAllGroups(0) }.execute {
                if (it is Success) {
                    copy(
                        groups = (it.invoke()?.map { group -> group.asGroup() } ?: emptyList()).toSet(),
                        loadGroupsRequest = it
                    )
                } else {
                    copy(loadGroupsRequest = it)
                }
            }
        }
    }

    fun fetchPromoUrls(promoApi: PromoApi) {
        withState { state ->
            if (!state.loadPromoUrlsRequest.shouldLoad) {
                return@withState
            }

            promoApi.getPromoTrees().execute {
                // With language de, a URL ending p?a=1#top becomes p?a=1&lang=de#top, and one
                // ending p becomes p?lang=de.
                val promoUrls = it.invoke()?.map { url ->
                    val uri = URI(url)
                    // Add language param by default
                    var query = "lang=" + Locale.getDefault().language
                    if (uri.rawQuery != null) {
                        query = uri.rawQuery + "&" + query
                    }
                    val fragment = if (uri.rawFragment != null) "#" + uri.rawFragment else ""
                    url.substringBefore('#').substringBefore('?') + "?" + query + fragment
                }

                copy(
                    promoUrls = promoUrls ?: emptyList(),
                    loadPromoUrlsRequest = it
                )
            }
        }
    }

    fun setPremium(premium: Boolean) {
        setState {
            // isPremiumSet records that a value was supplied, which tells it apart from the
            // default.
            copy(isPremium = premium, isPremiumSet = true)
        }
    }

    fun updateGroups(groups: Set<Group>) {
        setState {
            copy(groups = groups)
        }
    }

    companion object : MvRxViewModelFactory<DashboardViewModel, DashboardState> {

        override fun create(viewModelContext: ViewModelContext, state: DashboardState): DashboardViewModel {
            return DashboardViewModel(state)
        }

    }

}
