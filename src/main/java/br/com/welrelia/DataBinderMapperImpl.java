/*
 * Turns a layout id and its inflated root view into the matching binding object for the four
 * layouts this package owns. getDataBinder first maps the resource id to a small internal code
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag names the same layout
 * before it builds the binding. getLayoutId works the other way, from tag to resource id. Ids it
 * does not know give null or 0, which leaves them to the mappers returned by collectDependencies.
 */
package br.com.welrelia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.databinding.ActivityErrorBindingImpl;
import br.com.welrelia.databinding.ActivityOnboardingBpmBindingImpl;
import br.com.welrelia.databinding.FragmentHeaderAlertInfoBindingImpl;
import br.com.welrelia.databinding.WithoutPermissionActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the app's own layout resource ids to binding classes; the social module and the
 * library adapters have mappers of their own, named by collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can
   * only mean a layout this mapper does not own.
   */
  private static final int LAYOUT_ACTIVITYERROR = 1;

  private static final int LAYOUT_ACTIVITYONBOARDINGBPM = 2;

  private static final int LAYOUT_FRAGMENTHEADERALERTINFO = 3;

  private static final int LAYOUT_WITHOUTPERMISSIONACTIVITY = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_error, LAYOUT_ACTIVITYERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_bpm, LAYOUT_ACTIVITYONBOARDINGBPM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_header_alert_info, LAYOUT_FRAGMENTHEADERALERTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.without_permission_activity, LAYOUT_WITHOUTPERMISSIONACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_error gives 1, the view's tag must then be
    // "layout/activity_error_0", and an ActivityErrorBindingImpl comes back; an id of another
    // module gives 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag ties the view to this exact layout: a view without a tag throws
      // RuntimeException, and one whose tag names another layout throws IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYERROR: {
          if ("layout/activity_error_0".equals(tag)) {
            return new ActivityErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_error is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDINGBPM: {
          if ("layout/activity_onboarding_bpm_0".equals(tag)) {
            return new ActivityOnboardingBpmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding_bpm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEADERALERTINFO: {
          if ("layout/fragment_header_alert_info_0".equals(tag)) {
            return new FragmentHeaderAlertInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_header_alert_info is invalid. Received: " + tag);
        }
        case  LAYOUT_WITHOUTPERMISSIONACTIVITY: {
          if ("layout/without_permission_activity_0".equals(tag)) {
            return new WithoutPermissionActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for without_permission_activity is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of the app is built from several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or one not in InnerLayoutIdLookup, yields 0, the same "unknown" value that
    // getDataBinder treats as absent.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 (_all) has a name; any other id returns null from the SparseArray.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Both dependency mappers are created anew on each call, and each call returns a new list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new br.com.welrelia.module.social.DataBinderMapperImpl());
    return result;
  }

  /**
   * These are nested holder classes, so each table is built on first use of its class, not when
   * the mapper itself is loaded.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(BR._all, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_error_0", R.layout.activity_error);
      sKeys.put("layout/activity_onboarding_bpm_0", R.layout.activity_onboarding_bpm);
      sKeys.put("layout/fragment_header_alert_info_0", R.layout.fragment_header_alert_info);
      sKeys.put("layout/without_permission_activity_0", R.layout.without_permission_activity);
    }
  }
}
