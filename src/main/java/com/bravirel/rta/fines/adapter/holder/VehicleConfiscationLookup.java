package com.bravirel.rta.fines.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.bravirel.rta.fines.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class VehicleConfiscationLookup extends Lambda<TextView> implements Function0<TextView> {
    final View view;

    VehicleConfiscationLookup(View view) {
        super(0);
        this.view = view;
    }

    @Override
    public final TextView invoke() {
        // Finds tvVehicleConfiscation inside the view given at construction. It assumes that
        // id is a TextView.
        return this.view.findViewById(R.id.tvVehicleConfiscation);
    }
}
