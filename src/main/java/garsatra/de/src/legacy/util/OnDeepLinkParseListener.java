/*
 * Callback receiving a parsed deep link as scheme, path and parameter map.
 */
package garsatra.de.src.legacy.util;

import java.util.Map;

public interface OnDeepLinkParseListener {

    void onDeepLinkParse(String scheme, String path, Map<String, String> parameters);

}
