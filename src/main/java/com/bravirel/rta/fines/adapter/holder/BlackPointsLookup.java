package com.bravirel.rta.fines.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.bravirel.rta.fines.R;

import d.n.c.a_2;
import d.n.d.g;

final class BlackPointsLookup extends g<TextView> implements a_2<TextView> {
    final View view;

    BlackPointsLookup(View view) {
        super(0);
        this.view = view;
    }

    @Override
    public final TextView b() {
        // Finds tvBlackPoints inside the view given at construction. The cast assumes that id is a
        // TextView.
        return (TextView) this.view.findViewById(R.id.tvBlackPoints);
    }
}
