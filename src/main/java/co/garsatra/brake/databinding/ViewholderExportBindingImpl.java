/*
 * Binds one export list row to an ExportEntity and a StateData: it pushes the entity's text
 * resources, click listeners, link and color into eleven mapped views, and enables the switch only
 * while the state is not LOADING. setEntity and setState record which input changed in mDirtyFlags
 * and ask for a rebind. A change pushed by the observed StateData arrives through onFieldChange
 * and sets the same bit. executeBindings later takes and clears those flags under the lock and
 * rewrites only the views tied to the inputs that changed; invalidateAll forces both groups.
 */
package co.garsatra.brake.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.garsatra.brake.BR;
import co.garsatra.brake.model.export.ExportEntity;
import co.garsatra.track.data.model.state.StateData;

public class ViewholderExportBindingImpl extends ViewholderExportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both stay null because the layout has no included layouts and no id-only views for
        // mapBindings to collect.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView10;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.SwitchCompat mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView8;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView9;
    /**
     * Bit 0x1 means the state changed, 0x2 the entity changed and 0x4 a full rebind; the -1 start
     * value is replaced by 4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ViewholderExportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the 11 tagged views under root, and the private constructor relies on the array
        // index mapBindings gives each view when it casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewholderExportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, which setState fills with the StateData at index
        // 0; bindings[1] is handed to the superclass rather than kept in a field here.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to locate this view, and every view
        // below is cleared the same way.
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.SwitchCompat) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.textViewholderExportTutorial.setTag(null);
        setRootTag(root);
        // Starts with every input dirty, so the first executeBindings fills all views even before
        // any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 4 is the bit tested by both 0x6 and 0x5, so this
                // one flag triggers the entity and state branches together.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag, including the full-rebind bit, means the views are out of date.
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
            setEntity((ExportEntity) variable);
        }
        else if (BR.state == variableId) {
            setState((StateData) variable);
        }
        else {
            // Unknown ids return false so the caller can tell that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable ExportEntity Entity) {
        // The entity itself is not observed, so only a new setEntity call refreshes its views.
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }
    @Override
    public void setState(@Nullable StateData State) {
        // Registers the new StateData in observed slot 0, replacing any earlier one, so its later
        // value changes come back through onFieldChange.
        updateLiveDataRegistration(0, (StateData) State);
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field and is set up in setState.
        switch (localFieldId) {
            case 0 :
                return onChangeState((StateData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(StateData State, int fieldId) {
        // Only the catch-all field id marks the state dirty; returning true tells the base class a
        // rebind is needed.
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
        // Copying and zeroing under the lock means a setter called during this pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int entityTutorialText = 0;
        android.view.View.OnClickListener entityTutorialAction = null;
        int entityLinkText = 0;
        int entityButton = 0;
        java.lang.String entityLink = null;
        android.view.View.OnClickListener entityButtonAction = null;
        int entityInformationBody = 0;
        int colorValue = 0;
        android.view.View.OnClickListener entitySwitchAction = null;
        int entitySwitchText = 0;
        int entityInformationIcon = 0;
        int entityInformationTitle = 0;
        boolean entityLinkNotNull = false;
        int getRootContextGetColorEntityInformationColor = 0;
        co.garsatra.brake.model.export.ExportEntity entity = mEntity;
        co.garsatra.track.data.model.state.StateData state = mState;
        int entityLinkVISIBLEGONE = 0;
        co.garsatra.track.data.model.state.State stateValue = null;
        boolean stateValueLOADING = false;

        // Runs when the entity changed or on a full rebind (0x2 or 0x4); with a null entity every
        // id stays 0, every listener stays null and the link stays null.
        if ((dirtyFlags & 0x6L) != 0) {



                // The getters return ints that setText and getColor below treat as resource ids,
                // plus three click listeners and a link string.
                if (entity != null) {
                    // read entity.tutorialText
                    entityTutorialText = entity.getTutorialText();
                    // read entity.tutorialAction
                    entityTutorialAction = entity.getTutorialAction();
                    // read entity.linkText
                    entityLinkText = entity.getLinkText();
                    // read entity.button
                    entityButton = entity.getButton();
                    // read entity.link
                    entityLink = entity.getLink();
                    // read entity.buttonAction
                    entityButtonAction = entity.getButtonAction();
                    // read entity.informationBody
                    entityInformationBody = entity.getInformationBody();
                    // read entity.informationColor
                    colorValue = entity.getInformationColor();
                    // read entity.switchAction
                    entitySwitchAction = entity.getSwitchAction();
                    // read entity.switchText
                    entitySwitchText = entity.getSwitchText();
                    // read entity.informationIcon
                    entityInformationIcon = entity.getInformationIcon();
                    // read entity.informationTitle
                    entityInformationTitle = entity.getInformationTitle();
                }


                // read entity.link != null
                entityLinkNotNull = (entityLink) != (null) ? true : false;
                // read getRoot().getContext().getColor(entity.informationColor)
                getRootContextGetColorEntityInformationColor = getRoot().getContext().getColor(colorValue);
            if((dirtyFlags & 0x6L) != 0) {
                if(entityLinkNotNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read entity.link != null ? View.VISIBLE : View.GONE
                entityLinkVISIBLEGONE = ((entityLinkNotNull) ? (View.VISIBLE) : (View.GONE));
        }

        // Runs when the state changed or on a full rebind (0x1 or 0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                // A null state leaves stateValue null, which is not LOADING, so the switch ends up
                // enabled.
                if (state != null) {
                    // read state.value
                    stateValue = state.getValue();
                }


                // read (state.getValue()) != (State.LOADING)
                stateValueLOADING = (stateValue) != (co.garsatra.track.data.model.state.State.LOADING);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView10.setText(entityInformationBody);
            this.mboundView2.setText(entitySwitchText);
            this.mboundView3.setOnClickListener(entitySwitchAction);
            // A non-null link both checks the switch and shows the link row: a link of "a" gives
            // checked and VISIBLE, and null gives unchecked and GONE.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, entityLinkNotNull);
            this.mboundView4.setVisibility(entityLinkVISIBLEGONE);
            this.mboundView5.setText(entityLinkText);
            // The link is a String, so it goes through the adapter's CharSequence setText rather
            // than the resource-id overload used by the other text views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, entityLink);
            this.mboundView7.setOnClickListener(entityButtonAction);
            this.mboundView7.setText(entityButton);
            // The icon value is handed to the app's Glide adapter as it is.
            co.garsatra.brake.ui.common.binding.GlideBindingAdapter.setImageUrl(this.mboundView8, entityInformationIcon);
            this.mboundView9.setText(entityInformationTitle);
            // One resolved color is reused for the title, the tutorial text and, on API 21 and
            // above, the button and icon tints.
            this.mboundView9.setTextColor(getRootContextGetColorEntityInformationColor);
            this.textViewholderExportTutorial.setText(entityTutorialText);
            this.textViewholderExportTutorial.setTextColor(getRootContextGetColorEntityInformationColor);
            this.textViewholderExportTutorial.setOnClickListener(entityTutorialAction);
            // setBackgroundTintList and setImageTintList exist only from API 21, so older devices
            // keep their default tints.
            if(getBuildSdkInt() >= 21) {
                this.mboundView7.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(getRootContextGetColorEntityInformationColor));
                this.mboundView8.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(getRootContextGetColorEntityInformationColor));
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // The switch is enabled for every state value except LOADING, so it cannot be
                // toggled while loading.
                this.mboundView3.setEnabled(stateValueLOADING);
        }
    }
}
