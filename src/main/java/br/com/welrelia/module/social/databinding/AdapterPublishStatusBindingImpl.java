/*
 * Fills the publish-status binding from an inflated view tree: the constructor gathers thirteen
 * slots, the root plus twelve views with IDs, and passes them to the abstract class's fields. The
 * layout declares no variables, so the binding keeps a single dirty bit that invalidateAll raises
 * and executeBindings lowers. No view is changed by a binding pass.
 */
package br.com.welrelia.module.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

public class AdapterPublishStatusBindingImpl extends AdapterPublishStatusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here decide where each view lands in the bindings array; slot 0 is the
        // root, hence 13 slots for 12 IDs. Changing a number requires changing the matching index
        // in the constructor below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.uploading_title, 1);
        sViewsWithIds.put(R.id.uploading_description, 2);
        sViewsWithIds.put(R.id.uploading_progress, 3);
        sViewsWithIds.put(R.id.uploading_group, 4);
        sViewsWithIds.put(R.id.publish_failed_title, 5);
        sViewsWithIds.put(R.id.publish_failed_description, 6);
        sViewsWithIds.put(R.id.publish_failed_icon, 7);
        sViewsWithIds.put(R.id.publish_failed_group, 8);
        sViewsWithIds.put(R.id.publish_success_title, 9);
        sViewsWithIds.put(R.id.publish_success_description, 10);
        sViewsWithIds.put(R.id.publish_success_icon, 11);
        sViewsWithIds.put(R.id.publish_success_group, 12);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AdapterPublishStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AdapterPublishStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices are chosen per parameter: publishFailedDescription takes bindings[6] because
        // publish_failed_description maps to 6 above, while containerPublishStatus is the root at
        // bindings[0].
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag once mapping is done; setRootTag then records this binding
        // on the root under the library's own tag key.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag and stands for a full rebind; requestRebind then
                // schedules executeBindings rather than running it at once.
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
        boolean variableSet = true;
            return variableSet;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
