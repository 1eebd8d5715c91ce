/*
 * Declares the binding for the export row. It exposes one tutorial text view as a public final
 * field and holds two bindable variables, an ExportEntity and a StateData, whose setters
 * subclasses must implement. Static factories inflate or bind the viewholder_export layout through
 * ViewDataBinding.inflateInternal or bind, using DataBindingUtil.getDefaultComponent() when no
 * component is given.
 */
package co.garsatra.brake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.garsatra.brake.R;
import co.garsatra.brake.model.export.ExportEntity;
import co.garsatra.track.data.model.state.StateData;

public abstract class ViewholderExportBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textViewholderExportTutorial;

  @Bindable
  protected ExportEntity mEntity;

  /**
   * StateData comes from the co.garsatra.track package rather than this app's model package. Like
   * mEntity, it stays null until setState runs.
   */
  @Bindable
  protected StateData mState;

  /**
   * The subclass passes in the tutorial view it found in the layout. The field is assigned once
   * here and never replaced.
   */
  protected ViewholderExportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textViewholderExportTutorial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewholderExportTutorial = textViewholderExportTutorial;
  }

  public abstract void setEntity(@Nullable ExportEntity entity);

  @Nullable
  public ExportEntity getEntity() {
    return mEntity;
  }

  public abstract void setState(@Nullable StateData state);

  @Nullable
  public StateData getState() {
    return mState;
  }

  @NonNull
  public static ViewholderExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the row is added to that parent. With false, the
    // parent only supplies layout params.
    return ViewDataBinding.<ViewholderExportBinding>inflateInternal(inflater, R.layout.viewholder_export, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewholderExportBinding>inflateInternal(inflater, R.layout.viewholder_export, null, false, component);
  }

  @NonNull
  public static ViewholderExportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderExportBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewholderExportBinding)bind(component, view, R.layout.viewholder_export);
  }
}
