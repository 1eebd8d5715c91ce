/*
 * Holds the app's shared constants: Intent and Bundle extra keys, broadcast action names, activity
 * request and result codes, runtime-permission request codes, analytics event and screen
 * identifiers, log tags, SharedPreferences file names and keys, subscription product ids and two
 * tracking exclusion lists. Nothing here runs logic, and it has no instance state. Code that
 * writes a value and code that reads it back agree only because both use the same field here, so a
 * changed key or code has to stay the same on both sides.
 */
package garsatra.de.src.legacy;

/**
 * Every field is public static final. The String and primitive ones are compile-time constants,
 * which javac copies into each class that reads them. A value edited here only reaches callers
 * that are compiled again.
 */
public class Constants {

    /**
     * Being a compile-time false, any if-block guarded only by this flag is left out of the
     * compiled code, so turning contact loading on needs a change here and a rebuild of every
     * class that reads the flag.
     */
    public static final boolean ENABLE_LOAD_CONTACTS = false;

    // broadcast actions for new event data.
    public static final String ACTION_NEW_EVENT_DATA = "garsatra.de.src.action.NEW_EVENT_UPDATE";
    /**
     * Both actions share one prefix and differ only in the middle word. A receiver matches an
     * action by exact string, so a broadcast sent with one action never reaches a filter
     * registered for the other.
     */
    public static final String ACTION_NEW_GROUP_EVENT_DATA = "garsatra.de.src.action.NEW_GROUP_EVENT_UPDATE";

    // deep-link meta-data keys
    public static final String BRANCH_META_DATA_KEY_USER_ID = "user_id";
    public static final String BRANCH_META_DATA_KEY_GROUP_ID = "group_id";
    public static final String BRANCH_META_DATA_KEY_HELP = "help";
    public static final String BRANCH_META_DATA_KEY_CALENDAR = "calendar";
    public static final String BRANCH_META_DATA_KEY_LIST_GROUPS = "listGroups";
    public static final String BRANCH_META_DATA_KEY_CREATE_EVENT = "createEvent";
    public static final String BRANCH_META_DATA_KEY_CREATE_GROUP = "createGroup";
    // group bundle keys.
    public static final String BUNDLE_KEY_GROUP = "group";
    /**
     * Distinct from BUNDLE_KEY_GROUP so one Bundle can carry a group and its category at once; two
     * extras put under the same key would overwrite each other.
     */
    public static final String BUNDLE_KEY_GROUP_CATEGORY = "groupCategory";

    /**
     * Lets a screen tell a launch from a notification apart from a normal start. A missing extra
     * reads as the default of whatever getter is used.
     */
    public static final String BUNDLE_KEY_FROM_NOTIFICATION = "fromNotification";
    // used to indicate if the user is from new registration.
    public static final String BUNDLE_KEY_IS_NEW_USER = "isNewUser";

    // To-Do list related keys.
    public static final String BUNDLE_KEY_PREV_TODO_LIST = "prevToDoList";
    /**
     * Paired with BUNDLE_KEY_PREV_TODO_LIST so the same Bundle can hold a list both before and
     * after an edit under two different keys.
     */
    public static final String BUNDLE_KEY_TODO_LIST = "toDoList";

    // event bundle keys.
    public static final String BUNDLE_KEY_VIEW_INDEX = "viewIndex";
    /**
     * These keys carry a single event's identity and view context between screens. Sender and
     * receiver must use the same key and the same value type, or the getter returns its default.
     */
    public static final String BUNDLE_KEY_EVENT_ID = "eventId";
    public static final String BUNDLE_KEY_EVENT_START_DATE = "eventStartDate";
    /**
     * Holds a flag that tells an event screen whether it opens in edit mode or in create mode.
     */
    public static final String BUNDLE_KEY_IS_EDIT_MODE = "isEditMode";
    public static final String BUNDLE_KEY_CALENDAR_DATE = "calendarDate";

    // bundle keys for updating events.
    public static final String BUNDLE_KEY_PREV_EVENT = "previousEvent";
    /**
     * With BUNDLE_KEY_PREV_EVENT, lets an update pass the old and the new event together so the
     * receiver can compare them.
     */
    public static final String BUNDLE_KEY_EVENT = "event";
    /**
     * Holds a flag that travels next to the event extras when it is sent for an update.
     */
    public static final String BUNDLE_KEY_EDIT_LOCALLY = "editLocally";

    // bundle key for webUrl
    public static final String BUNDLE_KEY_WEB_URL = "webUrl";

    // a class's start and end times.
    public static final String BUNDLE_KEY_CLASS_START_DAYTIME = "classStartDayTime";
    /**
     * Start and end of a class are kept under separate keys so both times travel in one Bundle.
     */
    public static final String BUNDLE_KEY_CLASS_END_DAYTIME = "classEndDayTime";

    // The keys for holding the event reminder alert's state and interval.
    public static final String BUNDLE_KEY_IS_ENABLED = "isEnabled";
    /**
     * Reminder lead time in minutes, read together with BUNDLE_KEY_IS_ENABLED. For example, a
     * value of 15 means 15 minutes before the event starts.
     */
    public static final String BUNDLE_KEY_EVENT_REMINDER_MIN_BEFORE = "eventReminderMinutesBefore";

