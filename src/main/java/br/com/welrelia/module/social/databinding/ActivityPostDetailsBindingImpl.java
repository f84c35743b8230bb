/*
 * Concrete binding for activity_post_details that maps fifteen slots from the view tree, registers
 * the included commom_error_layout binding as a child and keeps one dirty bit for that child and
 * one for itself. Invalidation, pending checks, lifecycle owner and execution are all passed on to
 * errorContainer, so the outer binding and the included one stay in step. The layout has no
 * variables of its own. A bind clears the flags and then runs the child's pending bindings.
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
 * Built from activity_post_details, which has no variables: binding only clears its dirty flags,
 * and runs the included bindings.
 */
public class ActivityPostDetailsBindingImpl extends ActivityPostDetailsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 15 slots: root 0, the included binding 1, and ids 2 to 14. setIncludes(0, ...) says the
        // root in slot 0 holds one include of commom_error_layout whose binding goes to slot 1;
        // the three arrays are parallel.
        sIncludes = new IncludedLayouts(15);
        sIncludes.setIncludes(0,
            new String[] {"commom_error_layout"},
            new int[] {1},
            new int[] {R.layout.commom_error_layout});
        sViewsWithIds = new SparseIntArray();
        // Each id gets its slot here. The private constructor casts by these same indexes, so a
        // change to one must be matched in the other.
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.collapsingToolbar, 3);
        sViewsWithIds.put(R.id.headerToolbarContainer, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.recyclerViewReactions, 6);
        sViewsWithIds.put(R.id.mainContent, 7);
        sViewsWithIds.put(R.id.shimmerHeaderContainer, 8);
        sViewsWithIds.put(R.id.mentionsCard, 9);
        sViewsWithIds.put(R.id.post_mentions, 10);
        sViewsWithIds.put(R.id.userImageComment, 11);
        sViewsWithIds.put(R.id.commentEditText, 12);
        sViewsWithIds.put(R.id.publishButton, 13);
        sViewsWithIds.put(R.id.publishLoading, 14);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPostDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 must equal the highest slot plus one, 14 + 1, or the array would be too small for the
        // mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityPostDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: errorContainer is field 0, which is how its changes reach onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (com.linkedin.android.spyglass.ui.MentionsEditText) bindings[12]
            , (br.com.welrelia.module.social.databinding.CommomErrorLayoutBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ProgressBar) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[8]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[5]
            , (android.widget.ImageView) bindings[11]
            );
        // Makes this binding the container of errorContainer, so rebinds the child requests are
        // routed through this binding.
        setContainedBinding(this.errorContainer);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag the root carried from the layout; setRootTag then records this binding on
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is bit 1, one above errorContainer's bit 0, and stands for this binding's own
            // full rebind. Example: an invalidate followed by a child change gives 0x2 | 0x1 =
            // 0x3.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so the next pass rebinds the included layout as well.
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
        // A child with pending work makes this binding pending even when its own flags are zero.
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
        // Passes the owner down so the included layout uses the same lifecycle.
        errorContainer.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only field 0 with BR._all, meaning the whole child changed, sets a bit: localFieldId 0 gives
     * 1L << 0 = 0x1. Any other id, or a narrower fieldId, returns false and leaves the flags as
     * they are.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the included bindings: 0 errorContainer.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == BR._all) {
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
            // Flags are cleared under the lock before the child runs, so a change that arrives
            // during the child's bind sets a new bit and schedules a new pass.
            mDirtyFlags = 0;
        }
        // Runs errorContainer's pending bindings as part of this pass.
        executeBindingsOn(errorContainer);
    }
}
