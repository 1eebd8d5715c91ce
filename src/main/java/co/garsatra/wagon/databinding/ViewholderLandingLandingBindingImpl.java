/*
 * Binds a landing item's fields to the views of its layout, using a bit set of dirty flags in
 * mDirtyFlags that is guarded by synchronized(this). The constructor gathers the eight views from
 * the root, clears their tags and calls invalidateAll, which sets a flag and schedules a rebind.
 * setEntity stores the entity, marks its flag and also requests a rebind, and onFieldChange marks
 * the state flag on whole-object notifications. executeBindings takes and clears the flags, then,
 * when the entity or full-invalidate bit is set, reads the entity and pushes its text, images,
 * colours, visibility and click listeners into the views.
 */
package co.garsatra.wagon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.garsatra.wagon.BR;

public class ViewholderLandingLandingBindingImpl extends ViewholderLandingLandingBinding {

    /**
     * Both stay null, so mapBindings collects only the tagged views of the layout and finds no
     * included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView5;
    @NonNull
    private final com.google.android.material.floatingactionbutton.FloatingActionButton mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView7;

    public ViewholderLandingLandingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 sizes the bindings array; the private constructor reads indices 0 to 7 from it and
        // casts each to its expected view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewholderLandingLandingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable local field slot, which is slot 0 and is handled in
        // onFieldChange as the state. bindings[3] becomes buttonViewholderLandingLadingNegative in
        // the superclass.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            );
        // Clearing each view's tag removes the marker mapBindings used to locate it.
        this.buttonViewholderLandingLadingNegative.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        // Attaching this binding to the root lets the binding be looked up again from that view.
        setRootTag(root);
        // Sets the full-invalidate bit so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with 0x8 alone; because
                // executeBindings tests mask 0xa, 0x8 & 0xa = 0x8 is nonzero and every
                // entity-driven view is refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the state bit 0x1, even though executeBindings only
            // acts on bits in 0xa.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stays true only if variableId matches one of the three ids below; otherwise false is
        // returned.
        boolean variableSet = true;
        if (BR.entity == variableId) {
            setEntity((co.garsatra.wagon.model.landing.landing.LandingEntity) variable);
        }
        else if (BR.glide == variableId) {
            setGlide((com.bumptech.glide.Glide) variable);
        }
        else if (BR.state == variableId) {
            setState((co.garsatra.track.data.model.state.StateData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable co.garsatra.wagon.model.landing.landing.LandingEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            // Bit 0x2 marks the entity as changed for the next executeBindings pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }
    @Override
    public void setGlide(@Nullable com.bumptech.glide.Glide Glide) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mGlide = Glide;
    }
    @Override
    public void setState(@Nullable co.garsatra.track.data.model.state.StateData State) {
        // Only stores the reference, like setGlide; no bit is set and no rebind is requested here.
        this.mState = State;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only local field slot reserved in the constructor, so any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeState((co.garsatra.track.data.model.state.StateData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(co.garsatra.track.data.model.state.StateData State, int fieldId) {
        // Only a whole-object notification (BR._all) marks the state bit; notifications for single
        // properties return false and leave the flags unchanged.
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
        synchronized(this) {
            // Copying and zeroing under the lock means a change arriving during this pass sets
            // fresh bits and triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int entityPositiveButton = 0;
        android.view.View.OnClickListener entityNegativeClickListener = null;
        int entityShareIcon = 0;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxEntityShareIconAndroidGraphicsDrawableDrawable = null;
        int entityNegativeButton = 0;
        android.view.View.OnClickListener entityPositiveClickListener = null;
        java.lang.String entityTitle = null;
        java.lang.String entityBody = null;
        android.view.View.OnClickListener entityShareClickListener = null;
        int entityButtonColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxEntityButtonColorAndroidxDatabindingViewDataBinderGetColorRootGetContextEntityButtonColor = 0;
        java.lang.String entityImage = null;
        boolean boolJoinAndroidxDatabindingViewDataBindingSafeUnboxEntityPositiveButtonAllJoin = false;
        boolean boolLeaveAndroidxDatabindingViewDataBindingSafeUnboxEntityPositiveButtonAllLeave = false;
        int boolLeaveViewVISIBLEViewGONE = 0;
        // Reading mEntity once into a local keeps every value in this pass from the same entity
        // even if setEntity runs concurrently.
        co.garsatra.wagon.model.landing.landing.LandingEntity entity = mEntity;
        int boolJoinViewVISIBLEViewGONE = 0;

        // 0xa is 0x2 (entity changed) OR 0x8 (full invalidate), so either one recomputes all
        // entity-derived values.
        if ((dirtyFlags & 0xaL) != 0) {


                // When entity is null, each value keeps its default of 0 or null, and the colour
                // and drawable lookups below still run with id 0.
                if (entity != null) {
                    // read entity.positiveButton
                    entityPositiveButton = entity.getPositiveButton();
                    // read entity.body
                    entityBody = entity.getBody();
                    // read entity.image
                    entityImage = entity.getImage();
                    // read entity.buttonColor
                    entityButtonColor = entity.getButtonColor();
                    // read entity.negativeButton
                    entityNegativeButton = entity.getNegativeButton();
                    // read entity.positiveClickListener
                    entityPositiveClickListener = entity.getPositiveClickListener();
                    // read entity.shareIcon
                    entityShareIcon = entity.getShareIcon();
                    // read entity.shareClickListener
                    entityShareClickListener = entity.getShareClickListener();
                    // read entity.negativeClickListener
                    entityNegativeClickListener = entity.getNegativeClickListener();
                    // read entity.title
                    entityTitle = entity.getTitle();
                }


                // read boolJoin
                boolJoinAndroidxDatabindingViewDataBindingSafeUnboxEntityPositiveButtonAllJoin = (entityPositiveButton == co.garsatra.track.R.string.all_join);
                // read boolLeave
                boolLeaveAndroidxDatabindingViewDataBindingSafeUnboxEntityPositiveButtonAllLeave = (entityPositiveButton == co.garsatra.track.R.string.all_leave);
                // read getColor(entity.buttonColor)
                androidxDatabindingViewDataBindingSafeUnboxEntityButtonColorAndroidxDatabindingViewDataBinderGetColorRootGetContextEntityButtonColor = getRoot().getContext().getColor(entityButtonColor);
                // read getDrawable(entity.shareIcon)
                androidxDatabindingViewDataBindingSafeUnboxEntityShareIconAndroidGraphicsDrawableDrawable = getRoot().getContext().getDrawable(entityShareIcon);
            // Records the boolLeave outcome in the local flag copy: 0x80 when true, 0x40 when
            // false.
            if((dirtyFlags & 0xaL) != 0) {
                if(boolLeaveAndroidxDatabindingViewDataBindingSafeUnboxEntityPositiveButtonAllLeave) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // Records the boolJoin outcome the same way: 0x20 when true, 0x10 when false.
            if((dirtyFlags & 0xaL) != 0) {
                if(boolJoinAndroidxDatabindingViewDataBindingSafeUnboxEntityPositiveButtonAllJoin) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read boolLeave ? View.VISIBLE : View.GONE
                boolLeaveViewVISIBLEViewGONE = ((boolLeaveAndroidxDatabindingViewDataBindingSafeUnboxEntityPositiveButtonAllLeave) ? (View.VISIBLE) : (View.GONE));
                // read boolJoin ? View.VISIBLE : View.GONE
                boolJoinViewVISIBLEViewGONE = ((boolJoinAndroidxDatabindingViewDataBindingSafeUnboxEntityPositiveButtonAllJoin) ? (View.VISIBLE) : (View.GONE));
        }
        // Views are written only under the same 0xa mask, so a state-only change (0x1) leaves
        // every view as it was.
        if ((dirtyFlags & 0xaL) != 0) {

            this.buttonViewholderLandingLadingNegative.setOnClickListener(entityNegativeClickListener);
            // The negative button takes a string resource id, not a string.
            this.buttonViewholderLandingLadingNegative.setText(entityNegativeButton);
            co.garsatra.wagon.ui.common.binding.GlideBindingAdapter.setImageUrl(this.mboundView1, entityImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, entityTitle);
            // Example: if positiveButton equals R.string.all_join, mboundView4 is VISIBLE and
            // mboundView5 is GONE; for all_leave it is the reverse; for any other id both are
            // GONE. Both buttons share the positive listener and text.
            this.mboundView4.setVisibility(boolJoinViewVISIBLEViewGONE);
            this.mboundView4.setOnClickListener(entityPositiveClickListener);
            this.mboundView4.setText(entityPositiveButton);
            this.mboundView5.setVisibility(boolLeaveViewVISIBLEViewGONE);
            this.mboundView5.setOnClickListener(entityPositiveClickListener);
            this.mboundView5.setText(entityPositiveButton);
            // The resolved buttonColor is used for mboundView5's text and, below, for
            // mboundView4's background tint.
            this.mboundView5.setTextColor(androidxDatabindingViewDataBindingSafeUnboxEntityButtonColorAndroidxDatabindingViewDataBinderGetColorRootGetContextEntityButtonColor);
            this.mboundView6.setOnClickListener(entityShareClickListener);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView6, androidxDatabindingViewDataBindingSafeUnboxEntityShareIconAndroidGraphicsDrawableDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, entityBody);
            // setBackgroundTintList on a View exists only from API 21, so older builds skip the
            // tint.
            if (getBuildSdkInt() >= 21) {
                this.mboundView4.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(androidxDatabindingViewDataBindingSafeUnboxEntityButtonColorAndroidxDatabindingViewDataBinderGetColorRootGetContextEntityButtonColor));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): entity
        flag 3 (0x8L): null
        flag 4 (0x10L): boolJoin == false
        flag 5 (0x20L): boolJoin == true
        flag 6 (0x40L): boolLeave == false
        flag 7 (0x80L): boolLeave == true
    flag mapping end*/
}
