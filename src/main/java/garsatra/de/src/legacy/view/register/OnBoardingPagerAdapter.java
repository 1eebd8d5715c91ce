/*
 * Supplies the six onboarding pages to a ViewPager. getCount fixes the page count and getItem
 * builds a new OnBoardingFragment for a position, pairing a drawable with a title and a
 * description string. FragmentPagerAdapter calls getItem only when its FragmentManager holds no
 * fragment for that position yet, so pages are created on demand and then reused.
 */
package garsatra.de.src.legacy.view.register;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import garsatra.de.src.R;

/**
 * ViewPager adapter for displaying the onboarding screen.
 */
class OnBoardingPagerAdapter extends FragmentPagerAdapter {

    /**
     * Must match the cases in getItem: positions 0 to 5 each have their own page.
     */
    private final static int NUMBER_OF_TABS = 6;

    /**
     * Instantiate a new OnBoardingPagerAdapter for the given FragmentManager.
     *
     * @param theFragmentManager the FragmentManager that owns this FragmentPagerAdapter.
     */
    public OnBoardingPagerAdapter(FragmentManager theFragmentManager) {
        super(theFragmentManager);
    }

    @Override
    public Fragment getItem(int theTabPosition) {
        switch (theTabPosition) {
            case 0:
            // The default label shares case 0's branch, so an out-of-range position such as 6 or
            // -1 gets the welcome page instead of null.
            default:
                return OnBoardingFragment.newInstance(R.drawable.onboard_looping_logo,
                                                      R.string.text_welcome,
                                                      R.string.text_onboarding_desc_main);
            case 1:
                return OnBoardingFragment.newInstance(R.drawable.onboard_groups_img,
                                                      R.string.text_your_groups,
                                                      R.string.text_onboarding_desc_groups);
            case 2:
                return OnBoardingFragment.newInstance(R.drawable.onboard_group_events_img,
                                                      R.string.text_your_group_events,
                                                      R.string.text_onboarding_desc_group_events);
            case 3:
                return OnBoardingFragment.newInstance(R.drawable.onboard_chat_img,
                                                      R.string.text_your_chat,
                                                      R.string.text_onboarding_desc_chat);
            case 4:
                return OnBoardingFragment.newInstance(R.drawable.onboard_todo,
                                                      R.string.text_your_lists,
                                                      R.string.text_onboarding_desc_todo_lists);
            case 5:
                return OnBoardingFragment.newInstance(R.drawable.onboard_stundenplan,
                                                      R.string.text_student_timetable,
                                                      R.string.text_onboarding_desc_timetable);
        }
    }

    @Override
    public int getCount() {
        // If this grows without a new case in getItem, the extra positions repeat the welcome page
        // through the default branch.
        return NUMBER_OF_TABS;
    }
}
