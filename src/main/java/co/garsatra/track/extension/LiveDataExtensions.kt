package co.garsatra.track.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T, L : LiveData<T>> LifecycleOwner.observe(liveData: L, body: (T) -> Unit) {
    // The observer follows this owner's lifecycle and is removed once it is destroyed.
    liveData.observe(this, Observer(body))
}
