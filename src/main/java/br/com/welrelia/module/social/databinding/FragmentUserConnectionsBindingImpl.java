/*
 * Binds the fragment_user_connections layout to its views and keeps its four included layouts in
 * step with it. mapBindings fills a 10-slot array from the inflated tree; the private constructor
 * passes the included bindings and id-found views to the parent by slot and makes this binding the
 * container of each include. Change reports from the includes each set one bit of a stale mask,
 * invalidateAll sets a bit above them, and executeBindings clears the mask and has every include
 * run its pending work, since this layout binds nothing itself.
 */
package br.com.welrelia.module.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.BR;
import br.com.welrelia.module.social.R;

public class FragmentUserConnectionsBindingImpl extends FragmentUserConnectionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 1, a LinearLayout, hosts the includes; the error, empty, empty-search and list
        // bindings go to slots 4, 5, 6 and 7 in the order given.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1,
                new String[]{"commom_error_layout", "common_empty_list_layout", "common_empty_list_search_layout", "common_recyclerview"},
                new int[]{4, 5, 6, 7},
                new int[]{br.com.welrelia.module.social.R.layout.commom_error_layout, br.com.welrelia.module.social.R.layout.common_empty_list_layout, br.com.welrelia.module.social.R.layout.common_empty_list_search_layout, br.com.welrelia.module.social.R.layout.common_recyclerview});
        // Views located by resource id take slots 8 and 9: the scroll view and the text view the
        // constructor reads from them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.userNestedScroll, 8);
        sViewsWithIds.put(R.id.targetToScroll, 9);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Placeholder binding built from slot 3; it is null when that slot is empty.
     */
    @Nullable
    private final br.com.welrelia.module.social.databinding.ShimmerConnectionsBinding mboundView2;

    // state
    private long mDirtyFlags = -1L;

    public FragmentUserConnectionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentUserConnectionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes to swipeUserTimeline and slot 2 to the shimmer container; the count of 4
        // reserves one observed field per included binding, ids 0 to 3.
        super(bindingComponent, root, 4
                , (br.com.welrelia.module.social.databinding.CommonEmptyListLayoutBinding) bindings[5]
                , (br.com.welrelia.module.social.databinding.CommonEmptyListSearchLayoutBinding) bindings[6]
                , (br.com.welrelia.module.social.databinding.CommomErrorLayoutBinding) bindings[4]
                , (br.com.welrelia.module.social.databinding.CommonRecyclerviewBinding) bindings[7]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
                , (android.widget.TextView) bindings[9]
                , (androidx.core.widget.NestedScrollView) bindings[8]
        );
        // Making this binding the container of each include routes any rebind the include requests
        // through this binding.
        setContainedBinding(this.containerEmptyList);
        setContainedBinding(this.containerEmptySearchList);
        setContainedBinding(this.containerError);
        setContainedBinding(this.containerRecyclerView);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (bindings[3] != null) ? br.com.welrelia.module.social.databinding.ShimmerConnectionsBinding.bind((android.view.View) bindings[3]) : null;
        // These two views are kept as fields and were found by tag, so their mapping tags are
        // cleared as for mboundView1.
        this.shimmerRecycleContainer.setTag(null);
        this.swipeUserTimeline.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the bit just above the four per-include bits 0x1 to 0x8; it is assigned, so
            // pending per-include bits are dropped because a full refresh covers them.
            mDirtyFlags = 0x10L;
        }
        containerError.invalidateAll();
        containerEmptyList.invalidateAll();
        containerEmptySearchList.invalidateAll();
        containerRecyclerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (containerError.hasPendingBindings()) {
            return true;
        }
        if (containerEmptyList.hasPendingBindings()) {
            return true;
        }
        if (containerEmptySearchList.hasPendingBindings()) {
            return true;
        }
        if (containerRecyclerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        containerError.setLifecycleOwner(lifecycleOwner);
        containerEmptyList.setLifecycleOwner(lifecycleOwner);
        containerEmptySearchList.setLifecycleOwner(lifecycleOwner);
        containerRecyclerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids map to 0x1 error, 0x2 empty search, 0x4 list and 0x8 empty list, which is not
        // the order invalidateAll uses; any other id is ignored and returns false.
        switch (localFieldId) {
            case 0:
                return onChangeContainerError((br.com.welrelia.module.social.databinding.CommomErrorLayoutBinding) object, fieldId);
            case 1:
                return onChangeContainerEmptySearchList((br.com.welrelia.module.social.databinding.CommonEmptyListSearchLayoutBinding) object, fieldId);
            case 2:
                return onChangeContainerRecyclerView((br.com.welrelia.module.social.databinding.CommonRecyclerviewBinding) object, fieldId);
            case 3:
                return onChangeContainerEmptyList((br.com.welrelia.module.social.databinding.CommonEmptyListLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeContainerError(br.com.welrelia.module.social.databinding.CommomErrorLayoutBinding ViewModel, int fieldId) {
        // Only BR._all marks the include stale; for instance a mask of 0x10 becomes 0x11 here, and
        // other field ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContainerEmptySearchList(br.com.welrelia.module.social.databinding.CommonEmptyListSearchLayoutBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContainerRecyclerView(br.com.welrelia.module.social.databinding.CommonRecyclerviewBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContainerEmptyList(br.com.welrelia.module.social.databinding.CommonEmptyListLayoutBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing first means a change reported while the includes rebind sets a new bit and
        // schedules another pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(containerError);
        executeBindingsOn(containerEmptyList);
        executeBindingsOn(containerEmptySearchList);
        executeBindingsOn(containerRecyclerView);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing; any id, with any value or null, reports true.
        boolean variableSet = true;
        return variableSet;
    }

}
