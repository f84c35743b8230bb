/*
 * Concrete binding for activity_publish. mapBindings walks the inflated tree into a 27-slot array
 * using an include table and an id table, and the constructor casts each slot into the parent's
 * fields. The included common_loading_layout in slot 3 is the one observed child. It is registered
 * as a contained binding, and invalidation, pending checks, the lifecycle owner and
 * executeBindings are all forwarded to it. A long of dirty flags, synchronized on this, records
 * pending work: bit 0 marks a change reported by the included binding, and 0x2L marks a full
 * invalidation.
 */
package br.com.welrelia.module.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.BR;
import br.com.welrelia.module.social.R;

public class ActivityPublishBindingImpl extends ActivityPublishBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 3 hold the root, the shimmer container, its content view and the include, so
        // they have no entries in the id table, which starts at slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        // Declares that under the view in slot 0 (the root) sits an include of
        // common_loading_layout, whose binding goes into slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"common_loading_layout"},
            new int[] {3},
            new int[] {br.com.welrelia.module.social.R.layout.common_loading_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_container, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.localToPublishImage, 6);
        sViewsWithIds.put(R.id.confirmExitDialogTitle, 7);
        sViewsWithIds.put(R.id.localToPublishName, 8);
        sViewsWithIds.put(R.id.postText, 9);
        sViewsWithIds.put(R.id.post_mentions_card, 10);
        sViewsWithIds.put(R.id.post_mentions, 11);
        sViewsWithIds.put(R.id.draftCard, 12);
        sViewsWithIds.put(R.id.textNumberOfDrafts, 13);
        sViewsWithIds.put(R.id.textContinueEditing, 14);
        sViewsWithIds.put(R.id.btnCloseDraftAlert, 15);
        sViewsWithIds.put(R.id.draftCardGroup, 16);
        sViewsWithIds.put(R.id.carouselLayout, 17);
        sViewsWithIds.put(R.id.carouselView, 18);
        sViewsWithIds.put(R.id.line_grey, 19);
        sViewsWithIds.put(R.id.mediaView, 20);
        sViewsWithIds.put(R.id.add_media, 21);
        sViewsWithIds.put(R.id.add_media_photos, 22);
        sViewsWithIds.put(R.id.add_media_video, 23);
        sViewsWithIds.put(R.id.mediaOptionsExpanded, 24);
        sViewsWithIds.put(R.id.add_media_video_text, 25);
        sViewsWithIds.put(R.id.add_media_photos_text, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final br.com.welrelia.module.social.databinding.ShimmerDraftContentBinding mboundView1;

    public ActivityPublishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 27 must match the IncludedLayouts count above, or slots would be missing from
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityPublishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count; its single local field id, 0, is the included loading
        // binding handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.jama.carouselview.CarouselView) bindings[18]
            , (br.com.welrelia.module.social.databinding.CommonLoadingLayoutBinding) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (android.view.View) bindings[19]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (com.linkedin.android.spyglass.ui.MentionsEditText) bindings[9]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[5]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            );
        // Makes this binding the parent of the included one, so changes in the child are reported
        // back through onFieldChange.
        setContainedBinding(this.commonLoadingLayout);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Example: if the layout has no view in slot 2, bindings[2] is null and mboundView1 stays
        // null instead of bind being called on null.
        this.mboundView1 = (bindings[2] != null) ? br.com.welrelia.module.social.databinding.ShimmerDraftContentBinding.bind((android.view.View) bindings[2]) : null;
        this.shimmerDraft.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the full-invalidation bit; it is assigned, so any earlier child-change
                // bit is dropped.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well so that its own views rebind, not just this binding's.
        commonLoadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work is reported if the child has any, even when this binding's own flags are
        // zero.
        if (commonLoadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same lifecycle owner so that its observations follow the same
        // lifecycle as the parent's.
        commonLoadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed; any other id returns false and
        // requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCommonLoadingLayout((br.com.welrelia.module.social.databinding.CommonLoadingLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommonLoadingLayout(br.com.welrelia.module.social.databinding.CommonLoadingLayoutBinding CommonLoadingLayout, int fieldId) {
        // BR._all means the whole child changed: bit 0 is set and true is returned so a rebind is
        // requested. Changes to a single property return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings after this binding's flags are cleared, because this
        // layout has no expressions of its own.
        executeBindingsOn(commonLoadingLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonLoadingLayout
        flag mapping end*/
}
