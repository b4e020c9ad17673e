/*
 * Carries the homework fragment's click state: the constructor copies each reference into a final
 * field, and onClick replays them to showNextImageLayout in constructor order with the View last.
 * The listener owns none of these objects and never touches them itself; it only keeps them
 * reachable until a click arrives, so what a click changes depends entirely on the fragment
 * method.
 */
package com.cynorix.examonline.dailog;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Click listener that holds a fragment, an id array and forty layouts. On click it passes all of
 * them, plus the clicked view, to the fragment's showNextImageLayout method.
 */
public final class HomeWorkFragmentClickListener implements View.OnClickListener {
    /**
     * Receiver of every forwarded call; a null value gets past the constructor and only fails,
     * with a NullPointerException, inside onClick.
     */
    public final HomeWorkFragment fragment;
    /**
     * The array reference is shared with whoever built the listener, so element updates made after
     * construction are visible on the next click.
     */
    public final int[] ids;
    /**
     * Forty final LinearLayout fields, layout to layout39, each assigned once; their order is a
     * contract with showNextImageLayout's parameter list, and a change to one position has to be
     * made in the field list, constructor and call at the same time.
     */
    public final LinearLayout layout;
    public final LinearLayout layout1;
    public final LinearLayout layout2;
    public final LinearLayout layout3;
    public final LinearLayout layout4;
    public final LinearLayout layout5;
    public final LinearLayout layout6;
    public final LinearLayout layout7;
    public final LinearLayout layout8;
    public final LinearLayout layout9;
    public final LinearLayout layout10;
    public final LinearLayout layout11;
    public final LinearLayout layout12;
    public final LinearLayout layout13;
    public final LinearLayout layout14;
    public final LinearLayout layout15;
    public final LinearLayout layout16;
    public final LinearLayout layout17;
    public final LinearLayout layout18;
    public final LinearLayout layout19;
    public final LinearLayout layout20;
    public final LinearLayout layout21;
    public final LinearLayout layout22;
    public final LinearLayout layout23;
    public final LinearLayout layout24;
    public final LinearLayout layout25;
    public final LinearLayout layout26;
    public final LinearLayout layout27;
    public final LinearLayout layout28;
    public final LinearLayout layout29;
    public final LinearLayout layout30;
    public final LinearLayout layout31;
    public final LinearLayout layout32;
    public final LinearLayout layout33;
    public final LinearLayout layout34;
    public final LinearLayout layout35;
    public final LinearLayout layout36;
    public final LinearLayout layout37;
    public final LinearLayout layout38;
    public final LinearLayout layout39;

    /**
     * Only assignments happen here: no null checks, no copying and no view lookups, so building
     * the listener has no effect on the layouts themselves and nothing is validated until the
     * fragment receives them.
     */
    public HomeWorkFragmentClickListener(HomeWorkFragment fragment, int[] ids, LinearLayout layout, LinearLayout layout1, LinearLayout layout2, LinearLayout layout3, LinearLayout layout4, LinearLayout layout5, LinearLayout layout6, LinearLayout layout7, LinearLayout layout8, LinearLayout layout9, LinearLayout layout10, LinearLayout layout11, LinearLayout layout12, LinearLayout layout13, LinearLayout layout14, LinearLayout layout15, LinearLayout layout16, LinearLayout layout17, LinearLayout layout18, LinearLayout layout19, LinearLayout layout20, LinearLayout layout21, LinearLayout layout22, LinearLayout layout23, LinearLayout layout24, LinearLayout layout25, LinearLayout layout26, LinearLayout layout27, LinearLayout layout28, LinearLayout layout29, LinearLayout layout30, LinearLayout layout31, LinearLayout layout32, LinearLayout layout33, LinearLayout layout34, LinearLayout layout35, LinearLayout layout36, LinearLayout layout37, LinearLayout layout38, LinearLayout layout39) {
        this.fragment = fragment;
        this.ids = ids;
        this.layout = layout;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.layout5 = layout5;
        this.layout6 = layout6;
        this.layout7 = layout7;
        this.layout8 = layout8;
        this.layout9 = layout9;
        this.layout10 = layout10;
        this.layout11 = layout11;
        this.layout12 = layout12;
        this.layout13 = layout13;
        this.layout14 = layout14;
        this.layout15 = layout15;
        this.layout16 = layout16;
        this.layout17 = layout17;
        this.layout18 = layout18;
        this.layout19 = layout19;
        this.layout20 = layout20;
        this.layout21 = layout21;
        this.layout22 = layout22;
        this.layout23 = layout23;
        this.layout24 = layout24;
        this.layout25 = layout25;
        this.layout26 = layout26;
        this.layout27 = layout27;
        this.layout28 = layout28;
        this.layout29 = layout29;
        this.layout30 = layout30;
        this.layout31 = layout31;
        this.layout32 = layout32;
        this.layout33 = layout33;
        this.layout34 = layout34;
        this.layout35 = layout35;
        this.layout36 = layout36;
        this.layout37 = layout37;
        this.layout38 = layout38;
        this.layout39 = layout39;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view goes last, after the stored references; all other arguments are
        // identical on every click, so when one instance serves several views the view is the only
        // input that varies.
        this.fragment.showNextImageLayout(this.ids, this.layout, this.layout1, this.layout2, this.layout3, this.layout4, this.layout5, this.layout6, this.layout7, this.layout8, this.layout9, this.layout10, this.layout11, this.layout12, this.layout13, this.layout14, this.layout15, this.layout16, this.layout17, this.layout18, this.layout19, this.layout20, this.layout21, this.layout22, this.layout23, this.layout24, this.layout25, this.layout26, this.layout27, this.layout28, this.layout29, this.layout30, this.layout31, this.layout32, this.layout33, this.layout34, this.layout35, this.layout36, this.layout37, this.layout38, this.layout39, view);
    }
}
