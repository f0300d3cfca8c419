package com.bravirel.rta.fines.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravirel.rta.fines.R;
import com.bravirel.rta.fines.model.Fine;

import d.c_2;
import d.d_2;
import d.n.d.f;
import d.n.d.i;
import d.n.d.k;
import d.p.g;

/**
 * Row holder for one fine. Each of its four text views is fetched through its own lookup object
 * rather than found at construction.
 */
public final class FineViewHolder extends RecyclerView.ViewHolder {

    /**
     * Field initializers run only after super(view) returns, so itemView already holds the
     * superclass's value when the lookups are built.
     */
    private final c_2 descriptionView = d_2.a(new DescriptionLookup(itemView));
    private final c_2 vehicleConfiscationView = d_2.a(new VehicleConfiscationLookup(itemView));
    private final c_2 fineView = d_2.a(new FineLookup(itemView));
    private final c_2 blackPointsView = d_2.a(new BlackPointsLookup(itemView));

    public FineViewHolder(View view) {
        super(view);
        f.b(view, "itemView");
    }


    private TextView getDescriptionView() {
        c_2 lazy = this.descriptionView;
        // Each getter's index must match the slot the static block fills for that view: 0
        // description, 1 vehicle confiscation, 2 fine, 3 black points.
        g property = properties[0];
        return (TextView) lazy.getValue();
    }

    private TextView getVehicleConfiscationView() {
        c_2 lazy = this.vehicleConfiscationView;
        g property = properties[1];
        return (TextView) lazy.getValue();
    }

    private TextView getFineView() {
        c_2 lazy = this.fineView;
        g property = properties[2];
        return (TextView) lazy.getValue();
    }

    private TextView getBlackPointsView() {
        c_2 lazy = this.blackPointsView;
        g property = properties[3];
        return (TextView) lazy.getValue();
    }

    public final void bind(Fine fine, kotlin.jvm.functions.Function1<? super Fine, kotlin.Unit> listener) {
        f.b(fine, "fine");
        f.b(listener, "listener");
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

    static final g[] properties;

    static {
        // Slot order here fixes the indices the getters read. Reordering entries needs matching
        // getter changes.
        g[] gs = new g[4];
        i description = new i(k.a(FineViewHolder.class), "tvDescription", "getTvDescription()Landroid/widget/TextView;");
        k.a(description);
        gs[0] = description;
        i vehicleConfiscation = new i(k.a(FineViewHolder.class), "tvVehicleConfiscation", "getTvVehicleConfiscation()Landroid/widget/TextView;");
        k.a(vehicleConfiscation);
        gs[1] = vehicleConfiscation;
        i fine = new i(k.a(FineViewHolder.class), "tvFine", "getTvFine()Landroid/widget/TextView;");
        k.a(fine);
        gs[2] = fine;
        i blackPoints = new i(k.a(FineViewHolder.class), "tvBlackPoints", "getTvBlackPoints()Landroid/widget/TextView;");
        k.a(blackPoints);
        gs[3] = blackPoints;
        properties = gs;
    }
}
