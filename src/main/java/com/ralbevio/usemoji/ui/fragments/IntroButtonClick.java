package com.ralbevio.usemoji.ui.fragments;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralbevio.usemoji.ui.activities.BusinessActivity;
import com.ralbevio.usemoji.ui.activities.IntroActivity;

/**
 * The intro pages' bottom button. Kinds 12 (first page) and 14 (second page) move the pager on one
 * page; kind 13 (last page) ends onboarding: the home screen opens and the intro finishes.
 */
public final class IntroButtonClick implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public IntroButtonClick(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 13) {
            FragmentActivity activity = fragment.requireActivity();
            activity.startActivity(new Intent(activity, BusinessActivity.class));
            activity.finish();
        } else {
            IntroActivity.setFragment();
        }
    }
}
