/*
 * Shared string and int constants for the legacy HTTP layer: client tags, header names, JSON keys
 * for requests and responses, and status codes. A private constructor keeps the class from being
 * instantiated.
 */
package garsatra.de.src.legacy.job;

public class HTTPConstants {

    // OkHttp client tags
    public static final String DEFAULT_CLIENT_TAG = "default-http-client";
    /**
     * These tags are keys passed to App.getOkHttpClient; BaseJob itself asks only for
     * DEFAULT_CLIENT_TAG.
     */
    public static final String BG_OPS_CLIENT_TAG = "bg-ops-client";
    public static final String FETCH_DATA_CLIENT_TAG = "fetch-data-client";
    public static final String CRUD_EVENTS_CLIENT_TAG = "crud-events-client";
    public static final String CRUD_TODO_LISTS_CLIENT_TAG = "crud-todo-lists-client";
    public static final String CRUD_MSGS_CLIENT_TAG = "crud-msgs-client";
    public static final String CRUD_GROUPS_CLIENT_TAG = "crud-groups-client";

    // Request Headers
    public static final String REQUEST_HEADER_PARAM_API_TOKEN = "ApiToken";
    /**
     * The API token header name above is the one BaseJob.addRequestHeaders sends when auth is
     * required.
     */
    public static final String REQUEST_HEADER_PARAM_ACCEPT_LANG = "Accept-Language";

    // Response params
    public static final String RESPONSE_PARAM_CREATED = "created";
    /**
     * Field names looked up in JSON response bodies.
     */
    public static final String RESPONSE_PARAM_STATUS_CODE = "status";
    public static final String RESPONSE_PARAM_ERROR = "error";
    public static final String RESPONSE_PARAM_DETAIL = "detail";
    public static final String RESPONSE_PARAM_ERRORS = "errors";
    public static final String RESPONSE_PARAM_TITLE = "title";
    public static final String RESPONSE_PARAM_MESSAGE = "message";
    public static final String RESPONSE_PARAM_API_ID = "API_ID";
    public static final String RESPONSE_PARAM_API_TOKEN = "api_token";
    public static final String RESPONSE_PARAM_DATA = "data";
    public static final String RESPONSE_PARAM_LOCATION_PREDICTIONS = "predictions";
    public static final String RESPONSE_PARAM_REMINDERS = "reminders";
    public static final String RESPONSE_PARAM_APPOINTMENT_START = "appointment_start";
    public static final String RESPONSE_PARAM_APPOINTMENT_END = "appointment_end";

    // Request params
    public static final String REQUEST_PARAM_FIRST_NAME = "firstname";
    /**
     * Field names written into JSON request payloads.
     */
    public static final String REQUEST_PARAM_LAST_NAME = "lastname";
    public static final String REQUEST_PARAM_DISPLAY_LANGUAGE = "display_language";
    public static final String REQUEST_PARAM_EMAIL = "email";
    public static final String REQUEST_PARAM_PASSWORD = "password";
    public static final String REQUEST_PARAM_EMAIL_PIN = "email_pin";
    public static final String REQUEST_PARAM_CANCEL_FOLLOW_UP_EVENTS = "cancelFollowUpEvents";
    public static final String REQUEST_PARAM_EDIT_FOLLOW_UP_EVENTS = "editFollowUpEvents";
    /**
     * Status codes compared against HTTP responses; BaseJob itself only checks isSuccessful.
     */
    public static final int HTTP_RESPONSE_CODE_NOT_AUTH = 403;
    public static final int HTTP_RESPONSE_CODE_NOT_FOUND = 404;

    private HTTPConstants() {
    }
}
