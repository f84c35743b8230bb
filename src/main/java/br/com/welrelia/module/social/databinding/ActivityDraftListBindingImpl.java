/*
 * Fills the view fields of the activity_draft_list binding and forwards each binding step to its
 * included common_recyclerview binding. The constructor maps the view tree into four slots, passes
 * them to the base class, registers the include as contained, tags the root and marks everything
 * dirty. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act on this
 * binding's flag word and then on the include, so the list container is refreshed and observed
 * together with this screen.
 */
package br.com.welrelia.module.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import br.com.welrelia.module.social.BR;
import br.com.welrelia.module.social.R;

/**
 * Built from activity_draft_list, which has no variables: binding only clears its dirty flags,
 * and runs the included bindings.
 */
public class ActivityDraftListBindingImpl extends ActivityDraftListBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root, slot 0, holds the common_recyclerview include, whose binding lands in slot 1.
        // The app bar and toolbar take slots 2 and 3, four slots in all.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"common_recyclerview"},
            new int[] {1},
            new int[] {R.layout.common_recyclerview});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityDraftListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityDraftListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of local fields onFieldChange watches, only the include.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (br.com.welrelia.module.social.databinding.CommonRecyclerviewBinding) bindings[1]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[3]
            );
        setContainedBinding(this.containerRecyclerView);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is kept for a change in the include, so a full refresh is marked with bit 1,
            // 0x2.
            mDirtyFlags = 0x2L;
        }
        containerRecyclerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the include also counts, even when this binding's own flags are clear.
        if (containerRecyclerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on makes the include observe with the same lifecycle as this binding.
        containerRecyclerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the included bindings: 0 containerRecyclerView.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == BR._all) {
            synchronized(this) {
                // For example, a change from containerRecyclerView, localFieldId 0, sets 0x1. Any
                // other id, or a fieldId other than BR._all, is refused.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the include runs, so a change that
            // arrives during the pass is kept for the next one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(containerRecyclerView);
    }
}
