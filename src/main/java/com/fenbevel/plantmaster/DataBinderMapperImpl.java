/*
 * Maps the app's two data-bound layouts to their binding classes and names the other mappers to
 * consult. A layout resource id is first turned into a local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked against the expected string
 * before a binding is built. getLayoutId goes the other way, from tag to resource id. The static
 * tables are filled once in static initializers and are only read afterwards.
 */
package com.fenbevel.plantmaster;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbevel.plantmaster.databinding.LayoutBottomNavigationBarBindingImpl;
import com.fenbevel.plantmaster.databinding.LayoutCommonPageTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LAYOUTBOTTOMNAVIGATIONBAR = 1;

  private static final int LAYOUT_LAYOUTCOMMONPAGETITLE = 2;

  /**
   * Keyed by R.layout id and valued by the local constants above. SparseIntArray.get yields 0 for
   * an absent key, so the local constants start at 1 and 0 means an unknown layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_navigation_bar, LAYOUT_LAYOUTBOTTOMNAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_page_title, LAYOUT_LAYOUTCOMMONPAGETITLE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: R.layout.layout_common_page_title gives 2 and reaches the second case. Any other
    // layout id gives 0 and falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTBOTTOMNAVIGATIONBAR: {
          // The tag must match exactly, including the _0 suffix. A different tag on a known layout
          // throws instead of returning null.
          if ("layout/layout_bottom_navigation_bar_0".equals(tag)) {
            return new LayoutBottomNavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_navigation_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONPAGETITLE: {
          if ("layout/layout_common_page_title_0".equals(tag)) {
            return new LayoutCommonPageTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_page_title is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the tag check runs here; every path that does not throw returns null.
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
    if (tag == null) {
      return 0;
    }
    // An unknown tag maps to 0, the same value returned for a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/layout_bottom_navigation_bar_0", com.fenbevel.plantmaster.R.layout.layout_bottom_navigation_bar);
      sKeys.put("layout/layout_common_page_title_0", com.fenbevel.plantmaster.R.layout.layout_common_page_title);
    }
  }
}
