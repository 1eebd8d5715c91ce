/*
 * Describes one autocomplete row in an Epoxy list. It builds an AutoCompleteRow in code at full
 * width, pushes watcher, hint and text into the view on bind, and removes the watcher on unbind.
 * Setters record which props were given in a bit set, and addTo rejects the model if text or hint
 * is missing. Binding against the previously bound model updates only the props that changed,
 * while equals and hashCode tell the list diff when a model counts as changed.
 */
package garsatra.de.src.mvrx.view;

import android.text.TextWatcher;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import java.util.BitSet;

public class AutoCompleteRowModel_ extends EpoxyModel<AutoCompleteRow> implements GeneratedModel<AutoCompleteRow>, AutoCompleteRowModelBuilder {
  private OnModelBoundListener<AutoCompleteRowModel_, AutoCompleteRow> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<AutoCompleteRowModel_, AutoCompleteRow> onModelUnboundListener_epoxyGeneratedModel;

  private String text;

  private String hint;

  @Nullable
  private TextWatcher watcher;

  /**
   * Keeps track of which props were set so we can throw an exception if any were omitted
   */
  private final BitSet assignedAttributes = new BitSet(3);

  /**
   * Bit 0 marks text, bit 1 hint and bit 2 watcher. Only bits 0 and 1 are checked here, so a model
   * without a watcher is still accepted, and hint is checked before text.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes.get(1)) {
      throw new IllegalStateException("A value is required for setHint");
    }
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for setText");
    }
  }

  /**
   * Builds the row in code with matching parent width and wrapping height, which is why the
   * layout-resource methods below throw.
   */
  @Override
  protected AutoCompleteRow buildView(ViewGroup parent) {
    AutoCompleteRow v = new AutoCompleteRow(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Catches any change made to the model between addTo and the moment it is bound.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final AutoCompleteRow view,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @SuppressWarnings({"MissingPermission", "ResourceType"})
  @Override
  public void bind(AutoCompleteRow view) {
    super.bind(view);
    view.setWatcher(watcher);
    view.setHint(hint);
    view.setText(text);
  }

  @SuppressWarnings({"MissingPermission", "ResourceType"})
  @Override
  public void bind(AutoCompleteRow view, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof AutoCompleteRowModel_)) {
      bind(view);
      return;
    }
    AutoCompleteRowModel_ that = (AutoCompleteRowModel_) previousModel;
    super.bind(view);
    if ((watcher == null) != (that.watcher == null)) {
      view.setWatcher(watcher);
    }
    if (hint != null ? !hint.equals(that.hint) : that.hint != null) {
      view.setHint(hint);
    }
    if (text != null ? !text.equals(that.text) : that.text != null) {
      view.setText(text);
    }
  }

  /**
   * The bound listener runs first, and the state check that follows fails if the model was changed
   * during binding.
   */
  @Override
  public void handlePostBind(final AutoCompleteRow view, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public AutoCompleteRowModel_ onBind(OnModelBoundListener<AutoCompleteRowModel_, AutoCompleteRow> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Clearing the watcher means a recycled view carries no watcher from this model into its next
   * bind.
   */
  @Override
  public void unbind(AutoCompleteRow view) {
    super.unbind(view);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
    }
    view.setWatcher(null);
  }

  @Override
  public AutoCompleteRowModel_ onUnbind(OnModelUnboundListener<AutoCompleteRowModel_, AutoCompleteRow> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Null is rejected even though the parameter is annotated, and bit 0 is set before onMutation
   * lets EpoxyModel check the change.
   */
  public AutoCompleteRowModel_ text(@NonNull String text) {
    if (text == null) {
      throw new IllegalArgumentException("text cannot be null");
    }
    assignedAttributes.set(0);
    onMutation();
    this.text = text;
    return this;
  }

  public String text() {
    return text;
  }

  public AutoCompleteRowModel_ hint(@NonNull String hint) {
    if (hint == null) {
      throw new IllegalArgumentException("hint cannot be null");
    }
    assignedAttributes.set(1);
    onMutation();
    this.hint = hint;
    return this;
  }

  public String hint() {
    return hint;
  }

  /**
   * Accepts null and still sets bit 2, so an explicit null counts as assigned.
   */
  public AutoCompleteRowModel_ watcher(TextWatcher watcher) {
    assignedAttributes.set(2);
    onMutation();
    this.watcher = watcher;
    return this;
  }

  public TextWatcher watcher() {
    return watcher;
  }

  @Override
  public AutoCompleteRowModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AutoCompleteRowModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AutoCompleteRowModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AutoCompleteRowModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AutoCompleteRowModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public AutoCompleteRowModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Always throws, because the view is built in code and there is no layout resource to use.
   */
  @Override
  public AutoCompleteRowModel_ layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public AutoCompleteRowModel_ spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * Takes every column: with totalSpanCount 3 it returns 3, whatever the position or item count.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public AutoCompleteRowModel_ show() {
    super.show();
    return this;
  }
  @Override
  public AutoCompleteRowModel_ show(boolean show) {
    super.show(show);
    return this;
  }
  @Override
  public AutoCompleteRowModel_ hide() {
    super.hide();
    return this;
  }


  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Clears the listeners, the assigned-prop bits and all three props before the base reset, so the
   * model has to be configured again before addTo.
   */
  @Override
  public AutoCompleteRowModel_ reset() {
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.assignedAttributes.clear();
    text = null;
    hint = null;
    watcher = null;
    super.reset();
    return this;
  }

  /**
   * Text and hint are compared by value, but the listeners and the watcher only by whether they
   * are null. Two models with different non-null watchers are therefore equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AutoCompleteRowModel_)) return false;
    if (!super.equals(o)) return false;
    AutoCompleteRowModel_ that = (AutoCompleteRowModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (text != null ? !text.equals(that.text) : that.text != null) {
      return false;
    }
    if (hint != null ? !hint.equals(that.hint) : that.hint != null) {
      return false;
    }
    if ((watcher == null) != (that.watcher == null)) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals: strings add their hash codes, while the listeners and the watcher add 1 when
   * set and 0 when null.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (text != null ? text.hashCode() : 0);
    result = 31 * result + (hint != null ? hint.hashCode() : 0);
    result = 31 * result + (watcher != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AutoCompleteRowModel_{" +
        "text_String=" + text +
        ", hint_String=" + hint +
        ", watcher_TextWatcher=" + watcher +
        "}" + super.toString();
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
