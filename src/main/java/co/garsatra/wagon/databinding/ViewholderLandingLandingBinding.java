/*
 * Abstract binding for the viewholder_landing_landing row, holding three variables: a
 * LandingEntity, a Glide instance and a StateData. Callers create it through the static inflate
 * and bind methods, which pass R.layout.viewholder_landing_landing to the data binding library;
 * the module's mapper checks the root tag and returns ViewholderLandingLandingBindingImpl. Each
 * setter is abstract, and each getter returns only the last value stored in its field.
 */
package co.garsatra.wagon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.garsatra.track.data.model.state.StateData;
import co.garsatra.wagon.R;
import co.garsatra.wagon.model.landing.landing.LandingEntity;

import com.bumptech.glide.Glide;

/**
 * Base binding for viewholder_landing_landing with variables entity, glide and state. Only the
 * negative button is exposed as a field.
 */
public abstract class ViewholderLandingLandingBinding extends ViewDataBinding {
  /**
   * The one view with an id in this layout is exposed, so code outside the layout can reach the
   * button directly; it is set once in the constructor and is never null.
   */
  @NonNull
  public final AppCompatButton buttonViewholderLandingLadingNegative;

  @Bindable
  protected LandingEntity mEntity;

  @Bindable
  protected Glide mGlide;

  @Bindable
  protected StateData mState;

  /**
   * _localFieldCount is chosen by the concrete binding and sets how many observed slots it may
   * register.
   */
  protected ViewholderLandingLandingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonViewholderLandingLadingNegative) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonViewholderLandingLadingNegative = buttonViewholderLandingLadingNegative;
  }

  public abstract void setEntity(@Nullable LandingEntity entity);

  @Nullable
  public LandingEntity getEntity() {
    return mEntity;
  }

  public abstract void setGlide(@Nullable Glide glide);

  @Nullable
  public Glide getGlide() {
    return mGlide;
  }

  public abstract void setState(@Nullable StateData state);

  @Nullable
  public StateData getState() {
    return mState;
  }

  /**
   * The non-deprecated overloads use the default component; the deprecated ones let a caller pass
   * a component explicitly.
   */
  @NonNull
  public static ViewholderLandingLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderLandingLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewholderLandingLandingBinding>inflateInternal(inflater, R.layout.viewholder_landing_landing, root, attachToRoot, component);
  }

  /**
   * Inflating with no parent leaves the row without container layout parameters.
   */
  @NonNull
  public static ViewholderLandingLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderLandingLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewholderLandingLandingBinding>inflateInternal(inflater, R.layout.viewholder_landing_landing, null, false, component);
  }

  @NonNull
  public static ViewholderLandingLandingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because the mapper only returns this layout's binding; an untagged or foreign
   * view throws before the cast is reached.
   */
  @NonNull
  @Deprecated
  public static ViewholderLandingLandingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewholderLandingLandingBinding)bind(component, view, R.layout.viewholder_landing_landing);
  }
}
