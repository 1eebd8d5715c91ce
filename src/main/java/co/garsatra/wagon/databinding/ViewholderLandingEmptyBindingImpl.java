/*
 * Concrete binding for the empty row. setEntity stores the entity and sets dirty bit 0x1;
 * executeBindings then reads the entity's title, image, button text and click listener and pushes
 * them into the four views. Nothing is observed, so a change inside an entity shows only after
 * setEntity is called again or the binding is invalidated.
 */
package co.garsatra.wagon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.garsatra.wagon.BR;

/**
 * Binds one EmptyEntity onto four views: the frame 0, an image 1, a title 2 and a button 3.
 */
public class ViewholderLandingEmptyBindingImpl extends ViewholderLandingEmptyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; mapBindings finds all four through their binding tags.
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

    public ViewholderLandingEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewholderLandingEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the entity is a plain object with no observer slot.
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
        // Schedules a first pass with the full-invalidate bit, so the views are bound once even if
        // no entity is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only BR.entity belongs to this layout; any other id returns false so the caller knows it
        // was not applied.
        if (BR.entity == variableId) {
            setEntity((co.garsatra.wagon.model.landing.empty.EmptyEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable co.garsatra.wagon.model.landing.empty.EmptyEntity Entity) {
        // No live-data registration, unlike the fragment's state: the entity is read at bind time,
        // never watched.
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, as no field is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setEntity during the pass sets a new bit and
        // triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Title, image and button are int values passed on as they are; with a null entity they
        // stay 0 and the listener stays null.
        int entityTitle = 0;
        int entityImage = 0;
        co.garsatra.wagon.model.landing.empty.EmptyEntity entity = mEntity;
        android.view.View.OnClickListener entityClickListener = null;
        int entityButton = 0;

        if ((dirtyFlags & 0x3L) != 0) {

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
        if ((dirtyFlags & 0x3L) != 0) {

            // The image goes through the module's Glide binding adapter rather than a plain
            // setter.
            co.garsatra.wagon.ui.common.binding.GlideBindingAdapter.setImageUrl(this.mboundView1, entityImage);
            this.mboundView2.setText(entityTitle);
            // A null listener clears any listener left on the button by the entity of a previously
            // bound row.
            this.mboundView3.setOnClickListener(entityClickListener);
            this.mboundView3.setText(entityButton);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
