/*
 * Holds only string constants, paired as a main variant and a group variant for each case; nothing
 * in this class reads or combines them.
 */
package garsatra.de.src.legacy.tracking;

public class CalendarEvents {

    /**
     * Unlike the other constants, its value equals its field name.
     */
    public final static String CALENDAR_SELECT = "CALENDAR_SELECT";
    public final static String CALENDAR_SELECT_MAIN = "cal_lis_eve_det_old";
    public final static String CALENDAR_SELECT_GROUP = "gro_lis_eve_det_old";
    public final static String CALENDAR_SELECT_MAIN_CREATE = "cal_lis_eve_cre";
    public final static String CALENDAR_SELECT_GROUP_CREATE = "gro_lis_eve_cre";

    public final static String CALENDAR_SELECT_MAIN_HERTHA = "cal_lis_eve_det";
    public final static String CALENDAR_SELECT_GROUP_HERTHA = "gro_lis_eve_det";
    public final static String CALENDAR_SELECT_MAIN_HERTHA_2 = "cal_lis_eve_det_sal";
    public final static String CALENDAR_SELECT_GROUP_HERTHA_2 = "gro_lis_eve_det_sal";
}