    /**
     * Carries a request code as an ordinary extra, apart from the code the framework passes to
     * result callbacks, so a screen can learn why it was opened.
     */
    public static final String BUNDLE_KEY_REQUEST_CODE = "requestCode";

    /**
     * Holds a flag that marks a result as a delete rather than an update, so one result path can
     * serve both.
     */
    public static final String BUNDLE_KEY_IS_DELETE_ACTION = "isDeleteAction";

    public static final String BUNDLE_KEY_IS_TIMETABLE_GROUP = "isTimetableGroup";

    /**
     * The plural key for a collection of events, kept separate from BUNDLE_KEY_EVENT, which is
     * used for a single event.
     */
    public static final String BUNDLE_KEY_EVENTS = "events";

    public static final String BUNDLE_KEY_TIMETABLE_CLASS = "timeTableClass";

    /**
     * Key under which a fragment choice is passed along to the screen that receives the Bundle.
     */
    public static final String BUNDLE_KEY_FRAGMENT = "fragment";

    /**
     * Preference key for the last calendar view that was chosen. Changing the text would strand
     * the value already saved under the old key.
     */
    public static final String SHARED_PREF_KEY_LAST_EVENT_VIEW = "last_event_view";

    // To-Do list related requests.
    public static final int REQUEST_CODE_CREATE_TODO_LIST = 31000;
    /**
     * To-do request codes form the 31000 block, with 32000 set apart for celebrations. Every
     * request code in this file is distinct from every other, so a result handler that switches on
     * them cannot confuse two flows.
     */
    public static final int REQUEST_CODE_UPDATE_TODO_LIST = 31001;
    public static final int REQUEST_CODE_SELECT_TODO_LIST = 31002;
    /**
     * Lies outside the to-do block, but still does not clash with any other code here.
     */
    public static final int REQUEST_CODE_CREATE_CELEBRATION = 32000;

    // response codes.
    public static final int RESULT_CODE_OK = 800;

    // request codes for create and update events.
    public static final int REQUEST_CODE_CREATE_EVENT = 24000;
    /**
     * The thousands digit gives the operation and the last digit the variant: 24xxx means create
     * and 25xxx means update, while 0 means a plain event, 1 a widget and 2 a timetable class. For
     * example, 25002 is an update started for a timetable class.
     */
    public static final int REQUEST_CODE_CREATE_EVENT_WIDGET = 24001;
    public static final int REQUEST_CODE_CREATE_TIMETABLE_CLASS = 24002;
    public static final int REQUEST_CODE_UPDATE_EVENT = 25000;
    public static final int REQUEST_CODE_UPDATE_EVENT_WIDGET = 25001;
    public static final int REQUEST_CODE_UPDATE_TIMETABLE_CLASS = 25002;
    /**
     * Group codes share the 27000 block: 27000 updates a group and 27001 joins one.
     */
    public static final int REQUEST_CODE_UPDATE_GROUP = 27000;

    public static final int REQUEST_CODE_JOIN_GROUP = 27001;

    // request code for starting the app with a deep link.
    public static final int REQUEST_CODE_START_WITH_DEEP_LINK = 28000;

    /**
     * The group-creation codes are 21000 for a new group and 23000 for adding members, both below
     * the event blocks.
     */
    public static final int REQUEST_CODE_ADD_GROUP_MEMBERS = 23000;
    public static final int REQUEST_CODE_NEW_GROUP = 21000;

    /**
     * Sits in the 20000 block, so it stays clear of every other request code in this file.
     */
    public static final int REQUEST_CODE_LOGIN_SUCCESS = 20000;

    /**
     * Gallery and camera image picks use separate codes, 29000 and 30000, so the result handler
     * can tell which source delivered the image.
     */
    public static final int REQUEST_CODE_SELECT_FROM_IMAGE_GALLERY = 29000;
    public static final int REQUEST_CODE_SELECT_IMAGE_FROM_CAMERA = 30000;

    // request codes used for account management.
    public static final int REQUEST_CODE_GOOGLE_PLAY_SERVICES = 30100;
    /**
     * Account-management codes run 30100 to 30102. They sit just above the camera code 30000 yet
     * stay distinct from it.
     */
    public static final int REQUEST_CODE_GOOGLE_ACCOUNT_PICKER = 30101;
    public static final int REQUEST_CODE_GOOGLE_CAL_API_AUTHORIZATION = 30102;

    /**
     * Negative, so it can never equal any positive request code above. It works as a marker for
     * "no request".
     */
    public static final int REQUEST_CODE_INVALID = -1;

