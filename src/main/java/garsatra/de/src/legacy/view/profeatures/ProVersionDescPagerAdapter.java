/*
 * Supplies the two description pages of a ViewPager, with the timetable page first when the
 * starting id is positive and the to-do list page first otherwise.
 */
package garsatra.de.src.legacy.view.profeatures;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ProVersionDescPagerAdapter extends FragmentPagerAdapter {

    public static final int TO_DO_LIST_DESC_ID = 0;
    public static final int STUDEN_PLAN_DESC_ID = 1;

    private int myStartingDescriptionId;
    /**
     * Must match the two indexes handled in getItem.
     */
    private final static int NUMBER_OF_TABS = 2; //0 - TODO LIST Description, 1 - STUDENT PLANS DESCRIPTION

    public ProVersionDescPagerAdapter(FragmentManager fm) {
        super(fm);
        myStartingDescriptionId = TO_DO_LIST_DESC_ID;
    }

    public ProVersionDescPagerAdapter(FragmentManager fm, int startingDescriptionId) {
        super(fm);
        myStartingDescriptionId = startingDescriptionId;
    }

    @Override
    public Fragment getItem(int index) {
        // Any positive id swaps the order: id 1 gives timetable at index 0 and to-do at 1, while
        // id 0 or a negative id gives the reverse.
        if(myStartingDescriptionId > 0){
            if(index == 0 )
                return new TimetableGroupProDescFragment();
            else if(index == 1 )
                return new ToDoListProDescFragment();
        }
        else
        {
            if(index == 0 )
                return new ToDoListProDescFragment();
            else if(index == 1 )
                return new TimetableGroupProDescFragment();
        }
        // Indexes other than 0 and 1 fall back to the to-do page, though with getCount returning 2
        // the pager asks only for 0 and 1.
        return new ToDoListProDescFragment();
    }

    @Override
    public int getCount() {
        return NUMBER_OF_TABS;
    }
}
