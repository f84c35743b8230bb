/*
 * Maps fragment_tabs into a three-slot array and hands all three views to the parent: the root
 * LinearLayout from slot 0, and the tab layout and pager found by id. No fields are observed and
 * nothing is written during binding. The only state is one dirty bit, which invalidateAll sets and
 * executeBindings clears.
 */
package br.com.welrelia.module.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentTabsBindingImpl extends FragmentTabsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Every bit is set until the first executeBindings, so hasPendingBindings starts out true.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Neither view carries a binding tag, so both are found by resource id and fill slots 1
        // and 2.
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.tabLayout, 1);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.viewPager, 2);
    }

    public FragmentTabsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent,
                root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentTabsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (com.google.android.material.tabs.TabLayout) bindings[1]
                , (androidx.viewpager.widget.ViewPager) bindings[2]
        );
        // The root doubles as mainContent, so its mapping tag is cleared here before setRootTag
        // stores the binding on it.
        this.mainContent.setTag(null);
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
        // No local fields exist, so every change notification is ignored and returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
