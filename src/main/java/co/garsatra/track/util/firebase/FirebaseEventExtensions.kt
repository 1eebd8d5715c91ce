/*
 * Extensions that wrap one id, string or exception in a new Bundle and send it through
 * FirebaseEventProvider.log under the given event name.
 */
package co.garsatra.track.util.firebase

import android.os.Bundle
import co.garsatra.track.extension.putException
import co.garsatra.track.extension.putId
import co.garsatra.track.extension.putString

fun FirebaseEventProvider.logId(event: String, id: Int) = log(event, Bundle().apply { putId(id) })

fun FirebaseEventProvider.logId(event: String, id: String) = log(event, Bundle().apply { putString(id) })

fun FirebaseEventProvider.logException(event: String, e: Exception) = log(event, Bundle().apply { putException(e) })
