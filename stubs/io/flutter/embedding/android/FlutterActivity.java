// Stand-in for the Flutter embedding (engine not rebuilt here): only the members the app calls.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

/**
 * An activity bound to a FlutterEngine: the cached one named by getCachedEngineId(), else a new
 * one. configureFlutterEngine runs on it in onCreate. Nothing is rendered.
 */
public class FlutterActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String cachedEngineId = getCachedEngineId();
        FlutterEngine engine = cachedEngineId == null ? null : FlutterEngineCache.getInstance().get(cachedEngineId);
        configureFlutterEngine(engine != null ? engine : new FlutterEngine(this));
    }

    public String getCachedEngineId() {
        return getIntent() == null ? null : getIntent().getStringExtra("cached_engine_id");
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }
}
