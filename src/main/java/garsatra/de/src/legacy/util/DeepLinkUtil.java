/*
 * Splits a deep link into a path and a map of query parameters and hands them to an
 * OnDeepLinkParseListener. handleDeepLinkUri first normalises the scheme with
 * addHttpPrefixIfNeeded so Uri can find a host. It then cuts the string after that host and splits
 * path from query at "?". The listener is not called for a null Uri or when the host text is not
 * found in the string.
 */
package garsatra.de.src.legacy.util;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class DeepLinkUtil {
   public static final String LINK_DISCOVER_HOME = "discoverHome";
   public static final String LINK_EVENT_PARAM_VIEW_GROUP = "viewGroup";
   public static final String LINK_EVENT_PARAM_LIST_GROUPS = "listGroups";
   public static final String LINK_EVENT_PARAM_CREATE_GROUP = "createGroup";
   public static final String LINK_EVENT_PARAM_IMPORT_CAL = "importCal";
   public static final String LINK_EVENT_PARAM_HELP = "help";
   public static final String LINK_EVENT_PARAM_CREATE_EVENT = "createEvent";
   public static final String LINK_EVENT_SUBSCRIPTIONS = "subscriptions";
   public static final String LINK_E_LEARNING_HOME = "elearning";
   public static final String LINK_COURSE_PROVIDER_DETAILS = "provider";

   public static final String LINK_QUERY_PARAM_GROUP_ID = "groupId";
   public static final String LINK_COURSE_PROVIDER_ID = "id";

   public static final String DEEP_LINK_HOST = "links.example";

   public static void handleDeepLinkUri(Uri uri, OnDeepLinkParseListener listener) {
      // A null uri returns without notifying the listener.
      if (uri != null) {
         // prefix http:// for checking correct host and path
         String deepLinkUriString = addHttpPrefixIfNeeded(uri.toString());
         String uriHost = Uri.parse(deepLinkUriString).getHost();
         String deepLinkPath = "";

         if (deepLinkUriString.contains(uriHost)) {
            final int index = deepLinkUriString.indexOf(uriHost);
            final boolean containsPath = (index + uriHost.length()) != deepLinkUriString.length();

            if (containsPath) {
               deepLinkPath = deepLinkUriString.substring(index + uriHost.length() + 1);
               String deepLinkQueryParams = "";

               if (deepLinkPath.contains("?")) {
                  // "?" is escaped because split takes a regex; text after a second "?" is
                  // dropped.
                  String[] split = deepLinkPath.split("\\?");

                  if (split.length > 0) {
                     deepLinkPath = split[0];
                  }

                  if (split.length > 1) {
                     deepLinkQueryParams = split[1];
                  }
               }

               // With no query the path still arrives with an empty, non-null map.
               String[] queryParams = getQueryParams(deepLinkQueryParams);
               Map<String, String> queryParamKeyValueMap = getQueryParamMapping(queryParams);

               if (listener != null) {
                  /**
                   * Notify listener about the current deeplink origin url, the parsed path and
                   * mapped query parameters
                   */
                  listener.onDeepLinkParse(deepLinkUriString, deepLinkPath, queryParamKeyValueMap);

               }
            } else {
               if (listener != null) {
                  /**
                   * Notify listener about the current deeplink origin url, the parsed path is
                   * empty and there are no mapped query parameters available
                   */
                  listener.onDeepLinkParse(deepLinkUriString, null, null);
               }
            }
         }
      }
   }

   /**
    * Adds http:// to deep link url if it currently doesn't have it.
    */
   static String addHttpPrefixIfNeeded(String deepLinkUriString) {
      String deepLinkUrlWithHttpPrefix;
      // check if url has "http:/" prefix and replace it if not correct i.e. "http://"
      if (deepLinkUriString.startsWith("http:/")) {
         if (!deepLinkUriString.contains("http://")) {
            deepLinkUrlWithHttpPrefix =
                  deepLinkUriString.replaceAll("http:/", "http://");
         } else {
            deepLinkUrlWithHttpPrefix =
                  deepLinkUriString;
         }
      } else if (!deepLinkUriString.contains("https://")) {
         deepLinkUrlWithHttpPrefix = "http://" + deepLinkUriString;
      } else {
         deepLinkUrlWithHttpPrefix = deepLinkUriString;
      }
      return deepLinkUrlWithHttpPrefix;
   }

   /**
    *
    * @param deepLinkQueryParams string with query params, e.g. groupId=4f7e5eae-68d9-45f0-83bc-a29424cf6863
    */
   private static String[] getQueryParams(String deepLinkQueryParams) {
      // Empty input returns an empty array because "".split("&") would yield one empty element and
      // map an empty key to an empty value.
      String[] queryParams = new String[0];
      if (!deepLinkQueryParams.isEmpty()) {
         queryParams = deepLinkQueryParams.split("&");
      }

      return queryParams;
   }

   private static Map<String, String> getQueryParamMapping(String[] queryParams) {
      Map<String, String> queryMap = new HashMap<>();

      for (String queryParam : queryParams) {
         // Only the first two parts are kept, so groupId=7&flag maps groupId to "7" and flag to
         // "", and a=b=c maps a to "b"; a repeated key keeps its last value and nothing is
         // URL-decoded.
         String[] keyValuePair = queryParam.split("=");
         String key = "", value = "";

         if (keyValuePair.length > 0) {
            key = keyValuePair[0];
         }

         if (keyValuePair.length > 1) {
            value = keyValuePair[1];
         }

         queryMap.put(key, value);
      }

      return queryMap;
   }
}
