package com.bravirel.rta.fines.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravirel.rta.fines.R;
import com.bravirel.rta.fines.model.Fine;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Row holder for one fine. Each of its four text views is fetched through its own lookup object
 * rather than found at construction.
 */
public final class FineViewHolder extends RecyclerView.ViewHolder {

    /**
     * Field initializers run only after super(view) returns, so itemView already holds the
     * superclass's value when the lookups are built.
     */
    private final Lazy descriptionView = LazyKt.lazy(new DescriptionLookup(itemView));
    private final Lazy vehicleConfiscationView = LazyKt.lazy(new VehicleConfiscationLookup(itemView));
    private final Lazy fineView = LazyKt.lazy(new FineLookup(itemView));
    private final Lazy blackPointsView = LazyKt.lazy(new BlackPointsLookup(itemView));

    public FineViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "itemView");
    }


    private TextView getDescriptionView() {
        Lazy lazy = this.descriptionView;
        // Each getter's index must match the slot the static block fills for that view: 0
        // description, 1 vehicle confiscation, 2 fine, 3 black points.
        KProperty property = properties[0];
        return (TextView) lazy.getValue();
    }

    private TextView getVehicleConfiscationView() {
        Lazy lazy = this.vehicleConfiscationView;
        KProperty property = properties[1];
        return (TextView) lazy.getValue();
    }

    private TextView getFineView() {
        Lazy lazy = this.fineView;
        KProperty property = properties[2];
        return (TextView) lazy.getValue();
    }

    private TextView getBlackPointsView() {
        Lazy lazy = this.blackPointsView;
        KProperty property = properties[3];
        return (TextView) lazy.getValue();
    }

    public final void bind(Fine fine, Function1<? super Fine, Unit> listener) {
        Intrinsics.checkNotNullParameter(fine, "fine");
        Intrinsics.checkNotNullParameter(listener, "listener");
        View itemView = this.itemView;
        getDescriptionView().setText(fine.getDescription());
        // Vehicle confiscation goes through a formatted string resource with one argument rather
        // than being shown as raw text.
        getVehicleConfiscationView().setText(itemView.getContext().getString(R.string.lbl_vehicle_confiscation, fine.getVehicleConfiscation()));
        getFineView().setText(fine.getFine());
        getBlackPointsView().setText(fine.getBlackPoints());
        // A new click listener replaces the previous one, so a recycled row reports the fine it
        // was last bound to.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                listener.invoke(fine);
            }
        });
    }

    static final KProperty[] properties;

    static {
        // Slot order here fixes the indices the getters read. Reordering entries needs matching
        // getter changes.
        KProperty[] gs = new KProperty[4];
        PropertyReference1Impl description = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FineViewHolder.class), "tvDescription", "getTvDescription()Landroid/widget/TextView;");
        Reflection.property1(description);
        gs[0] = description;
        PropertyReference1Impl vehicleConfiscation = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FineViewHolder.class), "tvVehicleConfiscation", "getTvVehicleConfiscation()Landroid/widget/TextView;");
        Reflection.property1(vehicleConfiscation);
        gs[1] = vehicleConfiscation;
        PropertyReference1Impl fine = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FineViewHolder.class), "tvFine", "getTvFine()Landroid/widget/TextView;");
        Reflection.property1(fine);
        gs[2] = fine;
        PropertyReference1Impl blackPoints = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FineViewHolder.class), "tvBlackPoints", "getTvBlackPoints()Landroid/widget/TextView;");
        Reflection.property1(blackPoints);
        gs[3] = blackPoints;
        properties = gs;
    }
}
