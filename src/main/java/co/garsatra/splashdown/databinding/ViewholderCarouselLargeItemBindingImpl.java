/*
 * Connects one large carousel card to a DescriptionItemEntity. The card shows the entity's title,
 * description and image, and its click listener goes on the content layout. setEntity stores the
 * entity, sets dirty bit 0x1 and asks for a rebind, and invalidateAll sets bit 0x2.
 * executeBindings later takes the bits and clears them under the object's lock, then reads the
 * entity once. All four views are rewritten whenever either bit is set. A null entity clears the
 * texts, the image URL and the listener.
 */
package co.garsatra.splashdown.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.garsatra.splashdown.BR;

public class ViewholderCarouselLargeItemBindingImpl extends ViewholderCarouselLargeItemBinding {

    /**
     * Both tables are null because this layout has no included layouts and no views looked up by
     * id. Every bound view is reached only through its slot in the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView cardView;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView imageView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView titleView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView descriptionView;

    public ViewholderCarouselLargeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array whose indices match the casts below. Slot 0 is the
        // card, 1 the content layout, 2 the image, 3 the title and 4 the description. Changing the
        // layout's bound views means changing this count and those casts together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewholderCarouselLargeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable object is tracked, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0);
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        // Clears the binding tag that mapBindings used to find the view, so the view keeps no
        // reference to it.
        this.cardView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.imageView = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.imageView.setTag(null);
        this.titleView = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.titleView.setTag(null);
        this.descriptionView = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.descriptionView.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the first binding pass finds all views
        // ready.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces, not ORs, the flags, so the all-ones start value becomes exactly the
                // 0x2 invalidate bit.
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
        // Only BR.entity is accepted; any other id returns false so the caller knows the variable
        // does not belong to this layout.
        if (BR.entity == variableId) {
            setEntity((co.garsatra.splashdown.model.common.item.DescriptionItemEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEntity(@Nullable co.garsatra.splashdown.model.common.item.DescriptionItemEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            // Dirty bit 0x1 marks the entity as changed. The rebind that follows lets
            // executeBindings pick it up on the next frame.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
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
            // Taking and clearing the flags in one locked step means a setEntity call made during
            // the pass sets a fresh bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String entityDescription = null;
        co.garsatra.splashdown.model.common.item.DescriptionItemEntity entity = mEntity;
        java.lang.String entityTitle = null;
        java.lang.String entityImage = null;
        android.view.View.OnClickListener entityClickListener = null;

        // Mask 0x3 covers the entity bit and the invalidate bit. For example, flags 0x1 after
        // setEntity give 0x1 & 0x3 = 1, so the views update; flags 0x2 after invalidateAll give 2.
        if ((dirtyFlags & 0x3L) != 0) {



                if (entity != null) {
                    // read entity.description
                    entityDescription = entity.getDescription();
                    // read entity.title
                    entityTitle = entity.getTitle();
                    // read entity.image
                    entityImage = entity.getImage();
                    // read entity.clickListener
                    entityClickListener = entity.getClickListener();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // entityClickListener is still null when the entity is null, so this removes any
            // earlier listener instead of keeping a stale one.
            this.contentLayout.setOnClickListener(entityClickListener);
            co.garsatra.splashdown.ui.binding.GlideBindingAdapter.setImageUrlList344dp(this.imageView, entityImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, entityTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, entityDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
