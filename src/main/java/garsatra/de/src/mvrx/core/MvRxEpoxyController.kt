package garsatra.de.src.mvrx.core

import com.airbnb.epoxy.EpoxyController

/**
 * Builds its models on the main thread, where the fragment cannot be detached midway, by running
 * the given callback on each build.
 */
open class MvRxEpoxyController(
    val buildModelsCallback: EpoxyController.() -> Unit = {}
) : EpoxyController() {

    override fun buildModels() {
        buildModelsCallback()
    }
}

/**
 * A controller that reads the view model's current state on each build. Nothing is built once the
 * fragment has no view or is being removed.
 */
fun <S : com.airbnb.mvrx.MvRxState, A : MvRxViewModel<S>> BaseFragment.simpleController(
    viewModel: A,
    buildModels: EpoxyController.(state: S) -> Unit
) = MvRxEpoxyController {
    if (view == null || isRemoving) return@MvRxEpoxyController
    com.airbnb.mvrx.withState(viewModel) { state ->
        buildModels(state)
    }
}
