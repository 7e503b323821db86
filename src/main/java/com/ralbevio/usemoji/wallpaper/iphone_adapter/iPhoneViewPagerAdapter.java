/*
 * Each wallpaper in the shared static list becomes one page, built as an ImageView only when the
 * pager asks for it and removed again when the pager drops it. The page count and every image
 * address are read from that list at call time, so a change to the list must be followed by
 * notifyDataSetChanged.
 */
package com.ralbevio.usemoji.wallpaper.iphone_adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.wallpaper.iphone_activity.WallpaperListActivity;

/**
 * One full-screen page per entry of WallpaperListActivity.arrayList, its image loaded with Glide.
 * context is assigned by the caller before setAdapter.
 */
public class iPhoneViewPagerAdapter extends PagerAdapter {
    /**
     * instantiateItem uses it both to build the ImageView and to start the Glide request.
     */
    public Context context;

    @Override
    public int getCount() {
        return WallpaperListActivity.arrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object instantiateItem returns is the page view itself, so a plain identity
        // check pairs each page with its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder shows until Glide has loaded the image at this position's address.
        Glide.with(context).load(WallpaperListActivity.arrayList.get(position).imageurl).placeholder(R.drawable.ic_load_theme).into(imageView);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added, found through the key it returned.
        container.removeView((View) object);
    }
}
