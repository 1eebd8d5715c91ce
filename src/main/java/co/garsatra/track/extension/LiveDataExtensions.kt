package co.garsatra.track.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T, L : LiveData<T>> observe(owner: LifecycleOwner, liveData: L, body: (T) -> Unit) {
    // The observer follows the owner's lifecycle and is removed once it is destroyed.
    liveData.observe(owner, Observer(body))
}
