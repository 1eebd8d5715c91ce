/*
 * Keeps a grid card in step with one ItemEntity: its click listener, its image string and its
 * title. setEntity stores the entity, sets flag 0 and asks for a rebind. executeBindings takes a
 * snapshot of the flags under the lock, reads the three values and writes them to the inner
 * layout, the image view and the text view. The dirty flags are the only state shared between the
 * setter and the binding pass.
 */
package co.garsatra.splashdown.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.garsatra.splashdown.BR;

/**
 * Binds one ItemEntity onto a grid card: card 0, content layout 1 (clickable), image 2, title 3.
 */
public class ViewholderGridTwoItemBindingImpl extends ViewholderGridTwoItemBinding {

    /**
     * Both are null because all four views are found by binding index. None is looked up by id and
     * there are no includes.
     */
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
    private final com.google.android.material.card.MaterialCardView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;

    public ViewholderGridTwoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers 4 views in index order: card, inner layout, image and title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewholderGridTwoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Runs a first pass even without an entity, so the card starts with null values.
        invalidateAll();
    }

    /**
     * Assigning 0x2 is enough, since any bit under mask 0x3 makes the pass rewrite all views.
     */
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
        if (BR.entity == variableId) {
            setEntity((co.garsatra.splashdown.model.common.item.ItemEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the entity before setting the flag, so the scheduled pass reads the new value.
     * Binding happens later, not inside this call.
     */
    @Override
    public void setEntity(@Nullable co.garsatra.splashdown.model.common.item.ItemEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so a setEntity call made during the pass is kept
     * for the next one. Example: the flags start at 0x2 and 0x2 & 0x3 is nonzero, so the views are
     * written. With a null entity the listener is removed and the title is cleared.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String entityImage = null;
        android.view.View.OnClickListener entityClickListener = null;
        java.lang.String entityTitle = null;
        co.garsatra.splashdown.model.common.item.ItemEntity entity = mEntity;

        if ((dirtyFlags & 0x3L) != 0) {



                if (entity != null) {
                    // read entity.image
                    entityImage = entity.getImage();
                    // read entity.clickListener
                    entityClickListener = entity.getClickListener();
                    // read entity.title
                    entityTitle = entity.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The listener goes on the inner layout at slot 1, not on the card root at slot 0, so
            // taps are handled by the content area.
            this.mboundView1.setOnClickListener(entityClickListener);
            // Uses the splashdown module's adapter for this card, while the list row uses the
            // adapter from co.garsatra.track.
            co.garsatra.splashdown.ui.binding.GlideBindingAdapter.setImageUrlList344dp(this.mboundView2, entityImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, entityTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