    // audit string for events.
    public static final String EVENT_ID_SELECT_EVENT_VIEW = "Calendarviews";
    /**
     * These are the strings that get recorded, and they often differ from the constant names:
     * EVENT_ID_SELECT_EVENT_VIEW is "Calendarviews". When tracing a recorded id back to code,
     * search for the value and not for the name.
     */
    public static final String EVENT_ID_SELECT_EVENT_VIEW_OPTS = "Calenderviews_clicked_options";
    public static final String EVENT_ID_SELECT_MONTHLY_EVENT_VIEW = "Calenderviews_clicked_monthlyview";
    public static final String EVENT_ID_SELECT_WEEKLY_EVENT_VIEW = "Calenderviews_clicked_weeklyview";
    public static final String EVENT_ID_SELECT_SCHEDULE_EVENT_VIEW = "Calenderviews_clicked_schedule";
    public static final String EVENT_ID_REGISTERED_USER = "Registered_user";
    public static final String EVENT_ID_CREATED_GROUP = "Created_group";
    public static final String EVENT_ID_CREATED_GROUP_EVENT = "Created_group_event";
    public static final String EVENT_ID_CREATED_PERSONAL_EVENT = "Created_personal_event";
    public static final String EVENT_ID_CREATED_EVENT = "Created_event";
    public static final String EVENT_ID_CREATED_TIMETABLE_GROUP = "Created_timetable_group";
    public static final String EVENT_ID_CREATED_TIMETABLE_SLOT = "Created_timetable_slot";
    public static final String EVENT_ID_DELETED_TIMETABLE_SLOT = "Deleted_timetable_slot";
    public static final String EVENT_ID_UPDATED_TIMETABLE_GROUP = "Updated_timetable_group";
    public static final String EVENT_ID_UPDATED_TIMETABLE_SLOT = "Updated_timetable_slot";
    public static final String EVENT_ID_LEFT_TIMETABLE_GROUP = "Left_timetable_group";
    public static final String EVENT_ID_UPDATE_PERSONAL_EVENT = "Update_personal_event";
    public static final String EVENT_ID_UPDATED_EVENT = "Updated_event";
    public static final String EVENT_ID_UPDATE_GROUP_EVENT = "Update_group_event";
    public static final String EVENT_ID_JUMP_TO_CURR_DAY = "Jump_currentday";
    public static final String EVENT_ID_CANCELED_GROUP_EVENT = "Canceled_group_event";
    public static final String EVENT_ID_CANCELED_PERSONAL_EVENT = "Canceled_personal_event";
    public static final String EVENT_ID_CANCELED_EVENT = "Canceled_event";
    public static final String EVENT_ID_ADD_MEMBER = "Add_member";
    public static final String EVENT_ID_ADD_MEMBER_EMAIL = "Add_with_email";
    public static final String EVENT_ID_ADD_MEMBER_WHATSAPP = "Add_with_whatsapp";
    public static final String EVENT_ID_GROUP_INVITE_EXISTING_USER = "GroupInvitation_click_existing_user";
    public static final String EVENT_ID_GROUP_INVITE_NEW_USER = "GroupInvitation_click_new_user";
    public static final String EVENT_ID_GROUP_INVITE_SUCCESS = "GroupInvitation_successful";
    public static final String EVENT_ID_CALENDAR_IMPORT = "Calendarimport_clicked_function";
    public static final String EVENT_ID_CALENDAR_IMPORT_TO_GROUP = "Calendarimport_group_request";
    public static final String EVENT_ID_CALENDAR_IMPORT_TO_PERSONAL = "Calendarimport_personal_request";
    /**
     * Request and response ids for a calendar import are kept apart from the success and failure
     * ids that follow, so each stage of an import has its own identifier.
     */
    public static final String EVENT_ID_CALENDAR_IMPORT_REQUEST = "Calendarimport_requests_type";
    public static final String EVENT_ID_CALENDAR_IMPORT_RESPONSE = "Calendarimport_requests_success";
    public static final String EVENT_ID_CALENDAR_IMPORT_FAILURE = "Calendarimport_failed";
    public static final String EVENT_ID_CALENDAR_IMPORT_SUCCESS = "Calendarimport_succeeded";
    public static final String EVENT_ID_CLICK_UPGRADE_TO_PRO = "Clicked_settings_pro";
    public static final String EVENT_ID_CLICK_PRO_FEATURE_TIMETABLE_GRP = "Clicked_settings_timetable";
    public static final String EVENT_ID_CLICK_PRO_FEATURE_TODO_LIST = "Clicked_settings_todolist";
    /**
     * The click ids and the purchase ids come in matching generic, monthly and yearly forms, so
     * clicks and completed purchases can be counted side by side for each plan.
     */
    public static final String EVENT_ID_CLICK_PURCHASE_PRO = "Clicked_proversion";
    public static final String EVENT_ID_CLICK_PURCHASE_PRO_MONTHLY = "Clicked_proversion_monthly";
    public static final String EVENT_ID_CLICK_PURCHASE_PRO_YEARLY = "Clicked_proversion_yearly";
    public static final String EVENT_ID_PURCHASED_PRO = "Purchase_pro";
    public static final String EVENT_ID_PURCHASED_PRO_MONTHLY = "Purchase_pro_monthly";
    public static final String EVENT_ID_PURCHASED_PRO_YEARLY = "Purchase_pro_yearly";

