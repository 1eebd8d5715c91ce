/*
 * Turns a layout id and the root view's tag into this module's binding object, and answers the
 * reverse lookups the merged mapper needs: a tag string to a layout id, and a variable id to its
 * name. A request first passes through INTERNAL_LAYOUT_ID_LOOKUP, which narrows the resource id to
 * a small local number for the switch, and then through a tag check before a binding is built. A
 * null result tells the caller that this mapper has no binding, so the search goes on in other
 * mappers, including those returned by collectDependencies().
 */
package co.garsatra.brake;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.garsatra.brake.databinding.FragmentDetailBindingImpl;
import co.garsatra.brake.databinding.FragmentExportBindingImpl;
import co.garsatra.brake.databinding.ViewholderDetailDetailBindingImpl;
import co.garsatra.brake.databinding.ViewholderDetailEmptyBindingImpl;
import co.garsatra.brake.databinding.ViewholderExportBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves layout ids and view tags to the binding class for each layout of this module. Layouts
 * outside this list are left to the mappers returned by collectDependencies().
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must
   * stay free to mean "not one of this module's layouts".
   */
  private static final int LAYOUT_FRAGMENTDETAIL = 1;

  private static final int LAYOUT_FRAGMENTEXPORT = 2;

  private static final int LAYOUT_VIEWHOLDERDETAILDETAIL = 3;

  private static final int LAYOUT_VIEWHOLDERDETAILEMPTY = 4;

  private static final int LAYOUT_VIEWHOLDEREXPORT = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail, LAYOUT_FRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_export, LAYOUT_FRAGMENTEXPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_detail_detail, LAYOUT_VIEWHOLDERDETAILDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_detail_empty, LAYOUT_VIEWHOLDERDETAILEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_export, LAYOUT_VIEWHOLDEREXPORT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: an id from another module's R.layout is not a key here, so get returns 0, the if is
    // skipped and null comes back without the view being touched.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Past this point the layout is known to belong to this module, so a missing tag is an error
      // rather than a fall-through to other mappers.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_FRAGMENTDETAIL: {
          // The tag must match the layout as well as the id, so a view from a different layout
          // passed with this id fails here instead of being mapped into the wrong binding class.
          if (!"layout/fragment_detail_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
          }
          return new FragmentDetailBindingImpl(component, view);
        }
        case LAYOUT_FRAGMENTEXPORT: {
          if (!"layout/fragment_export_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_export is invalid. Received: " + tag);
          }
          return new FragmentExportBindingImpl(component, view);
        }
        case LAYOUT_VIEWHOLDERDETAILDETAIL: {
          if (!"layout/viewholder_detail_detail_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for viewholder_detail_detail is invalid. Received: " + tag);
          }
          return new ViewholderDetailDetailBindingImpl(component, view);
        }
        case LAYOUT_VIEWHOLDERDETAILEMPTY: {
          if (!"layout/viewholder_detail_empty_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for viewholder_detail_empty is invalid. Received: " + tag);
          }
          return new ViewholderDetailEmptyBindingImpl(component, view);
        }
        case LAYOUT_VIEWHOLDEREXPORT: {
          if (!"layout/viewholder_export_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for viewholder_export is invalid. Received: " + tag);
          }
          return new ViewholderExportBindingImpl(component, view);
        }
        default:
          break;
      }
    }
    return null;
  }

  /**
   * Checks only the first view's tag, and only for this module's layouts, then returns null for
   * every layout, so this mapper builds no binding from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0
        && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags, like null ones, give 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0..7.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call: the base adapters mapper plus the lift and track mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new co.garsatra.lift.DataBinderMapperImpl());
    result.add(new co.garsatra.track.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so the map is filled only when getLayoutId first touches it, following
   * Java's rule that a class is initialized on first use.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<>(5);

    static {
      sKeys.put("layout/fragment_detail_0", R.layout.fragment_detail);
      sKeys.put("layout/fragment_export_0", R.layout.fragment_export);
      sKeys.put("layout/viewholder_detail_detail_0", R.layout.viewholder_detail_detail);
      sKeys.put("layout/viewholder_detail_empty_0", R.layout.viewholder_detail_empty);
      sKeys.put("layout/viewholder_export_0", R.layout.viewholder_export);
    }
  }

  private static class InnerBrLookup {
    /**
     * Keys are the BR ids, so this table must stay in step with BR's numbering.
     */
    static final SparseArray<String> sKeys = new SparseArray<>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickListener");
      sKeys.put(2, "entity");
      sKeys.put(3, "glide");
      sKeys.put(4, "group");
      sKeys.put(5, "image");
      sKeys.put(6, "state");
      sKeys.put(7, "title");
    }
  }
}
