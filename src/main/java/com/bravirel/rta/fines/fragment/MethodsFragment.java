/*
 * Presents either tips or method steps as a swipeable pager, chosen by a boolean passed through
 * the fragment arguments. onCreateView pairs heading and description string arrays into
 * MethodItems and hands them to StepsPagerAdapter. It also picks one random page after the first.
 * When the user lands on that page, onPageSelected shows the interstitial preloaded during view
 * creation, then disarms itself.
 */
package com.bravirel.rta.fines.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.bravirel.rta.fines.AdManager;
import com.bravirel.rta.fines.BaseFragment;
import com.bravirel.rta.fines.R;
import com.bravirel.rta.fines.adapter.StepsPagerAdapter;
import com.bravirel.rta.fines.model.MethodItem;
import com.bravirel.rta.fines.network.PageTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@SuppressLint({"ValidFragment"})
public class MethodsFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    private boolean tips = false;
    // -1 means no page triggers the ad; onCreateView sets a real index, and onPageSelected resets
    // it to -1 after the ad shows once.
    private int highlightedIndex = -1;

    // Used by the framework when it restores the fragment, with the arguments set below.
    public MethodsFragment() {
    }

    @SuppressLint({"ValidFragment"})
    public MethodsFragment(boolean tips) {
        Bundle args = new Bundle();
        // Stored in the arguments rather than a field, so the value survives the framework
        // recreating the fragment through the empty constructor.
        args.putBoolean("tips", tips);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Load pager layout with data
        View view = inflater.inflate(R.layout.fragment_methods, container, false);
        ViewPager mPager = view.findViewById(R.id.pager);
        List<MethodItem> items = new ArrayList<>();

        String[] headings;
        String[] descriptions;

        // Load steps or tips
        tips = getArguments().getBoolean("tips");
        if (tips) {
            headings = getResources().getStringArray(R.array.tips_headings);
            descriptions = getResources().getStringArray(R.array.tips_descriptions);
        } else {
            headings = getResources().getStringArray(R.array.method_headings);
            descriptions = getResources().getStringArray(R.array.method_descriptions);
        }

        // Create list of steps from passed arrays of strings
        for (int i = 0; i < headings.length; i++) {
            // The arrays are paired by index, so descriptions needs at least as many entries as
            // headings, or this throws ArrayIndexOutOfBoundsException.
            items.add(new MethodItem(headings[i], descriptions[i]));
        }

        // Setup pager with adapter and page transformer
        StepsPagerAdapter pagerAdapter = new StepsPagerAdapter(getChildFragmentManager(), items);
        mPager.setAdapter(pagerAdapter);
        mPager.setPageTransformer(true, new PageTransformer());
        mPager.addOnPageChangeListener(this);
        setupAdView(view);
        // Random page at which the interstitial is shown; not the first, which opens without a
        // page-selected call.
        highlightedIndex = new Random().nextInt((items.size() - 1 - 1) + 1) + 1;
        AdManager.INSTANCE.loadInterstitial(getContext());

        return view;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == highlightedIndex) {
            highlightedIndex = -1;
            AdManager.INSTANCE.showInterstitial(getContext());
        }
    }
}
