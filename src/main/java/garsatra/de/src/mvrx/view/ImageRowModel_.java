/*
 * Describes one full-width ImageRow in an Epoxy list, showing an image chosen by an int resource
 * id. The adapter builds the view in code, pushes imageRes during bind and runs the optional bound
 * and unbound listeners around it. imageRes is not required: addTo performs no check, so a model
 * that never had it set binds the value 0. equals and hashCode include imageRes and whether each
 * listener is set, which lets Epoxy diff models and catch changes made after adding.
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
public class ImageRowModel_ extends EpoxyModel<ImageRow>
    implements GeneratedModel<ImageRow>, ImageRowModelBuilder {
  private OnModelBoundListener<ImageRowModel_, ImageRow> boundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ImageRowModel_, ImageRow> unboundListener_epoxyGeneratedModel;
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);
  /**
   * Defaults to 0 and returns to 0 on reset.
   */
  private int imageRes;

  /**
   * No required-attribute check follows, so a model added without imageRes is accepted.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected ImageRow buildView(ViewGroup parent) {
    ImageRow v = new ImageRow(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Throws if the model's state changed between addTo and this bind.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ImageRow object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final ImageRow object) {
    super.bind(object);
    object.setImageRes(imageRes);
  }

  /**
   * When the view last showed an ImageRowModel_, setImageRes runs only if the id differs. For
   * example, 5 followed by 5 skips the call, while 5 followed by 7 makes it. Any other model type
   * gets a full bind.
   */
  @Override
  public void bind(final ImageRow object, EpoxyModel previousModel) {
    if (!(previousModel instanceof ImageRowModel_)) {
      bind(object);
      return;
    }
    ImageRowModel_ that = (ImageRowModel_) previousModel;
    super.bind(object);
    if (this.imageRes != that.imageRes) {
      object.setImageRes(imageRes);
    }
  }

  /**
   * Listener first, validation second, so state changed inside the listener is detected.
   */
  @Override
  public void handlePostBind(final ImageRow object, int position) {
    if (boundListener_epoxyGeneratedModel != null) {
      boundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ImageRowModel_ onBind(
      OnModelBoundListener<ImageRowModel_, ImageRow> listener) {
    onMutation();
    this.boundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(final ImageRow object) {
    super.unbind(object);
    if (unboundListener_epoxyGeneratedModel != null) {
      unboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ImageRowModel_ onUnbind(
      OnModelUnboundListener<ImageRowModel_, ImageRow> listener) {
    onMutation();
    this.unboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Accepts any int, including 0; the bit is set and onMutation runs before the new value is
   * stored.
   */
  @Override
  public ImageRowModel_ imageRes(int imageRes) {
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.imageRes = imageRes;
    return this;
  }

  public int imageRes() {
    return imageRes;
  }

  @Override
  public ImageRowModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ImageRowModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ImageRowModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ImageRowModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ImageRowModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public ImageRowModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * The view comes from buildView, so layout resources are refused here and in getDefaultLayout.
   */
  @Override
  public ImageRowModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ImageRowModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ImageRowModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ImageRowModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ImageRowModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Clears the listeners, the assigned bit and imageRes back to 0 before the base reset.
   */
  @Override
  public ImageRowModel_ reset() {
    boundListener_epoxyGeneratedModel = null;
    unboundListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    imageRes = 0;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ImageRowModel_)) return false;
    if (!super.equals(o)) return false;

    ImageRowModel_ that = (ImageRowModel_) o;
    if ((boundListener_epoxyGeneratedModel == null) != (that.boundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((unboundListener_epoxyGeneratedModel == null) != (that.unboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (imageRes != that.imageRes) {
      return false;
    }
    return true;
  }

  /**
   * imageRes is added directly. With super hash h, no listeners and imageRes r, the result is
   * ((h*31+0)*31+0)*31+r, which equals h*29791+r.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (unboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + imageRes;
    return result;
  }

  @Override
  public String toString() {
    return "ImageRowModel_{" +
        "imageRes_Int=" + imageRes +
        "}" + super.toString();
  }

  /**
   * Returns totalSpanCount, so the image always fills a full grid row.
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
