/*
 * Connects nine app item layouts to their generated binding classes and lists the mappers from
 * other libraries that this mapper also depends on. A resource layout id is first turned into a
 * small local index through a static table. The single-view getDataBinder switches on that index,
 * and it builds the matching binding only when the root view's tag equals the expected
 * "layout/<name>_0" string. getLayoutId does the reverse lookup from tag to resource id, and
 * convertBrIdToString turns binding variable indices into names. An unknown id or tag gives null
 * or 0 rather than an exception.
 */
package com.example.runfastpeisong;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.runfastpeisong.databinding.ItemCalendarViewBindingImpl;
import com.example.runfastpeisong.databinding.ItemCommonViewMenuPopBindingImpl;
import com.example.runfastpeisong.databinding.ItemExceptionNorBindingImpl;
import com.example.runfastpeisong.databinding.ItemInsuranceRecordBindingImpl;
import com.example.runfastpeisong.databinding.ItemLoginDeviceBindingImpl;
import com.example.runfastpeisong.databinding.ItemMainWaitOrderBindingImpl;
import com.example.runfastpeisong.databinding.ItemSearchAddress2BindingImpl;
import com.example.runfastpeisong.databinding.ItemTagSingleSelectViewBindingImpl;
import com.example.runfastpeisong.databinding.ItemZhuandanBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key. The value 0
   * therefore means the layout does not belong to this mapper, so no real layout may ever be given
   * index 0.
   */
  private static final int LAYOUT_ITEMCALENDARVIEW = 1;

  private static final int LAYOUT_ITEMCOMMONVIEWMENUPOP = 2;

  private static final int LAYOUT_ITEMEXCEPTIONNOR = 3;

  private static final int LAYOUT_ITEMINSURANCERECORD = 4;

  private static final int LAYOUT_ITEMLOGINDEVICE = 5;

  private static final int LAYOUT_ITEMMAINWAITORDER = 6;

  private static final int LAYOUT_ITEMSEARCHADDRESS2 = 7;

  private static final int LAYOUT_ITEMTAGSINGLESELECTVIEW = 8;

  private static final int LAYOUT_ITEMZHUANDAN = 9;

  /**
   * Keys are R.layout resource ids and values are the local indices 1 to 9. The capacity of 9
   * matches the number of put calls below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.runfastpeisong.R.layout.item_calendar_view, LAYOUT_ITEMCALENDARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.runfastpeisong.R.layout.item_common_view_menu_pop, LAYOUT_ITEMCOMMONVIEWMENUPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.runfastpeisong.R.layout.item_exception_nor, LAYOUT_ITEMEXCEPTIONNOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.runfastpeisong.R.layout.item_insurance_record, LAYOUT_ITEMINSURANCERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.runfastpeisong.R.layout.item_login_device, LAYOUT_ITEMLOGINDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.runfastpeisong.R.layout.item_main_wait_order, LAYOUT_ITEMMAINWAITORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.runfastpeisong.R.layout.item_search_address_2, LAYOUT_ITEMSEARCHADDRESS2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.runfastpeisong.R.layout.item_tag_single_select_view, LAYOUT_ITEMTAGSINGLESELECTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.runfastpeisong.R.layout.item_zhuandan, LAYOUT_ITEMZHUANDAN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table reads as 0, so the method skips the tag check and falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag throws RuntimeException before the switch. A tag that is present but wrong
      // throws IllegalArgumentException in the matching case instead.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMCALENDARVIEW: {
          // Each case compares against one exact string. For example, R.layout.item_zhuandan looks
          // up index 9, and that case accepts only the tag "layout/item_zhuandan_0". A tag
          // belonging to any other layout fails equals and throws.
          if("layout/item_calendar_view_0".equals(tag)) {
            return new ItemCalendarViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMONVIEWMENUPOP: {
          if("layout/item_common_view_menu_pop_0".equals(tag)) {
            return new ItemCommonViewMenuPopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_view_menu_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXCEPTIONNOR: {
          if("layout/item_exception_nor_0".equals(tag)) {
            return new ItemExceptionNorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_exception_nor is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINSURANCERECORD: {
          if("layout/item_insurance_record_0".equals(tag)) {
            return new ItemInsuranceRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_insurance_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOGINDEVICE: {
          if("layout/item_login_device_0".equals(tag)) {
            return new ItemLoginDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_login_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINWAITORDER: {
          if("layout/item_main_wait_order_0".equals(tag)) {
            return new ItemMainWaitOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_wait_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHADDRESS2: {
          if("layout/item_search_address_2_0".equals(tag)) {
            return new ItemSearchAddress2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_address_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTAGSINGLESELECTVIEW: {
          if("layout/item_tag_single_select_view_0".equals(tag)) {
            return new ItemTagSingleSelectViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tag_single_select_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMZHUANDAN: {
          if("layout/item_zhuandan_0".equals(tag)) {
            return new ItemZhuandanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zhuandan is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table, since every case either returns or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The switch has no cases, so a known layout with a
      // tagged view still ends at return null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as a tag that is not in the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when it is non-null, and a missing key maps to 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any index other than the two entries registered in
    // InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below. A new instance of each is created on every
    // call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable indices to their names: index 0 is "_all" and index 1 is
   * "loginDeviceBean".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "loginDeviceBean");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * This is the tag-to-resource-id inverse of INTERNAL_LAYOUT_ID_LOOKUP. Its keys must stay
     * identical to the tag strings compared in getDataBinder, or getLayoutId and binding creation
     * will disagree about a layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/item_calendar_view_0", com.example.runfastpeisong.R.layout.item_calendar_view);
      sKeys.put("layout/item_common_view_menu_pop_0", com.example.runfastpeisong.R.layout.item_common_view_menu_pop);
      sKeys.put("layout/item_exception_nor_0", com.example.runfastpeisong.R.layout.item_exception_nor);
      sKeys.put("layout/item_insurance_record_0", com.example.runfastpeisong.R.layout.item_insurance_record);
      sKeys.put("layout/item_login_device_0", com.example.runfastpeisong.R.layout.item_login_device);
      sKeys.put("layout/item_main_wait_order_0", com.example.runfastpeisong.R.layout.item_main_wait_order);
      sKeys.put("layout/item_search_address_2_0", com.example.runfastpeisong.R.layout.item_search_address_2);
      sKeys.put("layout/item_tag_single_select_view_0", com.example.runfastpeisong.R.layout.item_tag_single_select_view);
      sKeys.put("layout/item_zhuandan_0", com.example.runfastpeisong.R.layout.item_zhuandan);
    }
  }
}
