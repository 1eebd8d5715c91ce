/*
 * Interface with no methods; implementing it adds no behaviour.
 */
package garsatra.de.src.legacy.view.profeatures;

public interface OnRequestPurchaseCallback {
}
