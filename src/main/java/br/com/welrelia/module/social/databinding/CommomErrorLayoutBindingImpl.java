/*
 * Binds commom_error_layout, whose only part besides the root is one included layout, so most
 * calls are passed on to that child binding. mapBindings uses sIncludes to put the child binding
 * in slot 1, and the root LinearLayout, exposed as containerError, in slot 0. Two bits of
 * mDirtyFlags are in use: 0x1 when the child reports a change, and 0x2 for a full invalidation.
 * Invalidation, the pending check, the lifecycle owner and execution are all forwarded to
 * errorContent, so parent and child stay in step.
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
 * Built from commom_error_layout, which has no variables: binding only clears its dirty flags,
 * and runs the included bindings.
 */
public class CommomErrorLayoutBindingImpl extends CommomErrorLayoutBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Array size 2. The include under slot 0 is tagged commom_error_layout_content, goes into
        // slot 1, and is inflated from R.layout.commom_error_layout_content.
        sIncludes = new IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"commom_error_layout_content"},
            new int[] {1},
            new int[] {R.layout.commom_error_layout_content});
        // No views are found by id alone; both slots are covered by the root and the include.
        sViewsWithIds = null;
    }
    // views
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CommomErrorLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CommomErrorLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included binding is observed as field 0. bindings[0] is the root
        // itself.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (br.com.welrelia.module.social.databinding.CommomErrorLayoutContentBinding) bindings[1]
            );
        // Makes this binding the child's container, so the child's rebind requests go through this
        // binding.
        setContainedBinding(this.errorContent);
        this.containerError.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the bit above field 0's bit 0x1, which keeps a full invalidation apart from a
            // child change.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so its views rebind along with the parent.
        errorContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending when the child has work, even if this binding's own flags are clear.
        if (errorContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so anything tied to the lifecycle in it follows this
        // screen.
        errorContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the included bindings: 0 errorContent.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == BR._all) {
            synchronized(this) {
                // Only a whole-object change (BR._all) on field 0 counts, and it sets 1L << 0 =
                // 0x1. Any other id returns false.
                mDirtyFlags |= 1L << localFieldId;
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
        // Flags are cleared first, then any pending bindings of the child run.
        executeBindingsOn(errorContent);
    }
}
