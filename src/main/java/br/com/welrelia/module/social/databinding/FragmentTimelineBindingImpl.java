/*
 * Binds the fragment_timeline layout to its views and keeps its three included layouts in step
 * with it. The constructor has mapBindings walk the inflated tree into a 16-slot array, passes the
 * included bindings and id-found views to the parent by slot, and makes this binding the container
 * of each include. A long bit mask records what is stale: change reports from the includes set one
 * bit each, invalidateAll sets its own bit, and executeBindings clears the mask and then lets each
 * include run its pending work. This binding has no expressions of its own, so rebinding only
 * forwards to the includes.
 */
package br.com.welrelia.module.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.BR;
import br.com.welrelia.module.social.R;

public class FragmentTimelineBindingImpl extends FragmentTimelineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sixteen slots in the array that mapBindings fills; slot 1, a LinearLayout, hosts the
        // three includes, whose bindings land in slots 10, 11 and 12 in the order the names and
        // layout ids are listed.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1,
                new String[]{"commom_error_top_layout", "common_recyclerview", "commom_empty_publishing_layout"},
                new int[]{10, 11, 12},
                new int[]{br.com.welrelia.module.social.R.layout.commom_error_top_layout, br.com.welrelia.module.social.R.layout.common_recyclerview, br.com.welrelia.module.social.R.layout.commom_empty_publishing_layout});
        // Views found by resource id rather than by tag go to fixed slots: the swipe layout to 13,
        // the scroll view to 14 and the shimmer container to 15, matching the casts in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.swipeUserTimeline, 13);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.nestedScroll, 14);
        sViewsWithIds.put(R.id.shimmerRecycleContainer, 15);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Slots 3 to 9 each hold the root of a ShimmerPostsBinding placeholder; any slot may be empty,
     * so each of these seven fields may be null and must be checked before use.
     */
    @Nullable
    private final br.com.welrelia.module.social.databinding.ShimmerPostsBinding mboundView21;
    @Nullable
    private final br.com.welrelia.module.social.databinding.ShimmerPostsBinding mboundView22;
    @Nullable
    private final br.com.welrelia.module.social.databinding.ShimmerPostsBinding mboundView23;
    @Nullable
    private final br.com.welrelia.module.social.databinding.ShimmerPostsBinding mboundView24;
    @Nullable
    private final br.com.welrelia.module.social.databinding.ShimmerPostsBinding mboundView25;
    @Nullable
    private final br.com.welrelia.module.social.databinding.ShimmerPostsBinding mboundView26;
    @Nullable
    private final br.com.welrelia.module.social.databinding.ShimmerPostsBinding mboundView27;

    // state
    private long mDirtyFlags = -1L;

    public FragmentTimelineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentTimelineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 reserves one observed field per included binding; those are
        // ids 0, 1 and 2 that onFieldChange switches on.
        super(bindingComponent, root, 3
                , (br.com.welrelia.module.social.databinding.CommomEmptyPublishingLayoutBinding) bindings[12]
                , (br.com.welrelia.module.social.databinding.CommomErrorTopLayoutBinding) bindings[10]
                , (br.com.welrelia.module.social.databinding.CommonRecyclerviewBinding) bindings[11]
                , (androidx.core.widget.NestedScrollView) bindings[14]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[15]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[13]
        );
        // Making this binding the container of each include means a rebind the include requests is
        // routed through this binding.
        setContainedBinding(this.containerEmptyList);
        setContainedBinding(this.containerError);
        setContainedBinding(this.containerRecyclerView);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag served only to find this view while mapping; clearing it leaves the view's tag
        // free for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (bindings[3] != null) ? br.com.welrelia.module.social.databinding.ShimmerPostsBinding.bind((android.view.View) bindings[3]) : null;
        this.mboundView22 = (bindings[4] != null) ? br.com.welrelia.module.social.databinding.ShimmerPostsBinding.bind((android.view.View) bindings[4]) : null;
        this.mboundView23 = (bindings[5] != null) ? br.com.welrelia.module.social.databinding.ShimmerPostsBinding.bind((android.view.View) bindings[5]) : null;
        this.mboundView24 = (bindings[6] != null) ? br.com.welrelia.module.social.databinding.ShimmerPostsBinding.bind((android.view.View) bindings[6]) : null;
        this.mboundView25 = (bindings[7] != null) ? br.com.welrelia.module.social.databinding.ShimmerPostsBinding.bind((android.view.View) bindings[7]) : null;
        this.mboundView26 = (bindings[8] != null) ? br.com.welrelia.module.social.databinding.ShimmerPostsBinding.bind((android.view.View) bindings[8]) : null;
        this.mboundView27 = (bindings[9] != null) ? br.com.welrelia.module.social.databinding.ShimmerPostsBinding.bind((android.view.View) bindings[9]) : null;
        setRootTag(root);
        // Starts with everything stale so the first pass runs once the binding is ready.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 sits above the three per-include bits 0x1, 0x2 and 0x4 and marks a full
            // refresh; it is assigned, so any pending per-include bits are dropped because the
            // full refresh covers them.
            mDirtyFlags = 0x8L;
        }
        containerError.invalidateAll();
        containerRecyclerView.invalidateAll();
        containerEmptyList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are checked first under the lock; each include is then asked in turn, and
            // the first one with work pending ends the check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (containerError.hasPendingBindings()) {
            return true;
        }
        if (containerRecyclerView.hasPendingBindings()) {
            return true;
        }
        if (containerEmptyList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        containerError.setLifecycleOwner(lifecycleOwner);
        containerRecyclerView.setLifecycleOwner(lifecycleOwner);
        containerEmptyList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids outside 0 to 2 are ignored and report no change.
        switch (localFieldId) {
            case 0:
                return onChangeContainerError((br.com.welrelia.module.social.databinding.CommomErrorTopLayoutBinding) object, fieldId);
            case 1:
                return onChangeContainerRecyclerView((br.com.welrelia.module.social.databinding.CommonRecyclerviewBinding) object, fieldId);
            case 2:
                return onChangeContainerEmptyList((br.com.welrelia.module.social.databinding.CommomEmptyPublishingLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeContainerError(br.com.welrelia.module.social.databinding.CommomErrorTopLayoutBinding ViewModel, int fieldId) {
        // Only a change of the whole include, BR._all, marks this binding stale; for example a
        // mask of 0x8 becomes 0x9 here, while any narrower field id returns false and leaves the
        // mask alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContainerRecyclerView(br.com.welrelia.module.social.databinding.CommonRecyclerviewBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContainerEmptyList(br.com.welrelia.module.social.databinding.CommomEmptyPublishingLayoutBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The mask is cleared before the includes run, so a change they report while running
            // sets a fresh bit and leads to another pass instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(containerError);
        executeBindingsOn(containerRecyclerView);
        executeBindingsOn(containerEmptyList);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports true for any id and value, null included.
        boolean variableSet = true;
        return variableSet;
    }

}
