/*
 * Binds a grid holder whose only data-driven view is an included title row; it also exposes a
 * RecyclerView found by id. setEntity sets bit 0x1 and invalidateAll sets bit 0x2, and both
 * request a rebind. executeBindings passes the entity's title, or null when there is no entity, to
 * the title include, then runs that include's pending bindings. Invalidation, pending checks and
 * the lifecycle owner reach the title include as well as this binding.
 */
package co.garsatra.splashdown.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.garsatra.splashdown.BR;
import co.garsatra.track.databinding.LayoutListTitle48dpBinding;

public class ViewholderGridTwoCardHolderBindingImpl extends ViewholderGridTwoCardHolderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to four slots: root, content layout, title include and RecyclerView.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The title include sits inside the view at index 1 and takes index 2. Its layout comes
        // from co.garsatra.track resources.
        sIncludes.setIncludes(1,
            new String[] {"layout_list_title_48dp"},
            new int[] {2},
            new int[] {co.garsatra.track.R.layout.layout_list_title_48dp});
        // The RecyclerView has an id but no binding expression, so this table places it in slot 3
        // by its id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.garsatra.splashdown.R.id.recycler_viewholder_discover_carousel_holder, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final LayoutListTitle48dpBinding titleItem;

    public ViewholderGridTwoCardHolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of four must match the IncludedLayouts size and the id table's index 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewholderGridTwoCardHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is passed up to the abstract class, which keeps it as its public field.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.titleItem = (co.garsatra.track.databinding.LayoutListTitle48dpBinding) bindings[2];
        // The title row is registered as a child binding, so its passes are driven from here.
        setContainedBinding(this.titleItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so a full refresh also redraws the title row.
        titleItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the title row counts as pending for the whole holder.
        if (titleItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.entity is accepted; any other id returns false.
        if (BR.entity == variableId) {
            setEntity((co.garsatra.splashdown.model.common.holder.HolderEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEntity(@Nullable co.garsatra.splashdown.model.common.holder.HolderEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            // Bit 0x1 marks the entity as changed for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on so the title include observes the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        titleItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock keeps a concurrent setEntity from being lost.
            mDirtyFlags = 0;
        }
        java.lang.String entityTitle = null;
        co.garsatra.splashdown.model.common.holder.HolderEntity entity = mEntity;

        // Mask 0x3 covers the entity bit and the invalidate bit. For example, flags 0x2 from
        // invalidateAll give 2, so the title is pushed again.
        if ((dirtyFlags & 0x3L) != 0) {



                if (entity != null) {
                    // read entity.title
                    entityTitle = entity.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // This only marks the include dirty; its view changes in the call below.
            this.titleItem.setTitle(entityTitle);
        }
        // Runs on every pass so the title row's own pending changes are applied even when this
        // holder's flags were 0.
        executeBindingsOn(titleItem);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
