/*
 * Maps this module's three data-bound layouts to their binding classes. A layout id is first
 * turned into a local code through INTERNAL_LAYOUT_ID_LOOKUP, then the root view's tag is checked
 * against the expected layout tag before the matching binding implementation is built. Tags map
 * back to layout ids, and BR ids to variable names, through two holder classes whose tables load
 * only when first used. A null or 0 result tells the caller the layout is not one of this
 * module's.
 */
package co.garsatra.wagon;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.garsatra.wagon.databinding.FragmentLandingBindingImpl;
import co.garsatra.wagon.databinding.ViewholderLandingEmptyBindingImpl;
import co.garsatra.wagon.databinding.ViewholderLandingLandingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves layout ids and view tags to the binding class for each layout of this module. Layouts
 * outside this list are left to the mappers returned by collectDependencies().
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is left to
   * mean "not this module's layout".
   */
  private static final int LAYOUT_FRAGMENTLANDING = 1;

  private static final int LAYOUT_VIEWHOLDERLANDINGEMPTY = 2;

  private static final int LAYOUT_VIEWHOLDERLANDINGLANDING = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_landing, LAYOUT_FRAGMENTLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_landing_empty, LAYOUT_VIEWHOLDERLANDINGEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_landing_landing, LAYOUT_VIEWHOLDERLANDINGLANDING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: a layout id from another module is absent from the table, get gives 0, and the
    // method falls through to return null.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Data-bound layouts carry a tag on their root; a view without one was not inflated from
      // such a layout.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_FRAGMENTLANDING: {
          // The tag must match the layout the id names; a view with another layout's tag is
          // rejected with an exception rather than bound with the wrong class.
          if (!"layout/fragment_landing_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_landing is invalid. Received: " + tag);
          }
          return new FragmentLandingBindingImpl(component, view);
        }
        case LAYOUT_VIEWHOLDERLANDINGEMPTY: {
          if (!"layout/viewholder_landing_empty_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for viewholder_landing_empty is invalid. Received: " + tag);
          }
          return new ViewholderLandingEmptyBindingImpl(component, view);
        }
        case LAYOUT_VIEWHOLDERLANDINGLANDING: {
          if (!"layout/viewholder_landing_landing_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for viewholder_landing_landing is invalid. Received: " + tag);
          }
          return new ViewholderLandingLandingBindingImpl(component, view);
        }
        default:
          break;
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only a layout rooted in a merge binds several views, and none of this module's layouts are,
    // so after the tag check this always returns null.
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
    // Reverse of the layout lookup: "layout/fragment_landing_0" gives R.layout.fragment_landing,
    // while an unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 7 give the names of BR's constants; any other id gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new co.garsatra.lift.DataBinderMapperImpl());
    result.add(new co.garsatra.track.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: the map is built the first time getLayoutId touches it, not when the mapper
   * class itself loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<>(3);

    static {
      sKeys.put("layout/fragment_landing_0", R.layout.fragment_landing);
      sKeys.put("layout/viewholder_landing_empty_0", R.layout.viewholder_landing_empty);
      sKeys.put("layout/viewholder_landing_landing_0", R.layout.viewholder_landing_landing);
    }
  }

  private static class InnerBrLookup {
    /**
     * Must match the constants in BR; a variable added there without an entry here would convert
     * to null.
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
