/*
 * Fills the view fields of the activity_community_participating binding and forwards each binding
 * step to its one included fragment_communities binding. The constructor maps the view tree into a
 * seven-slot array and passes the slots to the base class. It then registers the include as a
 * contained binding, tags the root and marks everything dirty. From then on, invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on this binding's own flag
 * word and then on the include, so the include is refreshed, checked and observed together with
 * this screen.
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
 * Built from activity_community_participating, which has no variables: binding only clears its dirty flags,
 * and runs the included bindings.
 */
public class ActivityCommunityParticipatingBindingImpl extends ActivityCommunityParticipatingBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root, slot 0, holds one include whose binding lands in slot 1, and the five id views
        // below take slots 2 to 6. That gives seven slots, the size passed to mapBindings.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"fragment_communities"},
            new int[] {1},
            new int[] {R.layout.fragment_communities});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.collapsingToolbar, 3);
        sViewsWithIds.put(R.id.toolbar_container, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.search_view, 6);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCommunityParticipatingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCommunityParticipatingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of local fields that onFieldChange watches, here only the include.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (br.com.welrelia.module.social.databinding.FragmentCommunitiesBinding) bindings[1]
            , (com.jalmemex.msv.MaterialSearchView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            );
        // Registering the include makes it a child of this binding, so its changes reach
        // onFieldChange.
        setContainedBinding(this.communities);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is kept for a change in the include, so a full refresh is marked with the next
            // bit, 0x2.
            mDirtyFlags = 0x2L;
        }
        communities.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (communities.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every id as handled and stores nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on makes the include observe with the same lifecycle as this binding.
        communities.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the included bindings: 0 communities.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == BR._all) {
            synchronized(this) {
                // For example, communities reports a change as localFieldId 0, which sets 1L << 0
                // = 0x1. hasPendingBindings then stays true until the next executeBindings.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the include runs. A change that arrives
            // during the pass sets its bit again and is kept for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(communities);
    }
}
