/*
 * Passes a HolderEntity's title to an included title-row binding and keeps that child binding in
 * step with this one. setEntity sets flag 0 and asks for a rebind. executeBindings reads the
 * title, sets it on the child and then runs the child's own pending bindings in the same pass.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each also reach the child, so the two
 * bindings behave as one unit.
 */
package co.garsatra.splashdown.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.garsatra.splashdown.BR;

/**
 * Binds a HolderEntity's title into an included title row: root 0, content layout 1, title include 2,
 * recycler 3 (found by id). The view holder fills the recycler.
 */
public class ViewholderCarouselLargeCardHolderBindingImpl extends ViewholderCarouselLargeCardHolderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots in all. The include sits inside view 1 and takes slot 2, using
        // layout_list_title_48dp from the co.garsatra.track module.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1,
            new String[] {"layout_list_title_48dp"},
            new int[] {2},
            new int[] {co.garsatra.track.R.layout.layout_list_title_48dp});
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts the recycler in slot 3 by its id, which is where the base constructor reads it
        // from.
        sViewsWithIds.put(co.garsatra.splashdown.R.id.recycler_viewholder_discover_carousel_holder, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final co.garsatra.track.databinding.LayoutListTitle48dpBinding mboundView2;

    public ViewholderCarouselLargeCardHolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills slot 2 with the child binding object rather than a view, because slot
        // 2 is declared as an include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewholderCarouselLargeCardHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 2 holds a binding, so there is no setTag call. setContainedBinding links it to this
        // binding as its container.
        this.mboundView2 = (co.garsatra.track.databinding.LayoutListTitle48dpBinding) bindings[2];
        setContainedBinding(this.mboundView2);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Also marks the child as fully dirty, so a full rebind reaches the title row too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when either this binding or the child has unapplied changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.entity == variableId) {
            setEntity((co.garsatra.splashdown.model.common.holder.HolderEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable co.garsatra.splashdown.model.common.holder.HolderEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    /**
     * Passes the same owner to the child so both bindings work under the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags under the lock. Example: after the constructor the flags are
     * 0x2, so the block runs, and with a null entity the child's title is set to null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String entityTitle = null;
        co.garsatra.splashdown.model.common.holder.HolderEntity entity = mEntity;

        if ((dirtyFlags & 0x3L) != 0) {



                if (entity != null) {
                    // read entity.title
                    entityTitle = entity.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView2.setTitle(entityTitle);
        }
        // Runs outside the flag check, so changes still pending in the child are applied even when
        // this binding itself has nothing dirty.
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