    public static final String EVENT_ID_CLICK_REPORT_BUG = "Clicked_settings_report_bug";

    public static final String EVENT_ID_OPEN_APP = "Open_app";

    /**
     * The to-do ids are split by context: with no event, with a personal event, or with a group
     * event. Each context has both a list id and a task id.
     */
    public static final String EVENT_ID_CREATED_TODO_LIST = "Created_todolist";
    public static final String EVENT_ID_CREATED_TODO_LIST_TASK = "Created_task";

    public static final String EVENT_ID_CREATED_NO_EVENT_TODO_LIST = "Created_noevent_todolist";
    public static final String EVENT_ID_CREATED_NO_EVENT_TODO_LIST_TASK = "Created_noevent_task";

    public static final String EVENT_ID_CREATED_PERSONAL_EVENT_TODO_LIST_TASK = "Created_personalevent_task";
    public static final String EVENT_ID_ATTACHED_PERSONAL_EVENT_TODO_LIST = "Attached_personalevent_todolist";

    public static final String EVENT_ID_CREATED_GROUP_EVENT_TODO_LIST_TASK = "Created_groupevent_task";
    public static final String EVENT_ID_ATTACHED_GROUP_EVENT_TODO_LIST = "Attached_groupevent_todolist";

    public static final String EVENT_ID_UPDATED_TODO_LIST = "Updated_todolist";
    public static final String EVENT_ID_DELETED_TODO_LIST = "Deleted_todolist";
    public static final String EVENT_ID_DELETED_TODO_LIST_TASK = "Deleted_task";

    public static final String EVENT_ID_INTERACTION_TODO_LIST = "Interaction_todolist";
    public static final String EVENT_ID_INTERACTION_TODO_LIST_ATTACH_EVENT = "Interaction_todolist_selected_inevent";
    public static final String EVENT_ID_INTERACTION_TODO_LIST_OPEN_EVENT_LIST = "Interaction_todolist_open_settings";

    /**
     * A one-character delimiter. Any value joined with it must not contain "#" itself, or
     * splitting the joined string back apart would produce extra pieces.
     */
    public static final String EVENT_ID_CREATED_EVENT_ID_SEPARATOR = "#";

    // audit string for screens.
    public static final String SCREEN_ID_MONTHLY_VIEW = "Screen_Filled_calendar_monthly";
    /**
     * Screen identifiers. Several screens have an empty id and a filled id, so the same screen can
     * report two states under different strings.
     */
    public static final String SCREEN_ID_WEEKLY_VIEW = "Screen_Filled_calendar_weekly";
    public static final String SCREEN_ID_EMPTY_CALENDAR = "Screen_Empty_calendar";
    public static final String SCREEN_ID_FILLED_CALENDAR = "Screen_Filled_calendar";
    public static final String SCREEN_ID_FILLED_TIMETABLE = "Screen_Filled_timetable";
    public static final String SCREEN_ID_EMPTY_TIMETABLE = "Screen_Empty_timetable";
    public static final String SCREEN_ID_EMPTY_GROUPS = "Screen_Empty_groups";
    public static final String SCREEN_ID_FILLED_GROUPS = "Screen_Filled_groups";
    public static final String SCREEN_ID_CREATE_GROUP = "Screen_Create_group";
    public static final String SCREEN_ID_CREATE_EVENT = "Screen_Create_event";
    public static final String SCREEN_ID_CREATE_TIME_SLOT = "Screen_Create_slot";
    public static final String SCREEN_ID_MY_PROFILE = "Screen_My_profile";
    public static final String SCREEN_ID_INVITE_MEMBERS = "Screen_Invite_members";
    public static final String SCREEN_ID_EVENT_DETAILS = "Screen_Event_Details";
    public static final String SCREEN_ID_TIME_SLOT_DETAILS = "Screen_Slot_details";
    public static final String SCREEN_ID_EVENT_MESSAGES = "Screen_Event_messages";
    public static final String SCREEN_ID_CALENDAR_IMPORT = "Screen_Calendar_Import";

    public static final String SCREEN_ID_EMPTY_TODO_LIST = "Screen_Empty_todolist";
    public static final String SCREEN_ID_FILLED_TODO_LIST = "Screen_Filled_todolist";
    public static final String SCREEN_ID_TODO_LIST = "Screen_Todolist";
    public static final String SCREEN_ID_CREATE_TODO_LIST = "Screen_Create_todolist";
    /**
     * The edit-screen ids are separate from the create-screen ids for events, slots and to-do
     * lists, so the two modes of one form report differently.
     */
    public static final String SCREEN_ID_EDIT_EVENT = "Screen_Edit_event";
    public static final String SCREEN_ID_EDIT_TIME_SLOT = "Screen_Edit_slot";
    public static final String SCREEN_ID_EDIT_TODO_LIST = "Screen_Edit_todolist";

