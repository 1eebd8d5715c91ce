/*
 * Describes a full-width LoadingScreen entry in an Epoxy list that carries no data of its own,
 * only ids, optional listeners and span settings. The view is created in code with match-parent
 * width. Binding does nothing beyond the base class except run the bound and unbound listeners.
 * Equality and the hash rest on base fields plus whether each listener is set, so Epoxy's add-time
 * validation can only catch changes to those.
 */
package garsatra.de.src.mvrx.view;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import java.util.BitSet;

/**
 * Generated file. Do not modify! 
 */
public class LoadingScreenModel_ extends EpoxyModel<LoadingScreen>
    implements GeneratedModel<LoadingScreen>, LoadingScreenModelBuilder {
  private OnModelBoundListener<LoadingScreenModel_, LoadingScreen> boundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<LoadingScreenModel_, LoadingScreen> unboundListener_epoxyGeneratedModel;
  /**
   * Sized 0 because there are no attributes to track; reset still clears it.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(0);

  /**
   * No required-attribute check follows, so nothing here throws for missing values.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected LoadingScreen buildView(ViewGroup parent) {
    LoadingScreen v = new LoadingScreen(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Throws if the listeners or base state changed after addTo but before binding.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final LoadingScreen object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final LoadingScreen object) {
    super.bind(object);
  }

  /**
   * With no attributes, both the full and the partial path reduce to super.bind; the type check
   * only decides which of the two runs.
   */
  @Override
  public void bind(final LoadingScreen object, EpoxyModel previousModel) {
    if (!(previousModel instanceof LoadingScreenModel_)) {
      bind(object);
      return;
    }
    LoadingScreenModel_ that = (LoadingScreenModel_) previousModel;
    super.bind(object);
  }

  /**
   * Runs the bound listener, then checks that the model was not changed during binding, including
   * by that listener.
   */
  @Override
  public void handlePostBind(final LoadingScreen object, int position) {
    if (boundListener_epoxyGeneratedModel != null) {
      boundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * onMutation precedes the assignment, so setting a listener on a model already added is reported
   * before the field changes.
   */
  @Override
  public LoadingScreenModel_ onBind(
      OnModelBoundListener<LoadingScreenModel_, LoadingScreen> listener) {
    onMutation();
    this.boundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The unbound listener runs after the base unbind, and only when one is set.
   */
  @Override
  public void unbind(final LoadingScreen object) {
    super.unbind(object);
    if (unboundListener_epoxyGeneratedModel != null) {
      unboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public LoadingScreenModel_ onUnbind(
      OnModelUnboundListener<LoadingScreenModel_, LoadingScreen> listener) {
    onMutation();
    this.unboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public LoadingScreenModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LoadingScreenModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LoadingScreenModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LoadingScreenModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LoadingScreenModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public LoadingScreenModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Layout resources are refused because buildView constructs the view directly.
   */
  @Override
  public LoadingScreenModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public LoadingScreenModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public LoadingScreenModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LoadingScreenModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LoadingScreenModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Only the two listeners and the empty bit set need clearing before the base reset.
   */
  @Override
  public LoadingScreenModel_ reset() {
    boundListener_epoxyGeneratedModel = null;
    unboundListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof LoadingScreenModel_)) return false;
    if (!super.equals(o)) return false;

    LoadingScreenModel_ that = (LoadingScreenModel_) o;
    if ((boundListener_epoxyGeneratedModel == null) != (that.boundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((unboundListener_epoxyGeneratedModel == null) != (that.unboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    return true;
  }

  /**
   * With super hash h and only the bound listener set, the result is (h*31+1)*31+0, which equals
   * h*961+31.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (unboundListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LoadingScreenModel_{" +
        "}" + super.toString();
  }

  /**
   * Takes every column of a grid, for example 4 of 4.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
