/*
 * Maps the profile header tree into a sixteen-slot array and passes the fifteen id-located views
 * to the parent constructor, keeping the root ConstraintLayout privately. Nothing is observed and
 * nothing is written to views, so the binding cycle reduces to one dirty bit. invalidateAll sets
 * it and requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package br.com.welrelia.module.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentProfileHeaderBindingImpl extends FragmentProfileHeaderBinding {

    /**
     * Null, so mapBindings receives no include information for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * All bits are set until the first executeBindings; afterwards 0x1 is the only bit this class
     * sets.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Every view except the root is found by resource id, filling slots 1 to 15 in the order
        // listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.profileUserImage, 1);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.profileUserImageLoading, 2);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.profileUserImageProgress, 3);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.profileImageEdit, 4);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.imageFavorite, 5);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.container, 6);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.profileUserName, 7);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.profileUserEmail, 8);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.profileNumberOfFollowing, 9);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.following, 10);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.profileNumberOfFollowers, 11);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.followers, 12);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.profileNumberOfCommunities, 13);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.communities, 14);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.buttonAction, 15);
    }

    public FragmentProfileHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Sixteen slots: slot 0 is the tagged root, and slots 1 to 15 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent,
                root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentProfileHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // A local field count of 0 matches the empty switch in onFieldChange. The slot order here
        // follows the parent's alphabetical parameters, not the id table: slot 15 (buttonAction)
        // comes first and slot 7 (profileUserName) last.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[10]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ProgressBar) bindings[3]
                , (android.widget.TextView) bindings[7]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's mapping tag is cleared here and then replaced by setRootTag, which stores
        // this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so every call returns false and never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is written here, so the call only ends the pending state that invalidateAll set.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
