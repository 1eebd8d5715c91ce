// Stand-in for the app's backend (not the app's code): an error answer of the stand-in server.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * An error the server answers with. Its body carries what both clients read: "errors" (first entry
 * shown by the login and registration screens), "status", "title", "detail" (login reads title on
 * 403 and detail on 404) and "type" (the Retrofit side's HttpError needs errors, status, title, type).
 */
final class ApiError extends RuntimeException {

    final int status;
    final String title;

    ApiError(int status, String title, String message) {
        super(message);
        this.status = status;
        this.title = title;
    }

    static ApiError badRequest(String message) {
        return new ApiError(400, "Bad Request", message);
    }

    /** No token, or a token no login issued. */
    static ApiError unauthorized() {
        return new ApiError(401, "Unauthorized", "A valid API token is required");
    }

    static ApiError forbidden(String message) {
        return new ApiError(403, "Forbidden", message);
    }

    static ApiError notFound(String message) {
        return new ApiError(404, "Not Found", message);
    }

    JsonObject toJson() {
        JsonObject json = new JsonObject();
        JsonArray errors = new JsonArray();
        errors.add(getMessage());
        json.add("errors", errors);
        json.addProperty("status", status);
        json.addProperty("title", title);
        json.addProperty("detail", getMessage());
        json.addProperty("type", "about:blank");
        return json;
    }
}
