package co.garsatra.track.data.model.state

/**
 * Loading state for the application.
 */
enum class State {
    /**
     * Response indicating that there is no access to the internet.
     */
    DISCONNECTED,

    /**
     * Response indicating nothing more can be loaded.
     */
    DONE,

    /**
     * Response indication a user is authenticated but does not have
     * correct authorization for a protected request.
     */
    FORBIDDEN,

    /**
     * Response from an HTTP request.
     */
    HTTP,

    /**
     * Response indicating progress of a request.
     */
    LOADING,

    /**
     * Response indicating request was successful and carrying a
     * body item.
     */
    SUCCESS,

    /**
     * Response indicating a user is not authenticated with access to a
     * request that is protected.
     */
    UNAUTHORIZED,

    /**
     * Response indicating a request was made for an undefined value.
     */
    UNKNOWN,

    /**
     * Response indicating a group cannot be found and user should
     * be forwarded back to the home page.
     */
    UNKNOWN_GROUP
}
