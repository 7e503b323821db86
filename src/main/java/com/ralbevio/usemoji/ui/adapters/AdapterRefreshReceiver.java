package com.ralbevio.usemoji.ui.adapters;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Redraws a list when the local broadcast it is registered for arrives.
 */
public final class AdapterRefreshReceiver extends BroadcastReceiver {

    public final RecyclerView.Adapter adapter;

    public AdapterRefreshReceiver(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        adapter.notifyDataSetChanged();
    }
}
