/*
 * Builds a Places autocomplete GET URL from the search text and the current position, and returns
 * the raw predictions array from the JSON response.
 */
package garsatra.de.src.legacy.job.client.location;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.path.android.jobqueue.Params;

import garsatra.de.src.legacy.job.BaseJob;
import garsatra.de.src.legacy.job.Priority;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Fetches Google Places autocomplete predictions for a search input and returns them as a list.
 */
public class LocationSearchJob extends BaseJob
{
	private static final String GOOGLE_API_KEY = "YOUR_GOOGLE_API_KEY";
	private static final AtomicInteger JOB_COUNTER = new AtomicInteger(0);
	public static final String LOC_SEARCH_JOB_TAG = "LOC_SEARCH_JOB";
	
	/**
	 * Constructor
	 *
	 * @param input The address to be searched for
	 */
	public LocationSearchJob(String input, String currentLatLng, OnJobCompletionListener listener)
	{
		super(new Params(Priority.HIGH).requireNetwork().groupBy("fetch-google-places"), false, listener);
		
		// Parameters are joined in a fixed order with a radius of 1000: input "cafe" and location
		// "52.5,13.4" give input=cafe&location=52.5,13.4&key=<key>&radius=1000.
		String url = "input=" + input + "&location=" + currentLatLng + "&key=" + GOOGLE_API_KEY + "&radius=" + 1000;
		
		myId = JOB_COUNTER.incrementAndGet();
		myTag = LOC_SEARCH_JOB_TAG;
		myUrlPath = "https://maps.googleapis.com/maps/api/place/autocomplete/json?" + url;
		myRequestMethod = "GET";
	}
	
	@Override
	protected String getRequestUrl()
	{
		// Returns the absolute URL built in the constructor unchanged, instead of what the
		// inherited method would produce.
		return myUrlPath;
	}
	
	@Override
	protected List processJobResponse(String response) throws Throwable
	{
		JsonObject resObj = new JsonParser().parse(response).getAsJsonObject();
		JsonElement data = resObj.get("predictions");
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		// Deserializing into a raw ArrayList leaves the elements untyped, so callers get Gson's
		// generic form of each prediction. A missing predictions key yields a null result.
		return gson.fromJson(data, new ArrayList().getClass());
	}
}
