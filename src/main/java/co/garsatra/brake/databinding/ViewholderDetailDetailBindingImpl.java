/*
 * Binds a DetailEntity to a 17-view detail row. The constructor captures each view from the
 * inflated root, setEntity marks the row dirty and schedules a rebind, and executeBindings copies
 * the entity's strings, icons, colours, click action and visibility flags onto the views. A shared
 * long, mDirtyFlags, records what changed: bit 0x1 for the entity, 0x2 for glide and 0x4 for a
 * full refresh. It is read and cleared under the object's lock, so a change made during a pass is
 * kept for the next one. Two of the views, the add icon and its label, are held by the superclass
 * and show the joined state.
 */
package co.garsatra.brake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.garsatra.brake.BR;
import co.garsatra.brake.R;

public class ViewholderDetailDetailBindingImpl extends ViewholderDetailDetailBinding  {

    /**
     * Both lookup tables are null: the layout has no included layouts and no views found only by
     * id, so mapBindings locates all 17 views through their binding tags.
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
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView11;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView14;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView15;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView16;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView8;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView9;

    /**
     * mapBindings walks root and returns an array of 17 slots, one per tagged view, which the
     * private constructor then unpacks. The count is the highest view index, 16, plus one; a
     * smaller count would make the casts below index past the array.
     */
    public ViewholderDetailDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ViewholderDetailDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6 and 7 go to the superclass as eventDetailIconAdd and eventDetailTextViewAdd. The
        // zero says no observable fields are watched, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.eventDetailIconAdd.setTag(null);
        this.eventDetailTextViewAdd.setTag(null);
        // Each mboundViewN takes slot N of the array, and setTag(null) clears the tag that marked
        // the view for mapping, so the view's tag is free afterwards.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.AppCompatImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.appcompat.widget.AppCompatTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        // setRootTag stores this binding on the root view so it can be found from the view later.
        // invalidateAll then forces the first full pass, replacing the all-ones starting value of
        // mDirtyFlags with 0x4.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting only 0x4 means refresh everything. executeBindings tests 0x5, so this bit alone
        // reapplies every view even when no entity was ever set.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due, including one written by setEntity after the
            // last pass began.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the ids in BR. An unknown id returns false, so the caller can tell the
        // variable does not belong to this layout. A value of the wrong type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.entity == variableId) {
            setEntity((co.garsatra.brake.model.detail.detail.DetailEntity) variable);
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
    public void setEntity(@Nullable co.garsatra.brake.model.detail.detail.DetailEntity Entity) {
        // The field is written before the flag, so the pass triggered below reads the new entity.
        // notifyPropertyChanged informs property-change listeners on this binding, and
        // requestRebind schedules executeBindings rather than running it at once.
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }
    @Override
    public void setGlide(@Nullable com.bumptech.glide.Glide Glide) {
        // Only stores the value: no dirty bit is set and no rebind is requested. executeBindings
        // does not read mGlide, so changing it alone leaves the views as they are.
        this.mGlide = Glide;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding registers no observable fields that could report
        // changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock. A setEntity call arriving mid-pass then
        // sets a fresh bit and schedules another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mEntity once into a local, so every value below comes from the same entity even if
        // setEntity replaces it during the pass. All locals start at null, 0 or false and keep
        // those values when entity is null.
        co.garsatra.brake.model.detail.detail.DetailEntity entity = mEntity;
        java.lang.String entityGroupImage = null;
        java.lang.String entityGroupName = null;
        java.lang.String entityBody = null;
        java.lang.String entityLocation = null;
        boolean entityJoined = false;
        java.lang.String entityImage = null;
        boolean entityJoinable = false;
        int entityTimeImage = 0;
        java.lang.String entityTime = null;
        int entityDateImage = 0;
        int entityJoinedImage = 0;
        int entityLocationImageColor = 0;
        java.lang.String entityName = null;
        boolean entityHasTime = false;
        int entityLocationImage = 0;
        android.view.View.OnClickListener entityJoinedAction = null;
        int entityDateImageColor = 0;
        java.lang.String entityDate = null;
        int entityTimeImageColor = 0;
        boolean entityHasLocation = false;
        boolean entityHasBody = false;
        int entityJoinedTextColor = 0;
        java.lang.String entityJoinedText = null;
        int entityJoinableViewGONEViewVISIBLE = 0;
        int entityHasTimeViewGONEViewVISIBLE = 0;
        int entityHasLocationViewGONEViewVISIBLE = 0;
        int entityHasBodyViewGONEViewVISIBLE = 0;
        int entityImageViewGONEViewVISIBLE = 0;
        int entityGroupNameViewGONEViewVISIBLE = 0;

        // Recomputes only when the entity changed (0x1) or a full refresh was asked for (0x4). A
        // glide-only change (0x2) would skip the whole body.
        if ((dirtyFlags & 0x5L) != 0) {

                // When entity is null nothing is read. With those defaults the joined label uses
                // content_brand and event_detail_text_add, joinable false hides mboundView5, and
                // every has-flag, the null image and the null group name resolve to View.GONE.
                if (entity != null) {
                    // read Entity.groupImage
                    entityGroupImage = entity.getGroupImage();
                    // read Entity.groupName
                    entityGroupName = entity.getGroupName();
                    // read Entity.body
                    entityBody = entity.getBody();
                    // read Entity.location
                    entityLocation = entity.getLocation();
                    // read Entity.joined
                    entityJoined = entity.getJoined();
                    // read Entity.image
                    entityImage = entity.getImage();
                    // read Entity.joinable
                    entityJoinable = entity.getJoinable();
                    // read Entity.timeImage
                    entityTimeImage = entity.getTimeImage();
                    // read Entity.time
                    entityTime = entity.getTime();
                    // read Entity.dateImage
                    entityDateImage = entity.getDateImage();
                    // read Entity.joinedImage
                    entityJoinedImage = entity.getJoinedImage();
                    // read Entity.locationImageColor
                    entityLocationImageColor = entity.getLocationImageColor();
                    // read Entity.name
                    entityName = entity.getName();
                    // read Entity.hasTime
                    entityHasTime = entity.getHasTime();
                    // read Entity.locationImage
                    entityLocationImage = entity.getLocationImage();
                    // read Entity.joinedAction
                    entityJoinedAction = entity.getJoinedAction();
                    // read Entity.dateImageColor
                    entityDateImageColor = entity.getDateImageColor();
                    // read Entity.date
                    entityDate = entity.getDate();
                    // read Entity.timeImageColor
                    entityTimeImageColor = entity.getTimeImageColor();
                    // read Entity.hasLocation
                    entityHasLocation = entity.getHasLocation();
                    // read Entity.hasBody
                    entityHasBody = entity.getHasBody();
                }

            // The bits from 0x8 upward record which branch each condition took. They live only in
            // the local copy and are never written back to mDirtyFlags.
            if((dirtyFlags & 0x5L) != 0) {
                if(entityJoined) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(entityJoinable) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(entityHasTime) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(entityHasLocation) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(entityHasBody) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // read Entity.joined ? @color/strong_lime : @color/content_brand
                entityJoinedTextColor = getColorFromResource(eventDetailTextViewAdd, ((entityJoined) ? (R.color.strong_lime) : (R.color.content_brand)));
                // read Entity.joined ? @string/event_detail_text_added : @string/event_detail_text_add
                entityJoinedText = eventDetailTextViewAdd.getResources().getString(((entityJoined) ? (R.string.event_detail_text_added) : (R.string.event_detail_text_add)));
                // read Entity.joinable ? View.VISIBLE : View.GONE
                entityJoinableViewGONEViewVISIBLE = ((entityJoinable) ? (View.VISIBLE) : (View.GONE));
                // read Entity.hasTime ? View.VISIBLE : View.GONE
                entityHasTimeViewGONEViewVISIBLE = ((entityHasTime) ? (View.VISIBLE) : (View.GONE));
                // read Entity.hasLocation ? View.VISIBLE : View.GONE
                entityHasLocationViewGONEViewVISIBLE = ((entityHasLocation) ? (View.VISIBLE) : (View.GONE));
                // read Entity.hasBody ? View.VISIBLE : View.GONE
                entityHasBodyViewGONEViewVISIBLE = ((entityHasBody) ? (View.VISIBLE) : (View.GONE));

            // Group name and image are tested for null rather than by a flag from the entity, so
            // an empty string is not null and still shows its view.
            if((dirtyFlags & 0x5L) != 0) {
                if(entityGroupName != null) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(entityImage != null) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }

                // read Entity.image != null ? View.VISIBLE : View.GONE
                entityImageViewGONEViewVISIBLE = ((entityImage != null) ? (View.VISIBLE) : (View.GONE));
                // read Entity.groupName != null ? View.VISIBLE : View.GONE
                entityGroupNameViewGONEViewVISIBLE = ((entityGroupName != null) ? (View.VISIBLE) : (View.GONE));
        }
        // Applies every result in one block under the same 0x5 test, so visibility, text, images
        // and the join click listener change together. A null entity sets a null click listener on
        // mboundView5, removing any earlier one.
        if ((dirtyFlags & 0x5L) != 0) {
            // The add icon receives an int from the entity while mboundView1 receives a String, so
            // the GlideBindingAdapter.setImageUrl overload is picked by argument type. Only the
            // group image goes through setImageUrlRound.
            co.garsatra.brake.ui.common.binding.GlideBindingAdapter.setImageUrl(eventDetailIconAdd, entityJoinedImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(eventDetailTextViewAdd, entityJoinedText);
            this.eventDetailTextViewAdd.setTextColor(entityJoinedTextColor);
            this.mboundView1.setVisibility(entityImageViewGONEViewVISIBLE);
            co.garsatra.brake.ui.common.binding.GlideBindingAdapter.setImageUrl(mboundView1, entityImage);
            this.mboundView10.setVisibility(entityHasTimeViewGONEViewVISIBLE);
            co.garsatra.brake.ui.common.binding.GlideBindingAdapter.setImageUrl(mboundView11, entityTimeImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView12, entityTime);
            this.mboundView13.setVisibility(entityHasLocationViewGONEViewVISIBLE);
            co.garsatra.brake.ui.common.binding.GlideBindingAdapter.setImageUrl(mboundView14, entityLocationImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView15, entityLocation);
            this.mboundView16.setVisibility(entityHasBodyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView16, entityBody);
            co.garsatra.brake.ui.common.binding.GlideBindingAdapter.setImageUrlRound(mboundView2, entityGroupImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView3, entityName);
            this.mboundView4.setVisibility(entityGroupNameViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView4, entityGroupName);
            this.mboundView5.setOnClickListener(entityJoinedAction);
            this.mboundView5.setVisibility(entityJoinableViewGONEViewVISIBLE);
            co.garsatra.brake.ui.common.binding.GlideBindingAdapter.setImageUrl(mboundView8, entityDateImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView9, entityDate);
            // ImageView.setImageTintList exists from API 21, so on older builds this pass does not
            // tint the three detail icons. Each colour int is wrapped in a single-state
            // ColorStateList.
            if(getBuildSdkInt() >= 21) {

                mboundView11.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(entityTimeImageColor));
                mboundView14.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(entityLocationImageColor));
                mboundView8.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(entityDateImageColor));
            }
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
