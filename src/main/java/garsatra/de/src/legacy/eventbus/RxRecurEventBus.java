/*
 * Process-wide singleton bus that carries optional recurrence rules from post() to subscribers of
 * getBusObservable(). Because it wraps a PublishSubject, subscribers receive only the values
 * posted after they subscribe; nothing is replayed.
 */
package garsatra.de.src.legacy.eventbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import org.dmfs.rfc5545.recur.RecurrenceRule;

public class RxRecurEventBus {

    private final PublishSubject<Optional<RecurrenceRule>> myBus = PublishSubject.create();
    private static RxRecurEventBus theInstance;

    public static RxRecurEventBus getInstance() {

        // The instance is created on the first call, and later calls return that same object.
        if (theInstance == null) {

            theInstance = new RxRecurEventBus();
        }

        return theInstance;
    }

    public void post(Optional<RecurrenceRule> event) {

        myBus.onNext(event);
    }

    public Observable<Optional<RecurrenceRule>> getBusObservable() {

        return myBus;
    }
}
