/*
 * Concrete binding for image_selection_item, whose root is a ConstraintLayout holding image views,
 * a text view and a Group. The constructor has mapBindings fill eight slots: the root goes in slot
 * 0 and the seven views with ids go in the slots given in sViewsWithIds. It then casts slots 5, 1,
 * 4, 3, 2, 6 and 7 and forwards them to the superclass constructor. The dirty flag is the only
 * state: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package br.com.welrelia.module.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.welrelia.module.social.R;

/**
 * Built from image_selection_item, which has no variables: binding only clears its dirty flags.
 */
public class ImageSelectionItemBindingImpl extends ImageSelectionItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The constructor's bindings indices refer to these slot numbers. If one changes, the
        // matching cast must change too; otherwise the superclass receives the wrong view, and
        // where the types differ the cast fails during construction.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageGallery, 1);
        sViewsWithIds.put(R.id.imageUnselected, 2);
        sViewsWithIds.put(R.id.imageSelector, 3);
        sViewsWithIds.put(R.id.imageGalleryClose, 4);
        sViewsWithIds.put(R.id.icPlay, 5);
        sViewsWithIds.put(R.id.videoTime, 6);
        sViewsWithIds.put(R.id.videoTimeGroup, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ImageSelectionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ImageSelectionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId, although nothing is stored.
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
