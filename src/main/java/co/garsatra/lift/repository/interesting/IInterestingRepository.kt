/*
 * Declares the source of interesting items: a LiveData list looked up by an optional id, an
 * ad-free flag, plus inherited state.
 */
package co.garsatra.lift.repository.interesting

import androidx.lifecycle.LiveData
import co.garsatra.lift.model.interesting.Interesting
import co.garsatra.lift.repository.common.IStateRepository

interface IInterestingRepository : IStateRepository {
    fun getInteresting(id: String?): LiveData<List<Interesting>>
    fun isAdFree(): LiveData<Boolean>
}
