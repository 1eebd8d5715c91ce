/*
 * Public face of the viewholder_detail_detail binding: it exposes the add icon and its text view,
 * holds the entity and glide variables, and leaves their setters to the implementing class. The
 * static inflate and bind methods all pass R.layout.viewholder_detail_detail to ViewDataBinding.
 * The brake mapper answers that layout id with ViewholderDetailDetailBindingImpl after checking
 * the root's tag. Overloads without a component use DataBindingUtil's default component.
 */
package co.garsatra.brake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.garsatra.brake.R;
import co.garsatra.brake.model.detail.detail.DetailEntity;

import com.bumptech.glide.Glide;

/**
 * Base binding for viewholder_detail_detail with variables entity and glide. The add icon and its
 * text are exposed as fields.
 */
public abstract class ViewholderDetailDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView eventDetailIconAdd;

  @NonNull
  public final AppCompatTextView eventDetailTextViewAdd;

  @Bindable
  protected DetailEntity mEntity;

  /**
   * Like mEntity, this is filled only through the abstract setter, so the implementing class can
   * mark the views dirty.
   */
  @Bindable
  protected Glide mGlide;

  protected ViewholderDetailDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView eventDetailIconAdd,
      AppCompatTextView eventDetailTextViewAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventDetailIconAdd = eventDetailIconAdd;
    this.eventDetailTextViewAdd = eventDetailTextViewAdd;
  }

  public abstract void setEntity(@Nullable DetailEntity entity);

  @Nullable
  public DetailEntity getEntity() {
    return mEntity;
  }

  public abstract void setGlide(@Nullable Glide glide);

  @Nullable
  public Glide getGlide() {
    return mGlide;
  }

  @NonNull
  public static ViewholderDetailDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderDetailDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewholderDetailDetailBinding>inflateInternal(inflater, R.layout.viewholder_detail_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderDetailDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderDetailDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewholderDetailDetailBinding>inflateInternal(inflater, R.layout.viewholder_detail_detail, null, false, component);
  }

  /**
   * Expects a view inflated from viewholder_detail_detail that still carries its layout tag; the
   * brake mapper throws on a missing or different tag.
   */
  @NonNull
  public static ViewholderDetailDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderDetailDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the brake mapper builds ViewholderDetailDetailBindingImpl for this
    // layout id.
    return (ViewholderDetailDetailBinding)bind(component, view, R.layout.viewholder_detail_detail);
  }
}
