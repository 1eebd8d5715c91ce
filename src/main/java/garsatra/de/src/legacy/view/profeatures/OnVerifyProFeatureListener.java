/*
 * Verification request answered through the given callback, plus a separate preview request.
 */
package garsatra.de.src.legacy.view.profeatures;

public interface OnVerifyProFeatureListener {
    void onVerifyProFeature(OnVerifyProFeatureCallback onVerifyProFeatureCallback);
    void onProFeaturePreview();
}
