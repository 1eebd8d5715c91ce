/*
 * Shows an empty state from one EmptyEntity: an image, a title, and a button with its own text and
 * click listener. The entity supplies the title, image and button text as ints. setEntity sets bit
 * 0x1 and requests a rebind, and invalidateAll sets bit 0x4. executeBindings then clears the flags
 * under lock and rewrites all four views when either bit is present. setGlide fills the second
 * bindable variable.
 */
package co.garsatra.splashdown.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.garsatra.splashdown.BR;

public class ViewholderEmptyBindingImpl extends ViewholderEmptyBinding {

    /**
     * No included layouts and no id-mapped views; the four bound views are reached through binding
     * indices 0 to 3.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView imageView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView titleView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton actionButton;

    public ViewholderEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root frame, image, title and button, in the order of the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewholderEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleView = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.titleView.setTag(null);
        this.actionButton = (androidx.appcompat.widget.AppCompatButton) bindings[3];
        this.actionButton.setTag(null);
        setRootTag(root);
        // Called last so the first binding pass runs with every view field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with only the invalidate bit, 0x4, which is
                // bit 2 because bit 1 belongs to glide.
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
        // Handles the two ids this layout declares, entity and glide; any other id returns false.
        if (BR.entity == variableId) {
            setEntity((co.garsatra.splashdown.model.empty.EmptyEntity) variable);
        }
        else if (BR.glide == variableId) {
            setGlide((com.bumptech.glide.Glide) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEntity(@Nullable co.garsatra.splashdown.model.empty.EmptyEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            // Bit 0x1 lies inside the 0x5 mask in executeBindings, so a new entity always leads to
            // a rewrite.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared in one locked step so a change made during the pass waits
            // for the next one.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener entityClickListener = null;
        // These int locals stay 0 when the entity is null, and the views then receive 0.
        int entityTitle = 0;
        co.garsatra.splashdown.model.empty.EmptyEntity entity = mEntity;
        int entityImage = 0;
        int entityButton = 0;

        // Mask 0x5 is entity (0x1) plus invalidate (0x4). Flags 0x1 give 1 and flags 0x4 give 4,
        // so the views are rewritten; flags of 0 leave them unchanged.
        if ((dirtyFlags & 0x5L) != 0) {



                if (entity != null) {
                    // read entity.title
                    entityTitle = entity.getTitle();
                    // read entity.image
                    entityImage = entity.getImage();
                    // read entity.clickListener
                    entityClickListener = entity.getClickListener();
                    // read entity.button
                    entityButton = entity.getButton();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            co.garsatra.wagon.ui.common.binding.GlideBindingAdapter.setImageUrl(this.imageView, entityImage);
            // TextView.setText(int) reads its argument as a string resource id, not a number to
            // print.
            this.titleView.setText(entityTitle);
            this.actionButton.setOnClickListener(entityClickListener);
            // The button text likewise goes through the resource-id overload of setText.
            this.actionButton.setText(entityButton);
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
