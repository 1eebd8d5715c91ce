package garsatra.de.src.legacy.util;

/**
 * String helpers for the hand-built JSON request bodies and for values that may be null.
 */
public class StringUtil {

    private StringUtil() {
    }

    public static boolean isStringNullOrEmpty(String string) {
        return string == null || string.isEmpty();
    }

    /**
     * Null becomes the empty string, so it can be concatenated into a payload.
     */
    public static String getStringNotNull(String string) {
        return string == null ? "" : string;
    }

    /**
     * Escapes the text for use inside a JSON string literal (quotes, backslashes and control
     * characters). Null gives the empty string.
     */
    public static String escapeJSON(String string) {
        if (string == null) {
            return "";
        }
        StringBuilder escaped = new StringBuilder(string.length() + 16);
        for (int i = 0; i < string.length(); i++) {
            char c = string.charAt(i);
            switch (c) {
                case '"':
                    escaped.append("\\\"");
                    break;
                case '\\':
                    escaped.append("\\\\");
                    break;
                case '\b':
                    escaped.append("\\b");
                    break;
                case '\f':
                    escaped.append("\\f");
                    break;
                case '\n':
                    escaped.append("\\n");
                    break;
                case '\r':
                    escaped.append("\\r");
                    break;
                case '\t':
                    escaped.append("\\t");
                    break;
                default:
                    if (c < 0x20) {
                        escaped.append(String.format("\\u%04x", (int) c));
                    } else {
                        escaped.append(c);
                    }
            }
        }
        return escaped.toString();
    }

    /**
     * Drops the last extension ("abc.jpg" gives "abc"); a name without one comes back unchanged.
     * Null gives the empty string.
     */
    public static String removeFileExtension(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        int slash = fileName.lastIndexOf('/');
        return dot > slash + 1 ? fileName.substring(0, dot) : fileName;
    }
}
