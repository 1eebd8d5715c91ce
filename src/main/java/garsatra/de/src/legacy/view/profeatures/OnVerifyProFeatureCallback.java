/*
 * Reports a single boolean telling whether a pro feature was verified.
 */
package garsatra.de.src.legacy.view.profeatures;

public interface OnVerifyProFeatureCallback {
    void onVerifyProFeatureCallback(boolean verified);
}