    public static final String SCREEN_ID_EMPTY_GRP_CALENDAR = "Screen_Empty_group_calendar";
    public static final String SCREEN_ID_FILLED_GRP_CALENDAR = "Screen_Filled_group_calendar";
    public static final String SCREEN_ID_GROUP_MEMBERS = "Screen_Group_members";
    public static final String SCREEN_ID_DASHBOARD = "Screen_Dashboard";
    public static final String SCREEN_ID_HELP = "Screen_Help";
    public static final String SCREEN_ID_WELCOME = "Screen_Welcome";
    public static final String SCREEN_ID_LOGIN = "Screen_Login";
    public static final String SCREEN_ID_REGISTER = "Screen_Register";
    public static final String SCREEN_ID_FORGOT_PASSWORD = "Screen_Forgot_Password";
    public static final String SCREEN_ID_TUTORIAL = "Screen_Tutorial";
    public static final String SCREEN_ID_SETTINGS = "Screen_Settings";
    public static final String SCREEN_ID_ABOUT = "Screen_About";
    public static final String SCREEN_ID_TANDC = "Screen_Terms_Conditions";
    public static final String SCREEN_ID_PRIVACY_POLICY = "Screen_Privacy_Policy";
    public static final String SCREEN_ID_FB_LOGIN = "Screen_FB_login";


    /**
     * Tags passed to log calls, one for each area of the app, so output can be filtered per area.
     * "Calendar Event" and "Timetable Class" contain a space, so a filter must quote them.
     */
    public static final String CACHING_LOGGER_TAG = "Caching";
    public static final String BACKGROUND_LOGGER_TAG = "Background";
    public static final String WIDGET_LOGGER_TAG = "Widget";
    public static final String REGISTRATION_LOGGER_TAG = "Registration";
    public static final String LOGIN_LOGGER_TAG = "Login";
    public static final String LOGOUT_LOGGER_TAG = "Logout";
    public static final String GROUPS_LOGGER_TAG = "Groups";
    public static final String CALENDAR_EVENT_LOGGER_TAG = "Calendar Event";
    public static final String TIMETABLE_CLASS_LOGGER_TAG = "Timetable Class";
    public static final String USER_LOGGER_TAG = "User";
    public static final String CONTACTS_LOGGER_TAG = "Contacts";
    public static final String IMPORT_LOGGER_TAG = "Import";
    public static final String GARSATRA_LOGGER_TAG = "garsatra";
    public static final String DATABASE_OP_LOGGER_TAG = "DatabaseOp";
    public static final String APP_UPGRADE_LOGGER_TAG = "AppUpgrade";
    public static final String NOTIFICATIONS_LOGGER_TAG = "Notifications";
    public static final String NOTIFICATIONS_BF_LOGGER_TAG = "Notification-BF";
    public static final String IN_APP_BILLING_LOGGER_TAG = "InAppBilling";
    public static final String TODO_LISTS_LOGGER_TAG = "ToDoLists";
    public static final String DEEP_LINK_LOGGER_TAG = "DeepLink";
    public static final String JOB_QUEUE_LOGGER_TAG = "JobQueue";

    /**
     * Tag for tracking output. The two ints that follow are separate, small numeric ids: 1 for
     * opening the app and 2 for opening it from the widget.
     */
    public static final String TRACKING_LOGGER_TAG = "Tracking";

    public static final int TRACKING_ID_OPEN_APP = 1;
    public static final int TRACKING_ID_OPEN_APP_WIDGET = 2;

    /**
     * These ids use an "A_" prefix, which keeps them distinct from the EVENT_ID_ strings for
     * similar actions.
     */
    public static final String A_CREATED_GROUP = "A_created_group";
    public static final String A_CREATED_GROUP_EVENT = "A_created_group_event";
    public static final String A_CREATED_PERSONAL_EVENT = "A_created_personaal_event";
    public static final String A_REGISTRATION = "A_registration";

    /**
     * Subscription product identifiers. A billing query succeeds only if the string matches the
     * product id set up in the store exactly, so editing them changes which product is looked up.
     */
    public static final String LOOPING_PRO_MONTHLY_SUB_PRODUCT_ID = "looping.pro.monthly.subscription";
    public static final String LOOPING_PRO_YEARLY_SUB_PRODUCT_ID = "looping.pro.yearly.subscription";

    /**
     * Stores the time of the last reminder-history log entry. Clearing this key resets that time.
     */
    public static final String SHARED_PREF_KEY_LAST_REM_HIST_LOG_TIME = "last_reminder_hist_log_time";

    /**
     * Name of a SharedPreferences file. Preferences are stored per file name, so renaming it would
     * leave existing values unread.
     */
    public static final String FAMILY_NET_SHARED_PREFS = "familynetsharedprefs";
    public static final String SHARED_PREF_KEY_API_TOKEN = "api_token";
    public static final String SHARED_PREF_KEY_DEVICE_TOKEN = "device_token";
    public static final String SHARED_PREF_KEY_HAS_CREATED_GROUP = "has_created_group";

