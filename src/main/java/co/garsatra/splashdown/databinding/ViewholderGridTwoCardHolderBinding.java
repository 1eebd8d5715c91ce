/*
 * Declares the binding for the two-card grid holder layout. It keeps a public reference to its
 * RecyclerView and a bindable HolderEntity. Static inflate and bind methods tied to
 * viewholder_grid_two_card_holder return an instance, with the no-component overloads using
 * DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import co.garsatra.splashdown.R;
import co.garsatra.splashdown.model.common.holder.HolderEntity;

public abstract class ViewholderGridTwoCardHolderBinding extends ViewDataBinding {
  /**
   * Set once from the constructor argument, giving callers direct access to the list view inside
   * the holder.
   */
  @NonNull
  public final RecyclerView recyclerViewholderDiscoverCarouselHolder;

  @Bindable
  protected HolderEntity mEntity;

  /**
   * The concrete class supplies the RecyclerView it found through the id table when it was built.
   */
  protected ViewholderGridTwoCardHolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerViewholderDiscoverCarouselHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewholderDiscoverCarouselHolder = recyclerViewholderDiscoverCarouselHolder;
  }

  /**
   * The concrete class implements this.
   */
  public abstract void setEntity(@Nullable HolderEntity entity);

  @Nullable
  public HolderEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static ViewholderGridTwoCardHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderGridTwoCardHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource fixes which concrete binding is created.
    return ViewDataBinding.<ViewholderGridTwoCardHolderBinding>inflateInternal(inflater, R.layout.viewholder_grid_two_card_holder, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderGridTwoCardHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderGridTwoCardHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached.
    return ViewDataBinding.<ViewholderGridTwoCardHolderBinding>inflateInternal(inflater, R.layout.viewholder_grid_two_card_holder, null, false, component);
  }

  public static ViewholderGridTwoCardHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderGridTwoCardHolderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on a view inflated from viewholder_grid_two_card_holder.
    return (ViewholderGridTwoCardHolderBinding)bind(component, view, R.layout.viewholder_grid_two_card_holder);
  }
}
