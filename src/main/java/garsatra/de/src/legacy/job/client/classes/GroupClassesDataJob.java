/*
 * Fetches a group's timetable classes over a date window built around the group's creation date
 * and hands them to DatabaseUtil for slot processing. The constructor fixes the URL, the tag and a
 * dedicated HTTP client. processJobResponse rewrites the response with JobUtil, parses the data
 * array, links each class to its foreign keys and returns them.
 */
package garsatra.de.src.legacy.job.client.classes;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.path.android.jobqueue.Params;

import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.BaseJob;
import garsatra.de.src.legacy.job.JobUtil;
import garsatra.de.src.legacy.job.Priority;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.model.TimeTableClass;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.DateFormatUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class GroupClassesDataJob extends BaseJob {

	public static final String GROUP_CLASSES_DATA_JOB_TAG = "GRP_CLASSES_DATA_JOB";
	private static final AtomicInteger JOB_COUNTER = new AtomicInteger(0);
	private final LoopingGroup myGroup;

	public GroupClassesDataJob(LoopingGroup group, OnJobCompletionListener completionCallback) {
		super(
				new Params(Priority.HIGH).requireNetwork().groupBy("fetch-group-classes-list").addTags
						(GROUP_CLASSES_DATA_JOB_TAG),
				completionCallback
		);

		this.myId = JOB_COUNTER.incrementAndGet();

		// for startDate use the beginning of the year before the group was created
		Date startFetchDate = (group.getCreatedDate() == null) ? new Date() : group.getCreatedDate();
		DateTime startDate = new DateTime(startFetchDate, DateTimeZone.forTimeZone(TimeZone.getDefault()));
		// For a group created at any point in year Y, this yields midnight of 1 January of Y-1 in
		// the device's default zone.
		startDate = startDate.minusYears(1).withDayOfYear(1).withTimeAtStartOfDay();
		// for endDate use 3 years after startDate
		DateTime endDate = new DateTime(startDate.toDate(), DateTimeZone.forTimeZone(TimeZone.getDefault()));
		// The window therefore spans three whole years and ends at midnight on 1 January of Y+2.
		endDate = endDate.plusYears(3);

		String startDateStr = DateFormatUtil.getDateIntervalString(startDate.toDate());
		String endDateStr = DateFormatUtil.getDateIntervalString(endDate.toDate());

		myUrlPath = "api/events/get_user_events/"
				+ startDateStr + "/"
				+ endDateStr + "/"
				+ group.getGroupId();
		myTag = GROUP_CLASSES_DATA_JOB_TAG;
		myRequestMethod = "GET";

		myGroup = group;
		myClient = App.getInstance().getOkHttpClient("fetch-data-client");
	}

	@Override
	protected List processJobResponse(String response) throws Throwable {

		// The reply is rewritten by JobUtil before it is parsed, so the parser sees JobUtil's
		// output rather than the raw text.
		response = JobUtil.getAlteredRecurrenceResponse(response);
		JsonObject json = new JsonParser().parse(response).getAsJsonObject();
		JsonElement jsonElement = json.get("data");

		if (jsonElement != null) {
			Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
			TimeTableClass[] classes = gson.fromJson(jsonElement, TimeTableClass[].class);
			if (classes != null) {
				for (TimeTableClass ttc : classes) {
					ttc.setForeignKeys();
				}
				// Arrays.asList wraps the array without copying, which gives a fixed-size list
				// shared by the database step and the caller.
				List resultClasses = Arrays.asList(classes);
				DatabaseUtil.processTimetableSlotsInBackground(resultClasses, myGroup.getGroupId());

				return resultClasses;
			}
		}
		// A reply without data, or with a data value Gson maps to null, yields null rather than an
		// empty list.
		return null;
	}
}
