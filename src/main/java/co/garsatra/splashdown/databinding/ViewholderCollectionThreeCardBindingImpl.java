/*
 * Fills a card that holds a title include and three item includes from one ThreeCollectionEntity.
 * setEntity and invalidateAll set dirty bits and ask for a rebind. executeBindings reads title,
 * first, second and third, hands each to its child binding, then runs each child's pending
 * bindings in place. invalidateAll, hasPendingBindings and setLifecycleOwner all reach the four
 * child bindings as well as this one, so the card and its rows stay in step. A null entity passes
 * null to every child.
 */
package co.garsatra.splashdown.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.garsatra.splashdown.BR;
import co.garsatra.track.R;
import co.garsatra.track.databinding.LayoutListTitle48dpBinding;

public class ViewholderCollectionThreeCardBindingImpl extends ViewholderCollectionThreeCardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the layout's six binding slots: the card, the content layout and the four
        // includes.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The includes sit inside the view at index 1 and take binding indices 2, 3, 4, 5 in array
        // order. The name, index and layout arrays must keep the same length and order. The title
        // layout comes from co.garsatra.track resources; the items come from splashdown's.
        sIncludes.setIncludes(1,
            new String[] {"layout_list_title_48dp", "content_list_item_48dp", "content_list_item_48dp",
                "content_list_item_48dp"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.layout_list_title_48dp, co.garsatra.splashdown.R.layout.content_list_item_48dp,
                co.garsatra.splashdown.R.layout.content_list_item_48dp,
                co.garsatra.splashdown.R.layout.content_list_item_48dp});
        // No view is looked up by id here; every bound view has a binding index.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView cardView;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final LayoutListTitle48dpBinding titleItem;
    @NonNull
    private final ContentListItem48dpBinding firstItem;
    @NonNull
    private final ContentListItem48dpBinding secondItem;
    @NonNull
    private final ContentListItem48dpBinding thirdItem;

    public ViewholderCollectionThreeCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of six must match the IncludedLayouts size and the highest index used below,
        // which is 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewholderCollectionThreeCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.titleItem = (co.garsatra.track.databinding.LayoutListTitle48dpBinding) bindings[2];
        // Ties the child binding to this one so that its binding passes run through this parent.
        setContainedBinding(this.titleItem);
        this.firstItem = (co.garsatra.splashdown.databinding.ContentListItem48dpBinding) bindings[3];
        setContainedBinding(this.firstItem);
        this.secondItem = (co.garsatra.splashdown.databinding.ContentListItem48dpBinding) bindings[4];
        setContainedBinding(this.secondItem);
        this.thirdItem = (co.garsatra.splashdown.databinding.ContentListItem48dpBinding) bindings[5];
        setContainedBinding(this.thirdItem);
        setRootTag(root);
        // Child bindings are already assigned at this point, which invalidateAll needs because it
        // calls each of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Each include is invalidated too, so a full refresh redraws the title row and all three
        // items, not only this card's own state.
        titleItem.invalidateAll();
        firstItem.invalidateAll();
        secondItem.invalidateAll();
        thirdItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include counts as pending for the card, so callers waiting for
        // bindings also wait for the rows.
        if (titleItem.hasPendingBindings()) {
            return true;
        }
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        if (thirdItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only BR.entity; other ids return false.
        if (BR.entity == variableId) {
            setEntity((co.garsatra.splashdown.model.collection.three.ThreeCollectionEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEntity(@Nullable co.garsatra.splashdown.model.collection.three.ThreeCollectionEntity Entity) {
        // Stores the entity, then sets bit 0x1 so the next pass passes the new values to the
        // children.
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed down to every include so their lifecycle-aware bindings follow the same owner as
        // the card.
        super.setLifecycleOwner(lifecycleOwner);
        titleItem.setLifecycleOwner(lifecycleOwner);
        firstItem.setLifecycleOwner(lifecycleOwner);
        secondItem.setLifecycleOwner(lifecycleOwner);
        thirdItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock so a concurrent setEntity marks the next
            // pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.garsatra.splashdown.model.common.item.ItemEntity entityThird = null;
        co.garsatra.splashdown.model.common.item.ItemEntity entitySecond = null;
        java.lang.String entityTitle = null;
        co.garsatra.splashdown.model.collection.three.ThreeCollectionEntity entity = mEntity;
        co.garsatra.splashdown.model.common.item.ItemEntity entityFirst = null;

        // Bit 0x1 from setEntity or 0x2 from invalidateAll passes the 0x3 mask; with flags 0 the
        // children keep their earlier values.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null entity all four locals stay null, and each child then gets null.
                if (entity != null) {
                    // read entity.third
                    entityThird = entity.getThird();
                    // read entity.second
                    entitySecond = entity.getSecond();
                    // read entity.title
                    entityTitle = entity.getTitle();
                    // read entity.first
                    entityFirst = entity.getFirst();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // These setters only mark the children dirty; their views change when the calls below
            // run.
            this.titleItem.setTitle(entityTitle);
            this.firstItem.setEntity(entityFirst);
            this.secondItem.setEntity(entitySecond);
            this.thirdItem.setEntity(entityThird);
        }
        // These run on every pass, even when this card's own flags were 0, so changes pending
        // inside any row are still applied.
        executeBindingsOn(titleItem);
        executeBindingsOn(firstItem);
        executeBindingsOn(secondItem);
        executeBindingsOn(thirdItem);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
