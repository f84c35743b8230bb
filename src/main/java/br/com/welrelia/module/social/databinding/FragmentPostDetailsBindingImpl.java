/*
 * Binds the post details layout from a nine-slot array produced by mapBindings. The slots hold the
 * root ConstraintLayout, the shimmer container, a swipe-refresh view, a nested scroll view, three
 * included layouts and one shimmer-comments block. The empty-list, recycler and error includes are
 * registered as children. mDirtyFlags tracks which of them reported a whole-object change, plus a
 * full-invalidation bit, and executeBindings clears the bits and flushes all three. The lifecycle
 * owner, invalidation and pending-state queries are passed on to the same three children.
 */
package br.com.welrelia.module.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.BR;

public class FragmentPostDetailsBindingImpl extends FragmentPostDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    private final br.com.welrelia.module.social.databinding.ShimmerCommentsBinding mboundView21;

    /**
     * Starts with all bits set. Bit 0x1 marks the recycler include, 0x2 the error include, 0x4 the
     * empty-list include and 0x8 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    static {
        // There are nine slots: 0 is the root, 1 the include host, 2 the shimmer container, 3 the
        // shimmer comments view, 4 to 6 the includes, and 7 and 8 the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The three includes sit inside slot 1 and fill slots 4, 5 and 6 in the order listed. The
        // casts in the constructor rely on that order.
        sIncludes.setIncludes(1,
                new String[]{"common_empty_list_layout", "common_recyclerview", "commom_error_layout"},
                new int[]{4, 5, 6},
                new int[]{br.com.welrelia.module.social.R.layout.common_empty_list_layout,
                        br.com.welrelia.module.social.R.layout.common_recyclerview,
                        br.com.welrelia.module.social.R.layout.commom_error_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // These two views carry no binding tag, so they are found by resource id instead.
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.swipePostDetails, 7);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.nestedScroll, 8);
    }

    public FragmentPostDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent,
                root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentPostDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // The local field count of 3 covers ids 0 to 2 in onFieldChange. The order there
        // (recycler, error, empty list) differs from the order of the includes in the layout and
        // in this argument list.
        super(bindingComponent, root, 3
                , (br.com.welrelia.module.social.databinding.CommonEmptyListLayoutBinding) bindings[4]
                , (br.com.welrelia.module.social.databinding.CommonRecyclerviewBinding) bindings[5]
                , (br.com.welrelia.module.social.databinding.CommomErrorLayoutBinding) bindings[6]
                , (androidx.core.widget.NestedScrollView) bindings[8]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
        );
        setContainedBinding(this.containerEmptyList);
        setContainedBinding(this.containerRecyclerView);
        setContainedBinding(this.errorContainer);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 3 is wrapped in a ShimmerCommentsBinding only if the layout produced a view there;
        // otherwise mboundView21 stays null.
        Object mboundView213 = bindings[3];
        this.mboundView21 = (mboundView213 != null) ? br.com.welrelia.module.social.databinding.ShimmerCommentsBinding.bind((android.view.View) mboundView213) : null;
        this.shimmerContainer.setTag(null);
        setRootTag(root);
        // Sets the 0x8 bit and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any child bits, and the next executeBindings flushes all
            // children either way.
            mDirtyFlags = 0x8L;
        }
        containerEmptyList.invalidateAll();
        containerRecyclerView.invalidateAll();
        errorContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true at the first sign of work: first the own bits under the lock, then each
        // include in turn, stopping at the first one that is pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (containerEmptyList.hasPendingBindings()) {
            return true;
        }
        if (containerRecyclerView.hasPendingBindings()) {
            return true;
        }
        if (errorContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable fields exist in this class, so every id is accepted and nothing is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        containerEmptyList.setLifecycleOwner(lifecycleOwner);
        containerRecyclerView.setLifecycleOwner(lifecycleOwner);
        errorContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each local field id to its include. The casts rely on the id matching the object
        // that the base class observed.
        switch (localFieldId) {
            case 0:
                return onChangeContainerRecyclerView((br.com.welrelia.module.social.databinding.CommonRecyclerviewBinding) object, fieldId);
            case 1:
                return onChangeErrorContainer((br.com.welrelia.module.social.databinding.CommomErrorLayoutBinding) object, fieldId);
            case 2:
                return onChangeContainerEmptyList((br.com.welrelia.module.social.databinding.CommonEmptyListLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeContainerRecyclerView(CommonRecyclerviewBinding ContainerRecyclerView, int fieldId) {
        // Only BR._all marks the include dirty and requests a rebind by returning true. Changes to
        // single fields of the include are left to that include.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorContainer(CommomErrorLayoutBinding ErrorContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContainerEmptyList(CommonEmptyListLayoutBinding ContainerEmptyList, int fieldId) {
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
        // Cleared first, so bits set while the children execute survive for the next pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The children are flushed in a fixed order, whichever bits were set.
        ViewDataBinding.executeBindingsOn(containerEmptyList);
        ViewDataBinding.executeBindingsOn(containerRecyclerView);
        ViewDataBinding.executeBindingsOn(errorContainer);
    }
}
