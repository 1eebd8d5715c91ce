/*
 * Abstract binding for the viewholder_landing_empty row. The static inflate and bind methods pass
 * R.layout.viewholder_landing_empty to the data binding library, whose mapper returns
 * ViewholderLandingEmptyBindingImpl. The only variable is the EmptyEntity set through setEntity
 * and kept in mEntity; no view is exposed as a field, so every view is driven by the bound
 * expressions.
 */
package co.garsatra.wagon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.garsatra.wagon.R;
import co.garsatra.wagon.model.landing.empty.EmptyEntity;

/**
 * Base binding for viewholder_landing_empty: an image, a title and a button from an EmptyEntity.
 */
public abstract class ViewholderLandingEmptyBinding extends ViewDataBinding {
  @Bindable
  protected EmptyEntity mEntity;

  /**
   * The implementation passes 0 here, because the entity is not observed.
   */
  protected ViewholderLandingEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setEntity(@Nullable EmptyEntity entity);

  @Nullable
  public EmptyEntity getEntity() {
    return mEntity;
  }

  /**
   * attachToRoot false inflates against root for layout parameters without adding the row, as a
   * RecyclerView adapter needs.
   */
  @NonNull
  public static ViewholderLandingEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderLandingEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewholderLandingEmptyBinding>inflateInternal(inflater, R.layout.viewholder_landing_empty, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the row gets no layout parameters from a container.
   */
  @NonNull
  public static ViewholderLandingEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderLandingEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewholderLandingEmptyBinding>inflateInternal(inflater, R.layout.viewholder_landing_empty, null, false, component);
  }

  /**
   * Fails in the mapper if the view is not a tagged viewholder_landing_empty root.
   */
  @NonNull
  public static ViewholderLandingEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderLandingEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewholderLandingEmptyBinding)bind(component, view, R.layout.viewholder_landing_empty);
  }
}
