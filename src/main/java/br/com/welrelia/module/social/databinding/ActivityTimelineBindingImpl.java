/*
 * Concrete binding for activity_timeline that maps fifteen slots, registers six included header
 * layouts inside headerToolbarContainer as child bindings, and wraps the view with id
 * containerProfilePost in a CommonPublishContainerBinding. The six children use local fields 0 to
 * 5 and dirty bits 0x1 to 0x20, and bit 0x40 is this binding's own rebind. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass the call to the six children
 * in the same fixed order. The layout has no variables, so its own part of a bind is only clearing
 * flags.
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
 * Built from activity_timeline, which has no variables: binding only clears its dirty flags,
 * and runs the included bindings.
 */
public class ActivityTimelineBindingImpl extends ActivityTimelineBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(15);
        // Six includes sit under slot 1, the headerToolbarContainer LinearLayout. Slots 2 and 5
        // use timeline_header_layout; slots 3, 4, 6 and 7 use timeline_header_layout_empty. Entry
        // i of each parallel array describes one include, so all three arrays must keep the same
        // length and order.
        sIncludes.setIncludes(1,
            new String[] {"timeline_header_layout", "timeline_header_layout_empty", "timeline_header_layout_empty", "timeline_header_layout", "timeline_header_layout_empty", "timeline_header_layout_empty"},
            new int[] {2, 3, 4, 5, 6, 7},
            new int[] {R.layout.timeline_header_layout, R.layout.timeline_header_layout_empty, R.layout.timeline_header_layout_empty, R.layout.timeline_header_layout, R.layout.timeline_header_layout_empty, R.layout.timeline_header_layout_empty});
        sViewsWithIds = new SparseIntArray();
        // Ids start at slot 8 because 0 is the root, 1 the include parent and 2 to 7 the included
        // bindings. Seven ids end at slot 14, matching the size 15.
        sViewsWithIds.put(R.id.appbar, 8);
        sViewsWithIds.put(R.id.collapsingToolbar, 9);
        sViewsWithIds.put(R.id.containerProfilePost, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.mainContent, 12);
        sViewsWithIds.put(R.id.shimmerHeaderContainer, 13);
        sViewsWithIds.put(R.id.bottomNavigationBar, 14);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityTimelineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the highest slot, 14, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityTimelineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 local fields, one per included header binding. The view in slot 10 is wrapped with
        // CommonPublishContainerBinding.bind only if it is present, so that argument is null when
        // the view is missing; that binding gets no local field.
        super(bindingComponent, root, 6
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (br.com.welrelia.fluiglib.core.navigation.BottomNavigationBar) bindings[14]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[9]
            , (br.com.welrelia.module.social.databinding.TimelineHeaderLayoutBinding) bindings[5]
            , (br.com.welrelia.module.social.databinding.TimelineHeaderLayoutEmptyBinding) bindings[6]
            , (br.com.welrelia.module.social.databinding.TimelineHeaderLayoutEmptyBinding) bindings[7]
            , (bindings[10] != null) ? br.com.welrelia.module.social.databinding.CommonPublishContainerBinding.bind((View) bindings[10]) : null
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[12]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[13]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[11]
            , (br.com.welrelia.module.social.databinding.TimelineHeaderLayoutBinding) bindings[2]
            , (br.com.welrelia.module.social.databinding.TimelineHeaderLayoutEmptyBinding) bindings[3]
            , (br.com.welrelia.module.social.databinding.TimelineHeaderLayoutEmptyBinding) bindings[4]
            );
        // Only the six header bindings become children. The publish container binding is not
        // registered, so the invalidate, pending, lifecycle and execute methods here do not reach
        // it.
        setContainedBinding(this.usersLayout);
        setContainedBinding(this.usersLayoutEmpty);
        setContainedBinding(this.usersLayoutError);
        setContainedBinding(this.communitiesLayout);
        setContainedBinding(this.communitiesLayoutEmpty);
        setContainedBinding(this.communitiesLayoutError);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // headerToolbarContainer is in slot 1 but not in sViewsWithIds, so it was found by its
        // layout tag, which is cleared once mapped, as on the root.
        this.headerToolbarContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is bit 6, just above the six child bits 0x1 to 0x20. Example: a change to field
            // 3 while a full rebind is pending gives 0x40 | 0x8 = 0x48.
            mDirtyFlags = 0x40L;
        }
        // Children are invalidated in the same order in which they are later executed.
        usersLayout.invalidateAll();
        usersLayoutEmpty.invalidateAll();
        usersLayoutError.invalidateAll();
        communitiesLayout.invalidateAll();
        communitiesLayoutEmpty.invalidateAll();
        communitiesLayoutError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns at the first child with pending work; the order of the checks does not change
        // the result.
        if (usersLayout.hasPendingBindings()) {
            return true;
        }
        if (usersLayoutEmpty.hasPendingBindings()) {
            return true;
        }
        if (usersLayoutError.hasPendingBindings()) {
            return true;
        }
        if (communitiesLayout.hasPendingBindings()) {
            return true;
        }
        if (communitiesLayoutEmpty.hasPendingBindings()) {
            return true;
        }
        if (communitiesLayoutError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each child gets the same owner, so all included headers share one lifecycle.
        usersLayout.setLifecycleOwner(lifecycleOwner);
        usersLayoutEmpty.setLifecycleOwner(lifecycleOwner);
        usersLayoutError.setLifecycleOwner(lifecycleOwner);
        communitiesLayout.setLifecycleOwner(lifecycleOwner);
        communitiesLayoutEmpty.setLifecycleOwner(lifecycleOwner);
        communitiesLayoutError.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Sets bit localFieldId for any of the six children when fieldId is BR._all; for example
     * localFieldId 5 sets 1L << 5 = 0x20. Ids outside 0 to 5, or a narrower fieldId, return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the included bindings: 0 usersLayout, 1 usersLayoutEmpty, 2 usersLayoutError, 3 communitiesLayout, 4 communitiesLayoutEmpty, 5 communitiesLayoutError.
        if (localFieldId >= 0 && localFieldId < 6 && fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Own flags are cleared under the lock first, so a child change raised during the pass
            // below sets a new bit.
            mDirtyFlags = 0;
        }
        // Children run in field order, 0 to 5.
        executeBindingsOn(usersLayout);
        executeBindingsOn(usersLayoutEmpty);
        executeBindingsOn(usersLayoutError);
        executeBindingsOn(communitiesLayout);
        executeBindingsOn(communitiesLayoutEmpty);
        executeBindingsOn(communitiesLayoutError);
    }
}
