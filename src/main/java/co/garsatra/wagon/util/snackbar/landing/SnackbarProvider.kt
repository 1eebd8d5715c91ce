/*
 * Builds error snackbars for the landing screen whose action retries a group request. init must
 * run first, because create reads view and the listeners read id. create returns null for SUCCESS,
 * DONE and LOADING. It gives a join retry for UNKNOWN and a load-group retry for any other state,
 * null included.
 */
package co.garsatra.wagon.util.snackbar.landing

import android.view.View
import co.garsatra.lift.service.group.GroupService
import co.garsatra.track.data.model.state.State
import co.garsatra.track.ui.snackbar.SnackbarFactory
import co.garsatra.track.ui.snackbar.SnackbarType
import co.garsatra.track.util.firebase.FirebaseEventProvider
import co.garsatra.wagon.util.firebase.landing.FirebaseEvents
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import javax.inject.Singleton

/**
 * As a singleton it keeps one id and view, so each init call replaces the values used by earlier
 * snackbars' listeners.
 */
@Singleton
class SnackbarProvider @Inject constructor(
		private val groupService: GroupService,
		private val firebaseEventProvider: FirebaseEventProvider,
		private val snackbarFactory: SnackbarFactory
) {
	private var id: String = ""
	/**
	 * Calling create before init throws for any state that builds a snackbar.
	 */
	private lateinit var view: View
	val groupClickListener: View.OnClickListener by lazy {
		// id is read when the action is clicked, not when the listener is created.
		View.OnClickListener {
			firebaseEventProvider.log(FirebaseEvents.Util.Snackbar.RETRY_GROUP)
			groupService.getGroup(id)
		}
	}
	val joinClickListener: View.OnClickListener by lazy {
		View.OnClickListener {
			firebaseEventProvider.log(FirebaseEvents.Util.Snackbar.RETRY_JOIN)
			groupService.joinGroup(id)
		}
	}

	fun init(id: String, view: View) {
		this.id = id
		this.view = view
	}

	fun create(state: State?): Snackbar? {
		// This when has no else branch, so null and any unlisted state fall through to the group
		// retry below.
		when (state) {
			State.SUCCESS, State.DONE, State.LOADING -> return null
			State.UNKNOWN -> return snackbarFactory.create(SnackbarType.ERROR, view, joinClickListener)
		}
		return snackbarFactory.create(SnackbarType.ERROR, view, groupClickListener)
	}
}
