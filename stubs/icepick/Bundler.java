// Stand-in for Icepick (not served here): only the members the app calls.
package icepick;

import android.os.Bundle;

/** Writes and reads a value of a type Bundle has no accessor for. */
public interface Bundler<T> {
    void put(String key, T value, Bundle bundle);

    T get(String key, Bundle bundle);
}
