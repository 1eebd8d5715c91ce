/*
 * Holds the JSON media type and the backend endpoint strings used to build requests. Except for
 * the location search URL, the paths are relative and meant to be set as a job's myUrlPath, which
 * BaseJob.getRequestUrl appends to its base URL.
 */
package garsatra.de.src.legacy.job;

import okhttp3.MediaType;

public class HTTPEndpoints {

    /**
     * BaseJob.getRequestBody gives every request body this type, whatever the HTTP method.
     */
    public static final MediaType POST_JSON_CONTENT = MediaType.parse("application/json; charset=utf-8");

    // Environment base URLs
    public static final String PRODUCTION_BASE_URL = "https://backend.example/api/";
    public static final String STAGING_BASE_URL = "https://backend.example/api/";

    // Auth requests
    public static final String LOGIN = "api/users/authenticate";
    /**
     * Relative paths with no leading slash, matching the slash at the end of the base URL in
     * BaseJob.getRequestUrl.
     */
    public static final String FACEBOOK_LOGIN = "api/users/authenticate_via_facebook";
    public static final String REGISTER = "api/users/register";
    public static final String FORGOT_PASSWORD = "api/users/forgot_password";
    public static final String RESET_PASSWORD = "api/users/reset_password";

    // Fetch data requests
    public static final String USER = "api/users/get";
    /**
     * A path ending in a slash expects an identifier appended after it.
     */
    public static final String USER_AVATAR_URL = "api/users/get_avatar/";
    public static final String GET_USER_EVENTS = "api/events/get_user_events/";
    public static final String GET_USER_EVENTS_V3 = "api/v3/groups/";
    public static final String GET_USER_GROUP = "api/groups/get/";
    public static final String GET_USER_GROUPS = "api/groups/mine";
    public static final String GET_USER_TODO_LISTS = "api/todolists/mine";
    public static final String GET_GROUP_IMAGE = "api/groups/get_image/";
    public static final String GET_EVENT_MESSAGES = "api/messages/get_event_messages/";

    /**
     * A full URL for an external place-autocomplete service rather than a path relative to the
     * backend base.
     */
    public static final String LOCATION_SEARCH_URL = "https://maps.googleapis.com/maps/api/place/autocomplete/json";

    // Background operations
    public static final String UPDATE_USER = "api/users/update";
    public static final String UPDATE_USER_AVATAR = "api/users/update_avatar";
    /**
     * Paths for operations that create, update or remove data on the backend.
     */
    public static final String UPDATE_EVENT = "api/events/update";
    public static final String UPDATE_EVENT_STATUS = "api/events/change_event_user_status";
    public static final String UPDATE_TODO_LIST = "api/todolists/update";
    public static final String ADD_GROUP_MEMBER = "api/groups/add_member";
    public static final String REMOVE_GROUP_MEMBER = "api/groups/remove_member";
    public static final String ADD_EVENT = "api/events/create";
    public static final String CREATE_TODO_LIST = "api/todolists/create";
    public static final String CREATE_MESSAGE = "api/messages/create";
    public static final String IMPORT_EVENTS = "api/events/create_events_list";
    public static final String CREATE_GROUP = "api/groups/create";
    public static final String UPDATE_GROUP = "api/groups/update";
    public static final String CREATE_LOG = "api/logs/create";
}
