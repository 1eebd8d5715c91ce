/*
 * Reads bundled raw resources as text and turns them into suggestion lists or sample Event
 * objects. loadRawResource returns a resource as one string, which the suggestion getters split on
 * a separator, while getEventsData reads a comma-separated file line by line. I/O and
 * missing-resource errors are logged or printed rather than thrown, so callers can get empty or
 * partial results.
 */
package garsatra.de.src.legacy.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import garsatra.de.src.R;
import garsatra.de.src.legacy.model.Event;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResourceUtils {

    private ResourceUtils() {
        // Prevent instantiation
    }

    /**
     * The id is resolved to its full name and back to an id before the resource is opened. The
     * buffer is sized from available() and filled by a single read. If the resource cannot be
     * found or read, nothing is written and an empty string comes back.
     */
    public static String loadRawResource(Context context, int resId) {
        InputStream is = null;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            Resources resources = context.getResources();
            String resourceName = resources.getResourceName(resId);
            int resourceId = resources.getIdentifier(resourceName, null, null);
            is = resources.openRawResource(resourceId);
            byte[] data = new byte[is.available()];
            is.read(data);
            os.write(data);
        } catch (IOException e) {
            Log.e("garsatra", "I/O - Failed to load raw resource with resId [" + resId + "]. " + e);
        } catch (Resources.NotFoundException e) {
            Log.e("garsatra", "Could not find raw resource with resId [" + resId + "]. " + e);
        } finally {
            // make sure to close I/O streams
            try {
                if (is != null) {
                    is.close();
                }
                os.close();
            } catch (IOException e) {
                Log.e("garsatra", "Failed to close I/O streams. " + e);
            }
        }

        // ByteArrayOutputStream keeps its bytes after close, so toString still works here; it
        // decodes them with the platform default charset.
        return os.toString();
    }

    public static List<String> getEventTitleSuggestions(Context context) {
        String eventTitleSuggestions = loadRawResource(context, R.raw.event_title_suggestions);
        // Entries are separated by semicolons. Arrays.asList returns a fixed-size list, so callers
        // cannot add or remove items.
        return Arrays.asList(eventTitleSuggestions.split(";"));
    }

    public static List<String> getGroupNameSuggestions(Context context) {
        String eventTitleSuggestions = loadRawResource(context, R.raw.group_name_suggestions);
        // Group names are separated by commas instead, and text with no comma yields a one-item
        // list.
        return Arrays.asList(eventTitleSuggestions.split(","));
    }

    /**
     * Builds unsaved Event objects from a CSV raw resource, setting only title, start and end. The
     * first line is taken as a header and skipped by the count check.
     */
    public static List<Event> getEventsData(Context context, int resId) {
        List<Event> events = new ArrayList<>();
        BufferedReader br = null;
        String line;

        try {
            Resources resources = context.getResources();
            String resourceName = resources.getResourceName(resId);
            int resourceId = resources.getIdentifier(resourceName, null, null);
            br = new BufferedReader(new InputStreamReader(resources.openRawResource(resourceId)));
            int count = 0;
            while ((line = br.readLine()) != null) {
                // The -1 limit keeps trailing empty fields, so a row that ends in commas still has
                // its later columns. Fields are split at every comma, so a quoted value containing
                // a comma shifts the columns. Each data row needs at least 12 columns, since
                // indexes 7, 10 and 11 are read.
                String[] columns = line.split(",", -1);
                if (count > 0) {
                    String title = columns[7];
                    Event event = new Event();
                    if (title.length() > 1) {
                        // Drops the quotes around the title, as around the dates; for example, a
                        // 10-character value yields 8 characters.
                        title = title.substring(1, title.length() - 1);
                        event.setTitle(title);
                    } else {
                        event.setTitle(title);
                    }
                    Log.d("Event", "Data - [title: " + event.getTitle() + "][start: " + columns[10].replace("\"", "") + "][end: " + columns[11].replace("\"", "") + "]");
                    // Each date first loses every double quote and is then parsed as yyyy-MM-dd
                    // HH:mm:ss.
                    event.setStartDate(DateFormatUtil.getDate(columns[10].replace("\"", ""), "yyyy-MM-dd HH:mm:ss"));
                    event.setEndDate(DateFormatUtil.getDate(columns[11].replace("\"", ""), "yyyy-MM-dd HH:mm:ss"));
                    events.add(event);
                }
                count++;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return events;
    }

}
