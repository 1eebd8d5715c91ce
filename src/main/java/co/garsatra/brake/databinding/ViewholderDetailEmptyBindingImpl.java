/*
 * Binds an EmptyEntity to a four-view row of image, title and button. The constructor captures the
 * views from the inflated root and forces a first pass, and setEntity sets dirty bit 0x1 and
 * schedules a rebind. executeBindings copies the flags under the lock, reads the entity's image,
 * title, button text and click listener, and applies them. Bit 0x4 marks a full refresh, and
 * setGlide only stores its value without marking anything dirty.
 */
package co.garsatra.brake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.garsatra.brake.BR;

public class ViewholderDetailEmptyBindingImpl extends ViewholderDetailEmptyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView3;

    public ViewholderDetailEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns four slots, indices 0 to 3. The private constructor below casts each
        // to its view type, and setTag(null) clears the tag used to find it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewholderDetailEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatButton) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x4, so the first pass applies the entity
        // fields even before any entity is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.entity == variableId) {
            setEntity((co.garsatra.brake.model.detail.empty.EmptyEntity) variable);
        }
        else if (BR.glide == variableId) {
            setGlide((com.bumptech.glide.Glide) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable co.garsatra.brake.model.detail.empty.EmptyEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            // The entity is stored before the flag is raised, so the scheduled pass reads the new
            // value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }
    @Override
    public void setGlide(@Nullable com.bumptech.glide.Glide Glide) {
        this.mGlide = Glide;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps a setEntity made during the pass: its bit
        // lands in the cleared field and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int entityTitle = 0;
        int entityImage = 0;
        co.garsatra.brake.model.detail.empty.EmptyEntity entity = mEntity;
        android.view.View.OnClickListener entityClickListener = null;
        int entityButton = 0;

        // The 0x5 test covers an entity change or a full refresh. With a null entity the ints stay
        // 0 and the listener stays null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (entity != null) {
                    // read Entity.title
                    entityTitle = entity.getTitle();
                    // read Entity.image
                    entityImage = entity.getImage();
                    // read Entity.clickListener
                    entityClickListener = entity.getClickListener();
                    // read Entity.button
                    entityButton = entity.getButton();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Title and button are ints passed to setText(int), so they are read as string
            // resource ids. A null listener removes any earlier click handler from the button.
            co.garsatra.brake.ui.common.binding.GlideBindingAdapter.setImageUrl(this.mboundView1, entityImage);
            this.mboundView2.setText(entityTitle);
            this.mboundView3.setOnClickListener(entityClickListener);
            this.mboundView3.setText(entityButton);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): glide
        flag 2 (0x4L): null
    flag mapping end*/
}
