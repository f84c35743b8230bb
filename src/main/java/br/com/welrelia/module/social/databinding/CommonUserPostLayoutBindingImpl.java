/*
 * Maps the user post bar into four slots. Slot 0, the root ConstraintLayout, becomes
 * containerProfilePost, and slots 1 to 3 become the image, the text and the Group. There is no
 * separate root field; the root is reached through containerProfilePost. One long flag marks a
 * pending rebind: the constructor sets it and requests a rebind, and executeBindings clears it.
 */
package br.com.welrelia.module.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.welrelia.module.social.R;

/**
 * Built from common_user_post_layout, which has no variables: binding only clears its dirty flags.
 */
public class CommonUserPostLayoutBindingImpl extends CommonUserPostLayoutBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.userImagePost, 1);
        sViewsWithIds.put(R.id.publishText, 2);
        // The Group takes slot 3, so the constructor passes bindings[3] in the Group parameter's
        // position.
        sViewsWithIds.put(R.id.publishGroup, 3);
    }
    // views
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CommonUserPostLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 and indexes 1 to 3 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CommonUserPostLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // containerProfilePost is the root here, so its tag is cleared before setRootTag records
        // this binding on it.
        this.containerProfilePost.setTag(null);
        setRootTag(root);
        // Comes after the fields are set, so the rebind it requests sees them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The only flag bit; it replaces the all-ones start value.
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
        // Stores nothing, because no variables are declared, and reports the id as handled.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag; nothing sets it again except invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
