/*
 * Binds the mentions fragment layout. The constructor maps the inflated tree into a ten-slot
 * array, casts the slots into the parent's view fields and this class's private fields, and
 * registers the error and recycler includes as child bindings. mDirtyFlags records either a full
 * invalidation or a whole-object change reported by one of the two children. requestRebind later
 * leads to executeBindings, which clears the bits and flushes both children. The lifecycle owner
 * and invalidation are passed on to the same two children, so they stay in step with this binding.
 */
package br.com.welrelia.module.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.BR;

public class FragmentMentionsBindingImpl extends FragmentMentionsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    private final br.com.welrelia.module.social.databinding.ShimmerConnectionBinding mboundView21;
    private final br.com.welrelia.module.social.databinding.ShimmerConnectionBinding mboundView23;
    private final br.com.welrelia.module.social.databinding.ShimmerConnectionBinding mboundView25;
    private final br.com.welrelia.module.social.databinding.ShimmerConnectionBinding mboundView27;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings. Bit 0x1 marks the error include, 0x2 the recycler include and 0x4 a full
     * invalidation.
     */
    private long mDirtyFlags = -1L;

    static {
        // There are ten slots: 0 is the root scroll view, 1 to 6 are tagged views, 7 and 8 are the
        // includes, and 9 is the view found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // Slot 1 is the LinearLayout that hosts both includes, and their bindings land in slots 7
        // and 8. These numbers must match the casts in the private constructor.
        sIncludes.setIncludes(1,
                new String[]{"commom_error_layout", "common_recyclerview"},
                new int[]{7, 8},
                new int[]{br.com.welrelia.module.social.R.layout.commom_error_layout,
                        br.com.welrelia.module.social.R.layout.common_recyclerview});
        sViewsWithIds = new android.util.SparseIntArray();
        // The shimmer container carries no binding tag, so it is located by its resource id and
        // placed in slot 9.
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.shimmerRecycleContainer, 9);
    }

    public FragmentMentionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent,
                root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentMentionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // The 2 is the local field count. It matches the two ids handled in onFieldChange: 0 for
        // containerError and 1 for containerRecyclerView.
        super(bindingComponent, root, 2
                , (br.com.welrelia.module.social.databinding.CommomErrorLayoutBinding) bindings[7]
                , (br.com.welrelia.module.social.databinding.CommonRecyclerviewBinding) bindings[8]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[9]
                , (androidx.core.widget.NestedScrollView) bindings[0]
        );
        // Ties each include to this binding, so that the include's pending work is run from this
        // binding's executeBindings.
        setContainedBinding(this.containerError);
        setContainedBinding(this.containerRecyclerView);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Slots 3 to 6 are plain views from the layout, and each is wrapped in its own
        // ShimmerConnectionBinding. A missing view leaves the field null instead of failing.
        Object mboundView213 = bindings[3];
        this.mboundView21 = (mboundView213 != null) ? br.com.welrelia.module.social.databinding.ShimmerConnectionBinding.bind((android.view.View) mboundView213) : null;
        Object mboundView234 = bindings[4];
        this.mboundView23 = (mboundView234 != null) ? br.com.welrelia.module.social.databinding.ShimmerConnectionBinding.bind((android.view.View) mboundView234) : null;
        Object mboundView255 = bindings[5];
        this.mboundView25 = (mboundView255 != null) ? br.com.welrelia.module.social.databinding.ShimmerConnectionBinding.bind((android.view.View) mboundView255) : null;
        Object mboundView276 = bindings[6];
        this.mboundView27 = (mboundView276 != null) ? br.com.welrelia.module.social.databinding.ShimmerConnectionBinding.bind((android.view.View) mboundView276) : null;
        this.userNestedScroll.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the views are filled once before
        // any change arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any child bits set earlier are replaced by the single
            // full-invalidation bit.
            mDirtyFlags = 0x4L;
        }
        containerError.invalidateAll();
        containerRecyclerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The own bits are checked under the lock first; the children are asked outside it. Any
        // pending child makes the whole binding pending.
        synchronized (this) {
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This class has no variable fields, so every id is accepted and nothing is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        containerError.setLifecycleOwner(lifecycleOwner);
        containerRecyclerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeContainerError((br.com.welrelia.module.social.databinding.CommomErrorLayoutBinding) object, fieldId);
            case 1:
                return onChangeContainerRecyclerView((br.com.welrelia.module.social.databinding.CommonRecyclerviewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeContainerError(CommomErrorLayoutBinding ContainerError, int fieldId) {
        // Only a whole-object change (BR._all) of the include sets its bit and returns true. Any
        // other field id returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContainerRecyclerView(CommonRecyclerviewBinding ContainerRecyclerView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the children run, so a change reported during their
            // execution sets fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        // Both includes are flushed regardless of which bits were set.
        ViewDataBinding.executeBindingsOn(containerError);
        ViewDataBinding.executeBindingsOn(containerRecyclerView);
    }
}
