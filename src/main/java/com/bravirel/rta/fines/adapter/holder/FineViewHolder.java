/*
 * Holds one fine row in a RecyclerView and fills it from a Fine. Each of the four TextViews is
 * reached through a lazily evaluated lookup object over itemView. findViewById therefore runs once
 * per view, on first access, and the result is reused on later binds. bind writes the description,
 * the formatted vehicle-confiscation label, the fine and the black points, then sends row clicks
 * to the listener with that fine.
 */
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

public final class FineViewHolder extends RecyclerView.ViewHolder {

    /**
     * Field initializers run only after super(view) returns, so itemView already holds the
     * superclass's value when the lookups are built.
     */
    private final Lazy<TextView> descriptionView = LazyKt.lazy(new DescriptionLookup(itemView));
    private final Lazy<TextView> vehicleConfiscationView = LazyKt.lazy(new VehicleConfiscationLookup(itemView));
    private final Lazy<TextView> fineView = LazyKt.lazy(new FineLookup(itemView));
    private final Lazy<TextView> blackPointsView = LazyKt.lazy(new BlackPointsLookup(itemView));

    public FineViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "itemView");
    }


    private TextView getDescriptionView() {
        return descriptionView.getValue();
    }

    private TextView getVehicleConfiscationView() {
        return vehicleConfiscationView.getValue();
    }

    private TextView getFineView() {
        return fineView.getValue();
    }

    private TextView getBlackPointsView() {
        return blackPointsView.getValue();
    }

    public final void bind(Fine fine, Function1<? super Fine, Unit> listener) {
        Intrinsics.checkNotNullParameter(fine, "fine");
        Intrinsics.checkNotNullParameter(listener, "listener");
        getDescriptionView().setText(fine.getDescription());
        // The string resource is a format template; the fine's confiscation value is substituted
        // into it using the row's context.
        getVehicleConfiscationView().setText(itemView.getContext().getString(R.string.lbl_vehicle_confiscation, fine.getVehicleConfiscation()));
        getFineView().setText(fine.getFine());
        getBlackPointsView().setText(fine.getBlackPoints());
        // A new listener is set on every bind, so a recycled row reports the fine it currently
        // shows, not an earlier one.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                listener.invoke(fine);
            }
        });
    }
}
