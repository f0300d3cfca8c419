/*
 * Shows a fixed loading-screen layout with no data or interaction. Its only state is an optional
 * map, emptied when the view is destroyed; while the map stays null, clearing does nothing.
 */
package com.bravirel.rta.fines.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bravirel.rta.fines.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class LoadingFragment extends Fragment {
    private HashMap cache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the container adds the returned view itself.
        return inflater.inflate(R.layout.fragment_loading_screen, container, false);
    }

    public void clearViewCache() {
        if (this.cache != null) {
            this.cache.clear();
        }
    }
}
