/*
 * Maps the loading layout into a two-slot array. Slot 0, the root FrameLayout, becomes the base's
 * loadingContainer, and slot 1 becomes the ProgressBar. Unlike bindings that keep a separate root
 * field, the root is reached only through loadingContainer. One long flag marks a pending rebind:
 * the constructor sets it and requests a rebind, and executeBindings clears it.
 */
package br.com.welrelia.module.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.welrelia.module.social.R;

/**
 * Built from common_loading_layout, which has no variables: binding only clears its dirty flags.
 */
public class CommonLoadingLayoutBindingImpl extends CommonLoadingLayoutBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the spinner has an id entry; the root needs none because it always lands in slot 0.
        sViewsWithIds.put(R.id.loading, 1);
    }
    // views
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CommonLoadingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the spinner at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CommonLoadingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        // loadingContainer is the root here, so this clears the root's tag before setRootTag
        // records this binding on it.
        this.loadingContainer.setTag(null);
        setRootTag(root);
        // Runs after the fields are set, so the rebind it requests sees them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit marks a pending rebind; hasPendingBindings treats any nonzero value as
            // pending.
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
        // Stores nothing, since no variables exist, and still reports the id as handled.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed because the local field count is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings returns false until invalidateAll runs.
            mDirtyFlags = 0;
        }
    }
}
