/*
 * Holds the analytics event names for onboarding. The top-level names cover the flow as a whole,
 * and each nested object names the events of one slide. OnboardingActivity logs the per-slide NEXT
 * or SKIP after the matching top-level event.
 */
package garsatra.de.src.legacy.view.onboarding

object FirebaseEvents {
    const val ONBOARDING = "onb"
    // When the onboarding is done from the completion of the last slide
    const val DONE = "onb_don"
    /**
     * NEXT and SKIP are logged whichever slide is shown, and the nested names record which slide
     * it was.
     */
    const val NEXT = "onb_nex"
    const val SKIP = "onb_ski"

    object First {
        const val FIRST = "fir"
        const val NEXT = "fir_nex"
        const val SKIP = "fir_ski"
    }

    object Second {
        const val SECOND = "sec"
        const val NEXT = "sec_nex"
        const val SKIP = "sec_ski"
    }

    object Third {
        const val THIRD = "thi"
        const val NEXT = "thi_nex"
        const val SKIP = "thi_ski"
    }

    object Fourth {
        const val FOURTH = "fou"
        const val NEXT = "fou_nex"
        const val SKIP = "fou_ski"
    }

    object Fifth {
        const val FIFTH = "fif"
        const val NEXT = "fif_nex"
        const val SKIP = "fif_ski"
    }
}
