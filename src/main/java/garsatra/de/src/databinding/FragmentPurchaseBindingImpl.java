/*
 * Wires the fragment_purchase layout into FragmentPurchaseBinding. A static table maps each child
 * view id to a slot, mapBindings fills a 16-entry array from the inflated tree, and the private
 * constructor casts each slot to its field. Pending work is tracked in mDirtyFlags under the
 * object's lock, with bit 0 for changes to the state object and bit 1 for a full invalidate.
 * setVariable accepts only the state variable, setState just stores it, and executeBindings clears
 * the flags without updating any view.
 */
package garsatra.de.src.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import garsatra.de.src.R;

public class FragmentPurchaseBindingImpl extends FragmentPurchaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Child views take slots 1 to 15, and slot 0 holds the root layout, which is why the array
        // has 16 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.purchase_payment_container, 1);
        sViewsWithIds.put(R.id.text_view_purchase_header, 2);
        sViewsWithIds.put(R.id.card_view_purchase, 3);
        sViewsWithIds.put(R.id.text_view_purchase_status, 4);
        sViewsWithIds.put(R.id.text_view_purchase_price, 5);
        sViewsWithIds.put(R.id.text_view_purchase_period, 6);
        sViewsWithIds.put(R.id.purchase_divider, 7);
        sViewsWithIds.put(R.id.text_view_purchase_description, 8);
        sViewsWithIds.put(R.id.text_view_purchase_renewal, 9);
        sViewsWithIds.put(R.id.button_purchase, 10);
        sViewsWithIds.put(R.id.purchase_error_container, 11);
        sViewsWithIds.put(R.id.image_view_purchase_error, 12);
        sViewsWithIds.put(R.id.text_view_purchase_error_message, 13);
        sViewsWithIds.put(R.id.text_view_purchase_error_retry, 14);
        sViewsWithIds.put(R.id.progress_bar_purchase, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPurchaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 here must match the number of slots in the id table plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentPurchaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field is declared, the state object, which onFieldChange sees as
        // localFieldId 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.ProgressBar) bindings[15]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared and the binding is then tagged onto the root, so a later bind
        // on the same view can find this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty right away so the first pending binding pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces any earlier bits, including the state bit,
                // before a rebind is scheduled.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any bit is set; for example, right after construction the flags
            // are 0x2, so it returns true until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the binding id of the "state" variable
        if (6 == variableId) {
            setState((co.garsatra.track.data.model.state.StateData) variable);
        }
        else {
            // Unknown ids return false so the caller knows this binding did not take the variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setState(@Nullable co.garsatra.track.data.model.state.StateData State) {
        // Only stores the value; it neither sets a dirty bit nor requests a rebind.
        this.mState = State;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only tracked observable, so every other id falls through to false.
            case 0 :
                return onChangeState((co.garsatra.track.data.model.state.StateData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(co.garsatra.track.data.model.state.StateData State, int fieldId) {
        // 0 means all fields changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // All flags are reset under the lock, so hasPendingBindings turns false; no view reads
            // from the state here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): null
    flag mapping end*/
}
