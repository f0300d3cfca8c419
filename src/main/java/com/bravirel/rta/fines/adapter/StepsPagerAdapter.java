/*
 * Shows a sequence of numbered text steps as swipeable pages. The adapter stores the step list in
 * a static field and gives each page fragment only its position. Each StepFragment then reads its
 * MethodItem from that shared static list when its view is created, so the most recently
 * constructed adapter supplies the data for every page. A page displays its number and the total,
 * both zero-padded to two digits, plus the item's detail and optional sub-detail.
 */
package com.bravirel.rta.fines.adapter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bravirel.rta.fines.R;
import com.bravirel.rta.fines.model.MethodItem;

import java.util.List;

public class StepsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Static so the nested static StepFragment can reach it; each new adapter replaces the list
     * for all pages.
     */
    private static List<MethodItem> steps;

    /**
     * Steps ViewPager Adapter
     * @param fm - fragment manager
     * @param steps - steps to display
     */
    public StepsPagerAdapter(FragmentManager fm, List<MethodItem> steps) {
        super(fm);
        StepsPagerAdapter.steps = steps;
    }

    @Override
    public int getCount() {
        return steps.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new StepFragment();
        Bundle args = new Bundle();
        // Only the index travels in the arguments; the fragment looks up the item itself in
        // onCreateView.
        args.putInt("object", position);
        fragment.setArguments(args);
        return fragment;
    }

    public static class StepFragment extends Fragment {
        TextView detailText;
        TextView subDetailText;
        TextView numberText;
        TextView totalText;

        @SuppressLint("DefaultLocale")
        private String formatNumber(int number) {
            // Pads single digits with a leading zero: 7 becomes "07", while 12 stays "12".
            return number < 10 ?
                    String.format("%d%d", 0, number) :
                    String.format("%d", number);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
            View view = inflater.inflate(R.layout.item_step, container, false);
            Bundle args = this.getArguments();
            int position = args.getInt("object");
            MethodItem item = steps.get(position);

            detailText = view.findViewById(R.id.tvStepDetail);
            subDetailText = view.findViewById(R.id.tvStepSubDetail);
            numberText = view.findViewById(R.id.tvStepNumber);
            totalText = view.findViewById(R.id.tvStepTotal);

            numberText.setText(formatNumber(position + 1));
            totalText.setText(formatNumber(steps.size()));
            detailText.setText(item.getDetail());

            // TextUtils.isEmpty treats null and "" alike, so either one hides the sub-detail line
            // instead of leaving a blank gap.
            if (!TextUtils.isEmpty(item.getSubDetail())) {
                subDetailText.setText(item.getSubDetail());
            } else {
                subDetailText.setVisibility(View.GONE);
            }
            return view;
        }
    }
}
