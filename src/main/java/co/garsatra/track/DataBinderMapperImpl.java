/*
 * Connects Android data-binding layouts in this module to their binding classes and looks up names
 * in both directions. getDataBinder turns an R.layout id into a local code through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag, and builds the matching *BindingImpl.
 * getLayoutId reverses the mapping, from a tag string back to the layout id, using
 * InnerLayoutIdLookup. convertBrIdToString turns BR variable ids into names using InnerBrLookup.
 * collectDependencies adds the library's base-adapters mapper, so the two static tables and the
 * switch cases must list the same five layouts.
 */
package co.garsatra.track;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.garsatra.track.databinding.LayoutListItem48dpBindingImpl;
import co.garsatra.track.databinding.LayoutListTitle48dpBindingImpl;
import co.garsatra.track.databinding.ViewholderSpacerHeight48dpBindingImpl;
import co.garsatra.track.databinding.ViewholderSpacerWidth12dpBindingImpl;
import co.garsatra.track.databinding.ViewholderSpacerWidth8dpBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("all")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must mean
   * that the layout does not belong to this mapper.
   */
  private static final int LAYOUT_LAYOUTLISTITEM48DP = 1;

  private static final int LAYOUT_LAYOUTLISTTITLE48DP = 2;

  private static final int LAYOUT_VIEWHOLDERSPACERHEIGHT48DP = 3;

  private static final int LAYOUT_VIEWHOLDERSPACERWIDTH12DP = 4;

  private static final int LAYOUT_VIEWHOLDERSPACERWIDTH8DP = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_item_48dp, LAYOUT_LAYOUTLISTITEM48DP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_title_48dp, LAYOUT_LAYOUTLISTTITLE48DP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_spacer_height_48dp, LAYOUT_VIEWHOLDERSPACERHEIGHT48DP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_spacer_width_12dp, LAYOUT_VIEWHOLDERSPACERWIDTH12DP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_spacer_width_8dp, LAYOUT_VIEWHOLDERSPACERWIDTH8DP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.viewholder_spacer_width_8dp gives 5 and reaches the last case. Any
    // layout id not put in the static block gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root view must equal the exact string for the layout, including the "_0"
      // suffix. A missing tag throws RuntimeException, and a different string throws
      // IllegalArgumentException rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTLISTITEM48DP: {
          if ("layout/layout_list_item_48dp_0".equals(tag)) {
            return new LayoutListItem48dpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_list_item_48dp is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLISTTITLE48DP: {
          if ("layout/layout_list_title_48dp_0".equals(tag)) {
            return new LayoutListTitle48dpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_list_title_48dp is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERSPACERHEIGHT48DP: {
          if ("layout/viewholder_spacer_height_48dp_0".equals(tag)) {
            return new ViewholderSpacerHeight48dpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_spacer_height_48dp is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERSPACERWIDTH12DP: {
          if ("layout/viewholder_spacer_width_12dp_0".equals(tag)) {
            return new ViewholderSpacerWidth12dpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_spacer_width_12dp is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERSPACERWIDTH8DP: {
          if ("layout/viewholder_spacer_width_8dp_0".equals(tag)) {
            return new ViewholderSpacerWidth8dpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_spacer_width_8dp is invalid. Received: " + tag);
        }
      }
    }
    // A null result means this mapper has no binding for the id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null at once. For a known layout, only the first view's tag is
    // checked, and no case builds a multi-root binding, so the method only ever returns null or
    // throws.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a null tag or one not in the table, matching the "not found" value used in
    // getDataBinder.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/layout_list_title_48dp_0" yields R.layout.layout_list_title_48dp. The
    // null check avoids unboxing a missing entry, which would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 4 give names. Any other id, such as 5, gives null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Lists the data-binding library's base-adapters mapper as a dependency so that lookups this
    // mapper cannot answer can go to it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Maps BR variable ids to their names. Id 0 is "_all" and ids 1 to 4 are the bound variables;
     * the table is sized for its five entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickListener");
      sKeys.put(2, "glide");
      sKeys.put(3, "image");
      sKeys.put(4, "title");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string. Its keys must match the tag
     * strings that getDataBinder compares, or tags could resolve to layouts that then fail the tag
     * check.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/layout_list_item_48dp_0", co.garsatra.track.R.layout.layout_list_item_48dp);
      sKeys.put("layout/layout_list_title_48dp_0", co.garsatra.track.R.layout.layout_list_title_48dp);
      sKeys.put("layout/viewholder_spacer_height_48dp_0", co.garsatra.track.R.layout.viewholder_spacer_height_48dp);
      sKeys.put("layout/viewholder_spacer_width_12dp_0", co.garsatra.track.R.layout.viewholder_spacer_width_12dp);
      sKeys.put("layout/viewholder_spacer_width_8dp_0", co.garsatra.track.R.layout.viewholder_spacer_width_8dp);
    }
  }
}
