/*
 * Resolves Android data-binding objects for eleven layouts of this module. getDataBinder turns a
 * layout resource id into a local index through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's
 * tag against the one tag string accepted for that layout, and constructs the matching generated
 * binding class. getLayoutId runs the reverse path, from tag string to resource id, and
 * convertBrIdToString maps binding variable ids to their names. Layouts this mapper does not know
 * yield null or 0, and collectDependencies lists four further mappers.
 */
package co.garsatra.splashdown;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.garsatra.splashdown.databinding.ContentListItem48dpBindingImpl;
import co.garsatra.splashdown.databinding.FragmentDiscoverBindingImpl;
import co.garsatra.splashdown.databinding.ViewholderCarouselLargeCardHolderBindingImpl;
import co.garsatra.splashdown.databinding.ViewholderCarouselLargeItemBindingImpl;
import co.garsatra.splashdown.databinding.ViewholderCollectionThreeCardBindingImpl;
import co.garsatra.splashdown.databinding.ViewholderEmptyBindingImpl;
import co.garsatra.splashdown.databinding.ViewholderGridTwoCardHolderBindingImpl;
import co.garsatra.splashdown.databinding.ViewholderGridTwoItemBindingImpl;
import co.garsatra.splashdown.databinding.ViewholderListCardItemBindingImpl;
import co.garsatra.splashdown.databinding.ViewholderListFlatItemBindingImpl;
import co.garsatra.splashdown.databinding.ViewholderListFlatTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local indices run from 1 to 11 and never use 0, because SparseIntArray.get returns 0 for a
   * missing key, so 0 means the layout is not handled here. Adding a layout needs a new nonzero
   * index, a lookup entry, a tag string in both places and a switch case.
   */
  private static final int LAYOUT_CONTENTLISTITEM48DP = 1;

  private static final int LAYOUT_FRAGMENTDISCOVER = 2;

  private static final int LAYOUT_VIEWHOLDERCAROUSELLARGECARDHOLDER = 3;

  private static final int LAYOUT_VIEWHOLDERCAROUSELLARGEITEM = 4;

  private static final int LAYOUT_VIEWHOLDERCOLLECTIONTHREECARD = 5;

  private static final int LAYOUT_VIEWHOLDEREMPTY = 6;

  private static final int LAYOUT_VIEWHOLDERGRIDTWOCARDHOLDER = 7;

  private static final int LAYOUT_VIEWHOLDERGRIDTWOITEM = 8;

  private static final int LAYOUT_VIEWHOLDERLISTCARDITEM = 9;

  private static final int LAYOUT_VIEWHOLDERLISTFLATITEM = 10;

  private static final int LAYOUT_VIEWHOLDERLISTFLATTITLE = 11;

  // Maps R.layout ids to the local LAYOUT_* indices above
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    // Eleven entries, matching the initial capacity given to the array.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_list_item_48dp, LAYOUT_CONTENTLISTITEM48DP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discover, LAYOUT_FRAGMENTDISCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_carousel_large_card_holder, LAYOUT_VIEWHOLDERCAROUSELLARGECARDHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_carousel_large_item, LAYOUT_VIEWHOLDERCAROUSELLARGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_collection_three_card, LAYOUT_VIEWHOLDERCOLLECTIONTHREECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_empty, LAYOUT_VIEWHOLDEREMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_grid_two_card_holder, LAYOUT_VIEWHOLDERGRIDTWOCARDHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_grid_two_item, LAYOUT_VIEWHOLDERGRIDTWOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_list_card_item, LAYOUT_VIEWHOLDERLISTCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_list_flat_item, LAYOUT_VIEWHOLDERLISTFLATITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_list_flat_title, LAYOUT_VIEWHOLDERLISTFLATTITLE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_discover gives 2 (LAYOUT_FRAGMENTDISCOVER), while a layout id
    // absent from the lookup gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts are checked and bound; any other id goes straight to the final null, so
    // an unknown layout never throws here.
    if (localizedLayoutId > 0) {
      // The tag is read before the switch, so a missing tag fails with the same RuntimeException
      // for every known layout, before any tag string is compared.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_CONTENTLISTITEM48DP: {
          // Calling equals on the literal means a tag of any type can be compared without an
          // error; any tag other than this exact string, for example
          // "layout/content_list_item_48dp_1", raises IllegalArgumentException naming the layout
          // and the tag received. Each case below follows the same pattern.
          if (!"layout/content_list_item_48dp_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for content_list_item_48dp is invalid. Received: " + tag);
          }
          // A new binding object is built on every call; nothing is cached between calls.
          return new ContentListItem48dpBindingImpl(component, view);
        }
        case LAYOUT_FRAGMENTDISCOVER: {
          if (!"layout/fragment_discover_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_discover is invalid. Received: " + tag);
          }
          return new FragmentDiscoverBindingImpl(component, view);
        }
        case LAYOUT_VIEWHOLDERCAROUSELLARGECARDHOLDER: {
          if (!"layout/viewholder_carousel_large_card_holder_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for viewholder_carousel_large_card_holder is invalid. Received: " + tag);
          }
          return new ViewholderCarouselLargeCardHolderBindingImpl(component, view);
        }
        case LAYOUT_VIEWHOLDERCAROUSELLARGEITEM: {
          if (!"layout/viewholder_carousel_large_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for viewholder_carousel_large_item is invalid. Received: " + tag);
          }
          return new ViewholderCarouselLargeItemBindingImpl(component, view);
        }
        case LAYOUT_VIEWHOLDERCOLLECTIONTHREECARD: {
          if (!"layout/viewholder_collection_three_card_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for viewholder_collection_three_card is invalid. Received: " + tag);
          }
          return new ViewholderCollectionThreeCardBindingImpl(component, view);
        }
        case LAYOUT_VIEWHOLDEREMPTY: {
          if (!"layout/viewholder_empty_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for viewholder_empty is invalid. Received: " + tag);
          }
          return new ViewholderEmptyBindingImpl(component, view);
        }
        case LAYOUT_VIEWHOLDERGRIDTWOCARDHOLDER: {
          if (!"layout/viewholder_grid_two_card_holder_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for viewholder_grid_two_card_holder is invalid. Received: " + tag);
          }
          return new ViewholderGridTwoCardHolderBindingImpl(component, view);
        }
        case LAYOUT_VIEWHOLDERGRIDTWOITEM: {
          if (!"layout/viewholder_grid_two_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for viewholder_grid_two_item is invalid. Received: " + tag);
          }
          return new ViewholderGridTwoItemBindingImpl(component, view);
        }
        case LAYOUT_VIEWHOLDERLISTCARDITEM: {
          if (!"layout/viewholder_list_card_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for viewholder_list_card_item is invalid. Received: " + tag);
          }
          return new ViewholderListCardItemBindingImpl(component, view);
        }
        case LAYOUT_VIEWHOLDERLISTFLATITEM: {
          if (!"layout/viewholder_list_flat_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for viewholder_list_flat_item is invalid. Received: " + tag);
          }
          return new ViewholderListFlatItemBindingImpl(component, view);
        }
        case LAYOUT_VIEWHOLDERLISTFLATTITLE: {
          if (!"layout/viewholder_list_flat_title_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for viewholder_list_flat_title is invalid. Received: " + tag);
          }
          return new ViewholderListFlatTitleBindingImpl(component, view);
        }
        // Every index stored in the lookup has its own case, so this branch is reached only if the
        // lookup gains an entry with no matching case, and then the method returns null.
        default:
          break;
      }
    }
    // Null tells the caller that this mapper cannot build a binding for the given layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // For several root views only the first view's tag is checked, and only for layouts this
    // mapper knows; a null or empty array skips the check.
    if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0
        && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // None of these layouts is bound from several views, so the result is null whether or not the
    // check passed.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returning early on null also avoids initializing InnerLayoutIdLookup for a call that could
    // not match.
    if (tag == null) {
      return 0;
    }
    // The boxed result is null for an unknown tag, so it is tested before unboxing; for example
    // "layout/viewholder_empty_0" gives R.layout.viewholder_empty and "layout/other_0" gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for any id outside 0 to 7; for example 3 gives "glide" and 8
    // gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below; each call builds new mapper
    // instances and a new list.
    ArrayList<DataBinderMapper> result = new ArrayList<>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new co.garsatra.lift.DataBinderMapperImpl());
    result.add(new co.garsatra.track.DataBinderMapperImpl());
    result.add(new co.garsatra.wagon.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose static block runs on first access to sKeys, so the tag map is built only
   * when getLayoutId first needs it. Its eleven entries must stay the exact inverse of the tag
   * checks in getDataBinder, or a tag accepted there would resolve to 0 here.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<>(11);

    static {
      sKeys.put("layout/content_list_item_48dp_0", R.layout.content_list_item_48dp);
      sKeys.put("layout/fragment_discover_0", R.layout.fragment_discover);
      sKeys.put("layout/viewholder_carousel_large_card_holder_0", R.layout.viewholder_carousel_large_card_holder);
      sKeys.put("layout/viewholder_carousel_large_item_0", R.layout.viewholder_carousel_large_item);
      sKeys.put("layout/viewholder_collection_three_card_0", R.layout.viewholder_collection_three_card);
      sKeys.put("layout/viewholder_empty_0", R.layout.viewholder_empty);
      sKeys.put("layout/viewholder_grid_two_card_holder_0", R.layout.viewholder_grid_two_card_holder);
      sKeys.put("layout/viewholder_grid_two_item_0", R.layout.viewholder_grid_two_item);
      sKeys.put("layout/viewholder_list_card_item_0", R.layout.viewholder_list_card_item);
      sKeys.put("layout/viewholder_list_flat_item_0", R.layout.viewholder_list_flat_item);
      sKeys.put("layout/viewholder_list_flat_title_0", R.layout.viewholder_list_flat_title);
    }
  }

  /**
   * Built lazily the same way, on the first call to convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<>(8);

    static {
      // Keys are dense from 0 to 7, so the eight entries exactly fill the initial capacity given
      // above.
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