    /**
     * A second preferences file, kept separate from FAMILY_NET_SHARED_PREFS. Keys in one file
     * never collide with keys in the other.
     */
    public static final String GDPR_SHARED_PREFS = "gdpr";
    public static final String SHARED_PREF_KEY_MONTH_WIDGET_DATE = "month_widget_date";
    public static final String SHARED_PREF_KEY_IS_FIRST_APP_LOAD = "is_first_app_load";
    public static final String SHARED_PREF_KEY_GDPR = "SHARED_PREF_KEY_GDPR";
    public static final String SHARED_PREF_KEY_GDPR_GOOGLE_ANALYTICS = "GDPR_SETTING_GOOGLE_ANALYTICS";
    public static final String SHARED_PREF_KEY_GDPR_FACEBOOK_ANALYTICS = "GDPR_SETTING_FACEBOOK_ANALYTICS";
    public static final String SHARED_PREF_KEY_GDPR_REGISTER = "SHARED_PREF_KEY_GDPR_REGISTER";
    public static final String SHARED_PREF_KEY_HAS_FORCED_LOGOUT = "has_forced_logout";

    // permission request codes.
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 31100;
    /**
     * Permission codes sit in the 31100 block, above the to-do codes at 31000 to 31002 but below
     * 32000, so results from permission requests cannot be mistaken for activity results.
     */
    public static final int READ_CONTACTS_PERMISSION_REQUEST_CODE = 31101;
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 31102;
    public static final int GET_ACCOUNTS_PERMISSION_REQUEST_CODE = 31104;
    /**
     * Both store links end in an "id=" parameter with no value, so the app's package id must be
     * appended before either is opened. The market form opens the store app, while the first is
     * its web fallback.
     */
    public static final String PLAY_STORE_APPS_LINK = "https://play.google.com/store/apps/details?id=";
    public static final String PLAY_STORE_LINK = "market://details?id=";
    public static final String CRASH_REPORTING_EMAIL = "crash-reports@app-support.example";
    public static final String GARSATRA_HELP_EMAIL = "help@app-support.example";

    /**
     * Key for the description field read from location data.
     */
    public static final String LOC_DATA_DESC_KEY = "description";

    // monthly calendar grid size (6 weeks x 7 days).
    public static final int MAX_MONTHLY_CALENDAR_CELL_COUNT = 42;

    // recurrence config periods.
    public static final String RECURRENCE_CONFIG_PERIOD_DAY = "day";
    /**
     * Plain lowercase period words. They are not the RFC 5545 FREQ values (DAILY, WEEKLY, MONTHLY,
     * YEARLY), so converting a period into an "RRULE:" line needs an explicit mapping.
     */
    public static final String RECURRENCE_CONFIG_PERIOD_WEEK = "week";
    public static final String RECURRENCE_CONFIG_PERIOD_MONTH = "month";
    public static final String RECURRENCE_CONFIG_PERIOD_YEAR = "year";

    // RFC 5545 recurrence rule.
    public static final String RECURRENCE_RULE_KEY = "RRULE:";

    /**
     * Authority for content URIs. Android resolves a content URI by its authority, so this must
     * match the authority that the manifest declares for the provider.
     */
    public static final String APPLICATION_FILE_PROVIDER = "garsatra.de.src.fileprovider";
    /**
     * The wildcard subtype matches any image type, such as PNG or JPEG, when picking from the
     * gallery.
     */
    public static final String MIME_IMAGE_DATA_TYPE = "image/*";

    /**
     * With the height below, it gives a square 400 by 400 target for resized images. A 1200 by 800
     * photo resized to fit would end up 400 by 267 if its aspect ratio is kept.
     */
    public static final int IMAGE_RESIZED_WIDTH = 400;
    public static final int IMAGE_RESIZED_HEIGHT = 400;

    /**
     * User ids in UUID form that are left out of tracking. It is a plain array, so checking
     * whether an id is in it needs a scan, for example Arrays.asList(...).contains(userId).
     */
    public static final String[] EXCLUDED_TRACKING_USER_IDS = {"95a579bc-8253-4bfa-b38d-0c49f058ef1a",
            "7ef22bec-85a4-4e5a-b55f-817048136254",
            "2b75e876-3dcf-4f21-ad9a-d2db2eade52c",
            "fdc64823-19e8-4bdf-b3c4-c00c8808d85f",
            "ba9754f7-074b-4de9-9ec1-33f11e1f8d74",
            "fe510dbf-437d-48c3-ba85-16760d5037fe",
            "01908f5d-4c06-45a7-94b8-7a311754e1d8",
            "12bb26cd-0fde-47c5-8bfc-ed3009b3f5ee",
            "150def44-722b-463c-89fc-772f292f0441",
            "31206175-19c2-4a33-80d0-527adc436fc0",
            "3192b3fe-0497-459a-abaf-3138066ac46c",
            "3a4f98a4-b32f-49c5-ad5e-cdedc140fe2a",
            "3b18d7cf-0483-40ef-9c2e-970ffa5633e6",
            "3f87743e-7de1-4676-b19c-3655dcfd7574",
            "484ccc20-912d-4291-a832-c25b247da75d",
            "600bf711-8091-4662-8530-fb7696503262",
            "681ac1bc-57bb-42bc-929a-07ff37ff4d94",
            "6d39e8c2-bbf1-4e4f-97e5-94886bee0828",
            "737ff252-d3c6-4abd-8813-c45118bb1a68",
            "79c0ceec-10be-4bd8-82e3-305943d2d554",
            "bc777f11-8972-4fca-91e6-3fc0b281a3d9",
            "f313b573-8bb4-4fcf-bd59-4cf460832e2d",
            "f641c3d1-4ad8-4594-9edb-bb1dedd362be",
            "fa6e8da6-3028-44aa-a478-10772525b2f3",
            "1249e959-ab03-4054-aeb1-2d9ac4ead0b4",
            "379cc55a-b766-4a23-ab37-0df3e26377c5",
            "0277cb17-9f16-42a5-8e05-5796d1ee76d9",
            "8d569bfc-c32e-4019-bbd2-c858538e3331",
            "365ea9b0-8ec2-424e-b269-a54ccb85b921",
            "68b6c800-300d-4571-94f4-a166f97f4384",
            "b291e054-60bf-4e8e-bafa-d3380d4dba6a",
            "2a1415f3-13e3-4711-8105-2f77c4966cee",
            "96284b3d-a243-41bd-921f-f6f550583776",
            "5a62b010-47e0-4296-a309-fbda976b814b"
    };

