/*
 * Concrete binding for fragment_landing that observes a StateData and toggles the progress bar.
 * setState registers the value as observed slot 0 and sets dirty bit 0x1; changes of that value
 * come back through onFieldChange and set the same bit. executeBindings takes and clears the dirty
 * bits under the lock, then recomputes the visibility when bit 0x1 or the full-invalidate bit 0x2
 * is set.
 */
package co.garsatra.wagon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.garsatra.wagon.BR;

/**
 * Binds the screen state onto the progress bar: root 0, list 1 (found by id), progress bar 2,
 * shown while the state is LOADING.
 */
public class FragmentLandingBindingImpl extends FragmentLandingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the list is looked up by id, into slot 1; the frame and the progress bar are found
        // through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.garsatra.wagon.R.id.recycler_fragment_landing, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView2;

    public FragmentLandingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentLandingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 holds the observed state.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Forces a first full pass, so the progress bar is GONE for the initial null state before
        // any state is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x2 alone already means rebind everything.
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
        if (BR.state == variableId) {
            setState((co.garsatra.track.data.model.state.StateData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable co.garsatra.track.data.model.state.StateData State) {
        // Drops the observer on the previous value and observes the new one; a null state only
        // removes the old registration.
        updateLiveDataRegistration(0, State);
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((co.garsatra.track.data.model.state.StateData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(co.garsatra.track.data.model.state.StateData State, int fieldId) {
        // An observed value reports its changes with BR._all, so only that id dirties the state;
        // any other id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits in one locked step means a change arriving during the pass
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.garsatra.track.data.model.state.StateData state = mState;
        co.garsatra.track.data.model.state.State stateValue = null;
        int stateValueLOADINGViewVISIBLEViewGONE = 0;

        // 0x3 covers both a new state (0x1) and a full invalidate (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // Example: a null state, or one holding any value other than LOADING, gives GONE;
                // LOADING gives VISIBLE.
                if (state != null) {
                    // read state.getValue()
                    stateValue = state.getValue();
                }


                // read state.getValue() == State.LOADING ? View.VISIBLE : View.GONE
                stateValueLOADINGViewVISIBLEViewGONE = (((stateValue) == (co.garsatra.track.data.model.state.State.LOADING)) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView2.setVisibility(stateValueLOADINGViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): null
    flag mapping end*/
}
