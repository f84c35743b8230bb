/*
 * Casts the ten views of a fragment_bottom_sheet_connection_card tree into
 * FragmentBottomSheetConnectionCardBinding's fields and keeps a single dirty bit. The public
 * constructor requests eleven slots from mapBindings. The private one reorders the slots into the
 * parent's parameter order, keeps the LinearLayout from slot 0, records itself on the root and
 * invalidates. invalidateAll, hasPendingBindings and executeBindings read or write mDirtyFlags
 * only inside synchronized(this).
 */
package br.com.welrelia.module.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.welrelia.module.social.R;

/**
 * Built from fragment_bottom_sheet_connection_card, which has no variables: binding only clears its dirty flags.
 */
public class FragmentBottomSheetConnectionCardBindingImpl extends FragmentBottomSheetConnectionCardBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run 1 to 10 in this list's order; with slot 0 for the LinearLayout, the array
        // length is 11.
        sViewsWithIds.put(R.id.profileImage, 1);
        sViewsWithIds.put(R.id.profileImageFavorite, 2);
        sViewsWithIds.put(R.id.profileName, 3);
        sViewsWithIds.put(R.id.profileInfo, 4);
        sViewsWithIds.put(R.id.profileIcon, 5);
        sViewsWithIds.put(R.id.openProfile, 6);
        sViewsWithIds.put(R.id.relationIcon, 7);
        sViewsWithIds.put(R.id.relationProfile, 8);
        sViewsWithIds.put(R.id.favoriteIcon, 9);
        sViewsWithIds.put(R.id.favoriteProfile, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentBottomSheetConnectionCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentBottomSheetConnectionCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: favoriteIcon, first in field order, takes slot 9 and favoriteProfile takes slot
        // 10, while profileImage takes slot 1. Each cast must match the layout's view type, or
        // ClassCastException is thrown.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings runs, for instance through
        // executePendingBindings, because invalidateAll leaves the flag at 1.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and reports true for any id; nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
