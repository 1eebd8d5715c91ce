/*
 * Declares the binding for the three-item collection card layout and holds its
 * ThreeCollectionEntity. The static inflate and bind methods give out an instance tied to
 * viewholder_collection_three_card. The overloads without a component pass DataBindingUtil's
 * default component, and setEntity is left to the concrete class.
 */
package co.garsatra.splashdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.garsatra.splashdown.R;
import co.garsatra.splashdown.model.collection.three.ThreeCollectionEntity;

public abstract class ViewholderCollectionThreeCardBinding extends ViewDataBinding {
  /**
   * Written by the concrete setEntity and returned as-is by getEntity; it is null until an entity
   * is set.
   */
  @Bindable
  protected ThreeCollectionEntity mEntity;

  protected ViewholderCollectionThreeCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setEntity(@Nullable ThreeCollectionEntity entity);

  @Nullable
  public ThreeCollectionEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static ViewholderCollectionThreeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers with no custom binding component need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderCollectionThreeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource fixes which view tree is inflated, and therefore which concrete binding
    // class is returned.
    return ViewDataBinding.<ViewholderCollectionThreeCardBinding>inflateInternal(inflater, R.layout.viewholder_collection_three_card, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderCollectionThreeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderCollectionThreeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot of false inflate the layout without attaching it anywhere.
    return ViewDataBinding.<ViewholderCollectionThreeCardBinding>inflateInternal(inflater, R.layout.viewholder_collection_three_card, null, false, component);
  }

  public static ViewholderCollectionThreeCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderCollectionThreeCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from viewholder_collection_three_card.
    return (ViewholderCollectionThreeCardBinding)bind(component, view, R.layout.viewholder_collection_three_card);
  }
}