    /**
     * Device identifiers left out of tracking. Entries are long opaque tokens, so membership has
     * to be tested against the full string.
     */
    public static final String[] EXCLUDED_TRACKING_DEVICE_IDS = {
            "eJVDDzOnO_Y:APA91bHFH_5wOKLO3a3RN_EzeKjBrB5CLcqOdn9HU9QZabECsjvtF8dQqMGyLogE9G5yNDQSwa1KjKI8f-YvKcy-mckuiROXAgXXDL-oXjIAlb2sr6Cg7PsnofcG68wL9eRXuCBUaYQY",
            "fEX1v973Ouo:APA91bF0Sr6PxhyJ-_Tl3LXJOAAhA7O6kzgcoGUYLkKpWoc-lpLzhOsZ1CiDR6XP9JJ2wtpcyMPcHn08epo1np8H2rDXjp6PoYqv8STjzEeJBrcu7B-vybVUNIho-r8Y5Nx4UXh_CquL",
            "fNEqqRY2tJo:APA91bHj1S2VGmAgk67yVNvXdFV40Fsk0gwbUIdcAa5hTJ-bHIdi0tJyBZ027RBCKqc0dv-GRYmVXqY4kGqjJSPdfxYwn2EFcHsvDbhD1QtfbWvCVsBakWmRF1U_uoCk-Btmwh56fSLy",
            "gN9xqtc:APA91bGrm_XPfJPnn4_u4ZLH0PMxFDazXQYmo45aGffmt1SongNfIeYsWdIvUHFUE-7n4uEuNUV8hGU22FRxkZlLSi7iH71fGEXoEgowL9WMiMNxejQCiiIJPFVZV3xzjaMcOm1eC1i7",
            "fansvKABSE8:APA91bH1wVMQe0CKy6WSdthVJ_tF_qOFyYeQvvvMqSL7xWjRGJHWPyPf626gyLSrbpYq8FNxr6IkMKsmJRKDKaH8Z4DwhAadmTs8jMq_4sqcpLu6x_3AEPRkn2qNP3f7xN45yvgY_Vwk",
            "eGZIkLGecbM:APA91bHq2fcu3aY4Dg2kzgrjTGldLQn85W98RK-hekqlJ9zxXkg33E2tMX4lGfh02bSGr1Q3Lv9w0HwKBf97-FsCo5szTp8XZsZIZh5o_bCDBuELiozMPli8WbqiGtDA9LYlbmj6Q2Zs",
            "fWchuHuezxw:APA91bGLVb9LM-tWGdUJOQr-JZoYHpOQl5dmfxFdrxRRv_QfiElhA_xb5SmFU66rxnFXYKygfeUttN30T7WgemBcgYGEpq-PQgWYUmLrgQuk40OFbm0NEFmqc-kcjClmB1GEBFoUFNDB",
            "fcUAun2_HcY:APA91bExxAg0IFExNRwbXVu2ZhoaZHCccTqx4knxApERgYJ-4eb6iV--yzsrhus4I31gfJOqnBAO-V4kvcPj0COQWDAHoBqpZiuRhrThpFYQMXEUY53ogppnq5LcFIRnMHA605Y6C3Ed",
            "c4DBDj0vkcI:APA91bFO1nseplUcvWuoEKqXMzOOghokj-PjnDvLi09G9rJHrUUPJgYOU-gy9Y9bgTzZR-wvlF8u0LlvE4jrPloIg5jSzP0sRYdXq2wC2bEPMKhByMAM809G7aOAR9Gzkw2tzyNPg07x",
            "fEX1v973Ouo:APA91bF0Sr6PxhyJ-_Tl3LXJOAAhA7O6kzgcoGUYLkKpWoc-lpLzhOsZ1CiDR6XP9JJ2wtpcyMPcHn08epo1np8H2rDXjp6PoYqv8STjzEeJBrcu7B-vybVUNIho-r8Y5Nx4UXh_CquL",
            "fThlleMymV4:APA91bF_GkX18OH4wkcLj0yzssL4-d4EqxKqxXLuA79QyMY2zL-1SsUdf09z_226w9laf5MVJsg8L5RJCwX5sn1_bemSwhf3IHtXSxxSfB6yTlz-JXnJ1lxkm5vzZKe8S5G-9OmWDEcT",
            "etKJRDBtcWU:APA91bGmoXKoKVXffOVBJsTNPqD9_-F3aQSXYemUnLNHs7Ti9Q1qCtzbhtbZ91ZA3fB1eNHhnx8isBo_YHvF6BqVk4SCAa0xmOgiHoJef5psM_BJmNHCx57VBgwnNRWkyZcit4d_klLI",
            "c6QLNZlbklk:APA91bFN-fPf7AryDvWN3ENRDXpnr9QxSgVSzXmMX97Y22kHnCfpFGB6N1jbQPEhLIoJccwBy0SBjtNZiKIo_BF4R0MYmeX6Ef1ll-ynkg_UtEXEhYbJoBQvhlXwiHPOzsRdjjZ-dz5P",
            "dKww-4W5AA8:APA91bEl5SgO8wv4KmXjzmkl-GFuhHP-M12-4rVi9mpy2WXr6H7fD1TwULwKQdw8kpKE7xq7ahP-FybslCJ6cMK7JH_xiXf_YufRarkeygxemHdAMtBnY9_27T0m-w29ZonG2Fn-vvhr",
            "c-__Q4QiCV8:APA91bE0mpkbQof_7bidyKmDUK2Am_ktV1YSz102d8mhxsOPAv2m61em2lHyit5hX7PalOzy3hOaL5zZK0cd-VBA1uYR2X53wm0aKiuYmp0fz2rr1x60fIZteGZ_wSdA4EDZVCjxqLy1",
            "dUlSIhxk12g:APA91bF2xyw31x8DRFpI_m2rdpvk-lSJzfIU745qUZz8N1HK7qdZUiPv0PptdVP_A0S5TVUQopNBUlYlniJiObm9YcW8gCS2mbm5VlCuOKrSVHv736gPykCa4ePS1nFrG_kGjr9u9utX",
            "dYLCkc5Qn8Y:APA91bHl0aS-0JsFajxL3UcfOmwzgpLMmepCYMQxu65xonHU-IkeqwKmaV_ht-Qg8ClDjY5t2RDbjhTnoJUGDR3OgadbY5y2xnrheX6rlQ3DZXNNoaWJaMCyMCKHx7lRYlcN4ZCQSuHL",
            "fv4iTGPc9SQ:APA91bHwwnifHoe068A3Mvgp4MczpFE_nC6hXDEcvDxjsKAjetRuIxFSkTUR4G8nijJyOormkM_lkXpLnKJkC1SgSk0mhlBDu66X6Q5pM-GtI0qG5WPoW9ujqM-N2C_qPRcE85UjWhHf",
            "dcUHtIGsjlA:APA91bEkxBT8fPN41vKPR-6hEq_fj8GNpqO7nDgtsPed3k0S94LBK1CKrsGKgxD7fnkK9b2WZZbAsa_fIz8ropS0pRbP9oubw2HigeM_gW2k8KO_tHxA3wb8opZey4nvyk6aIMMDoOaN",
            "eF6h7x3t7EQ:APA91bGsJEkghApHomaOun_jMGHIVXs9vS2qLlTTbP4nTEC5gLdjv17_A2QWgnsgNFyvlwFRuIF22mLvrpM90QBF0IlK1Pzq1bj46WvLT1EQdGfPMZ_B6HNQxytAOkq5FLLlkwjtYuPq",
            "fNEqqRY2tJo:APA91bHj1S2VGmAgk67yVNvXdFV40Fsk0gwbUIdcAa5hTJ-bHIdi0tJyBZ027RBCKqc0dv-GRYmVXqY4kGqjJSPdfxYwn2EFcHsvDbhD1QtfbWvCVsBakWmRF1U_uoCk-Btmwh56fSLy",
            "eZ3-aCrgR7s:APA91bFSWY-t7g2eWipJyZ7PvxGY6l0rKl3fOTM19Wh3uGyDrkWLzza7PI96fPsoS2HU-bNlxsPF5WXtBwd3Cv7-1O5tS66KBIkQ9I3Pbt4-eu3aw_vCPrk1bcPSVL6m5-dg8IJdHpaP",
            "eRRChLoPNrc:APA91bGFgBYmCnuQhPFFyFOWDqlu5EkBf9Va2yLqiAU68DXaYK-nQDRSfHmgKRfbQT-JjOPGWYSyadnCIS4EqWdF7tGrj28uWnOv6x4UXJ2fhHWyA2sX542p6OmDuS-9m6bLgXH0zlKF"
    };

    /**
     * The only constructor is private, so no other class can create an instance. Because a
     * subclass constructor must call a super constructor, no class outside this one can extend it
     * either.
     */
    private Constants() {}

}
