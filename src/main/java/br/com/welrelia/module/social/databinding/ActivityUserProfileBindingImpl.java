/*
 * Concrete binding for activity_user_profile that maps ten slots, registers two included layouts
 * as children and wraps the view with id containerProfilePost in a CommonPublishContainerBinding.
 * profileHeader is local field 0 with bit 0x1, errorContainer is field 1 with bit 0x2, and 0x4 is
 * this binding's own rebind. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings pass each call to profileHeader first and then to errorContainer. The layout has
 * no variables, so its own work in a bind is only clearing flags.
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
 * Built from activity_user_profile, which has no variables: binding only clears its dirty flags,
 * and runs the included bindings.
 */
public class ActivityUserProfileBindingImpl extends ActivityUserProfileBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 10 slots: root 0, headerToolbarContainer 1, profileHeader 2, errorContainer 3, and ids 4
        // to 9. The root in slot 0 includes commom_error_layout into slot 3.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"commom_error_layout"},
            new int[] {3},
            new int[] {R.layout.commom_error_layout});
        // Slot 1, the header container, includes fragment_profile_header into slot 2.
        sIncludes.setIncludes(1,
            new String[] {"fragment_profile_header"},
            new int[] {2},
            new int[] {R.layout.fragment_profile_header});
        sViewsWithIds = new SparseIntArray();
        // These slots must match the casts in the private constructor; for example mainContent is
        // slot 8 in both places.
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.collapsingToolbar, 5);
        sViewsWithIds.put(R.id.containerProfilePost, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.mainContent, 8);
        sViewsWithIds.put(R.id.shimmerHeaderContainer, 9);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityUserProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the highest slot, 9, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityUserProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields for the two includes. Slot 6 is wrapped with
        // CommonPublishContainerBinding.bind only if the view is present, so null is passed
        // otherwise.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
            , (bindings[6] != null) ? br.com.welrelia.module.social.databinding.CommonPublishContainerBinding.bind((View) bindings[6]) : null
            , (br.com.welrelia.module.social.databinding.CommomErrorLayoutBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[8]
            , (br.com.welrelia.module.social.databinding.FragmentProfileHeaderBinding) bindings[2]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[9]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[7]
            );
        // Only the two includes become children; the publish container binding is not registered,
        // so the update methods here do not reach it.
        setContainedBinding(this.profileHeader);
        setContainedBinding(this.errorContainer);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 is not in sViewsWithIds, so it was found by its layout tag, which is cleared here
        // as on the root.
        this.headerToolbarContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is bit 2, above profileHeader's 0x1 and errorContainer's 0x2. Example: an
            // invalidate followed by changes in both children gives 0x4 | 0x1 | 0x2 = 0x7.
            mDirtyFlags = 0x4L;
        }
        // Both children are invalidated so the next pass rebinds them as well.
        profileHeader.invalidateAll();
        errorContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any child with pending work makes this binding pending, even when its own flags are
        // zero.
        if (profileHeader.hasPendingBindings()) {
            return true;
        }
        if (errorContainer.hasPendingBindings()) {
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
        // Both children get the same owner as this binding.
        profileHeader.setLifecycleOwner(lifecycleOwner);
        errorContainer.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only fields 0 and 1 with BR._all set a bit; for example an errorContainer change,
     * localFieldId 1, sets 1L << 1 = 0x2. Any other id, or a narrower fieldId, returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the included bindings: 0 profileHeader, 1 errorContainer.
        if (localFieldId >= 0 && localFieldId < 2 && fieldId == BR._all) {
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
            // Flags are cleared under the lock before the children run, so a change raised during
            // their bind sets a new bit.
            mDirtyFlags = 0;
        }
        // Children run in field order: profileHeader, then errorContainer.
        executeBindingsOn(profileHeader);
        executeBindingsOn(errorContainer);
    }
}
