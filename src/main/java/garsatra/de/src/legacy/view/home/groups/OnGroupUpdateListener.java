/*
 * Single-method callback that hands an updated LoopingGroup to its implementer.
 */
package garsatra.de.src.legacy.view.home.groups;

import garsatra.de.src.legacy.model.LoopingGroup;

public interface OnGroupUpdateListener {
    void onGroupUpdate(LoopingGroup group);
}
