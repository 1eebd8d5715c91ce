/*
 * Callback that receives the selected list item as an untyped Object.
 */
package garsatra.de.src.legacy.view.events;

public interface OnListItemSelectedListener {
    void onListItemSelect(Object object);
}
