/*
 * Looks up its child views once inflation finishes and hands them out through getters, so callers
 * set each box's count and name and fill the details group themselves.
 */
package br.com.welrelia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.welrelia.R;

/**
 * The profile menu's footer (layout secondmenu_footer): three boxes, each a count over its
 * name, and a box of further details.
 */
public class MoreInformationFooter extends LinearLayout {

    /**
     * These fields stay null until onFinishInflate runs, and so do the getters' results.
     */
    private View retangleOne;
    private View retangleTwo;
    private View retangleThree;
    private TextView numberretangleOne;
    private TextView numberretangleTwo;
    private TextView numberretangleThree;
    private TextView typeNameOne;
    private TextView typeNameTwo;
    private TextView typeNameThree;
    private ViewGroup customView;

    public MoreInformationFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The three boxes share one inner layout, so each box's count and name are found inside it
        // by the same ids, numberRetangle and typeNameRetangle.
        retangleOne = findViewById(R.id.retangleOne);
        retangleTwo = findViewById(R.id.retangleTwo);
        retangleThree = findViewById(R.id.retangleThree);
        numberretangleOne = retangleOne.findViewById(R.id.numberRetangle);
        numberretangleTwo = retangleTwo.findViewById(R.id.numberRetangle);
        numberretangleThree = retangleThree.findViewById(R.id.numberRetangle);
        typeNameOne = retangleOne.findViewById(R.id.typeNameRetangle);
        typeNameTwo = retangleTwo.findViewById(R.id.typeNameRetangle);
        typeNameThree = retangleThree.findViewById(R.id.typeNameRetangle);
        // customView is the container for the further details; nothing is added to it here.
        customView = findViewById(R.id.customView);
    }

    /**
     * Each getter returns the view cached by onFinishInflate rather than doing a fresh lookup.
     */
    public View getRetangleOne() {
        return retangleOne;
    }

    public View getRetangleTwo() {
        return retangleTwo;
    }

    public View getRetangleThree() {
        return retangleThree;
    }

    public TextView getNumberretangleOne() {
        return numberretangleOne;
    }

    public TextView getNumberretangleTwo() {
        return numberretangleTwo;
    }

    public TextView getNumberretangleThree() {
        return numberretangleThree;
    }

    public TextView getTypeNameOne() {
        return typeNameOne;
    }

    public TextView getTypeNameTwo() {
        return typeNameTwo;
    }

    public TextView getTypeNameThree() {
        return typeNameThree;
    }

    /**
     * Returned as a ViewGroup so that views can be added to it.
     */
    public ViewGroup getCustomView() {
        return customView;
    }
}
