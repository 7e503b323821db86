/*
 * Handles the clicks of the preview screen's buttons, with one class serving all four and
 * `actionId` choosing what a click does. Download, share and set-as first require a network
 * connection. They then record the requested operation in the activity's `action` field and build
 * the local JPEG path from the external files dir, the package name and the `imagename` of the
 * list item at the pager's current position. If that file exists, they act on it at once.
 * Otherwise they hand off to the activity's `Downloadimage`.
 */
package com.ralbevio.usemoji.wallpaper.iphone_activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ralbevio.usemoji.ApplicationClass;
import com.ralbevio.usemoji.adsworld.AllAdCommonClass;

import java.io.File;

public final class PreviewClickListener implements View.OnClickListener {
    /**
     * Selects the branch in `onClick`: 0 goes back, 1 downloads, 2 shares, and any other value
     * (the activity passes 3) opens a Set As chooser.
     */
    public final int actionId;
    /**
     * The owning preview screen; each branch reads its pager position and `isshow`, writes its
     * `action` and may call its `Downloadimage`.
     */
    public final iPhoneImagePreviewActivity activity;

    public PreviewClickListener(iPhoneImagePreviewActivity iPhoneImagePreviewActivity, int i) {
        this.actionId = i;
        this.activity = iPhoneImagePreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                // Going through the dispatcher lets registered back callbacks run, such as the
                // `FinishOnBackCallback` the activity adds.
                this.activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                iPhoneImagePreviewActivity downloadActivity = this.activity;
                // Connectivity is checked before the file, so even an already-downloaded image
                // only gets the offline toast when there is no network.
                if (ApplicationClass.isConnected(downloadActivity)) {
                    if (downloadActivity.isshow) {
                        // Action 0 marks a download request on the activity before any download is
                        // started.
                        downloadActivity.action = 0;
                        // For an item named "sunset" the checked file is `<external files
                        // dir>/<package>/iPhone 12 Wallpaper/sunset.jpg`. The lookup assumes the
                        // static list still holds an item at the pager's current index.
                        if (new File(downloadActivity.getExternalFilesDir("") + "/" + downloadActivity.getPackageName() + "/iPhone 12 Wallpaper/" + WallpaperListActivity.arrayList.get(downloadActivity.viewPager.getCurrentItem()).imagename + ".jpg").exists()) {
                            Toast.makeText(downloadActivity, "Already Downloaded", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            downloadActivity.Downloadimage();
                            return;
                        }
                    } else {
                        // Same steps as the `isshow` branch, differing only in the longer toast;
                        // with `isshow` declared final true this branch is not reached.
                        downloadActivity.action = 0;
                        if (new File(downloadActivity.getExternalFilesDir("") + "/" + downloadActivity.getPackageName() + "/iPhone 12 Wallpaper/" + WallpaperListActivity.arrayList.get(downloadActivity.viewPager.getCurrentItem()).imagename + ".jpg").exists()) {
                            Toast.makeText(downloadActivity, "Already Downloaded", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            downloadActivity.Downloadimage();
                            return;
                        }
                    }
                } else {
                    Toast.makeText(downloadActivity, "No internet connection", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 2:
                iPhoneImagePreviewActivity shareActivity = this.activity;
                if (ApplicationClass.isConnected(shareActivity)) {
                    if (shareActivity.isshow) {
                        // Action 1 marks a share request before either sharing or downloading.
                        shareActivity.action = 1;
                        StringBuilder sb = new StringBuilder();
                        sb.append(shareActivity.getExternalFilesDir("") + "/" + shareActivity.getPackageName() + "/iPhone 12 Wallpaper/" + WallpaperListActivity.arrayList.get(shareActivity.viewPager.getCurrentItem()).imagename + ".jpg");
                        Log.e("nbjkehbgjghbj", "onClick: "+sb.toString() );
                        File file = new File(sb.toString());
                        if (file.exists()) {
                            // The authority is the package name plus ".fileprovider", so it must
                            // match a provider the app declares. `FileProvider.getUriForFile`
                            // throws `IllegalArgumentException` for a file outside that provider's
                            // configured paths.
                            Uri uriForFile = FileProvider.getUriForFile(shareActivity, shareActivity.getPackageName() + ".fileprovider", file);
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.SEND");
                            intent.putExtra("android.intent.extra.STREAM", uriForFile);
                            intent.setType("image/jpeg");
                            // The chooser is started with request code 33, so any result comes
                            // back under that code.
                            shareActivity.startActivityForResult(Intent.createChooser(intent, "Share File"), 33);
                            return;
                        }
                        // When the file is missing, only the download is started here; no share
                        // chooser is opened in this call.
                        shareActivity.Downloadimage();
                        return;
                    } else {
                        shareActivity.action = 1;
                        File file2 = new File(shareActivity.getExternalFilesDir("") + "/" + shareActivity.getPackageName() + "/iPhone 12 Wallpaper/" + WallpaperListActivity.arrayList.get(shareActivity.viewPager.getCurrentItem()).imagename + ".jpg");
                        if (file2.exists()) {
                            Uri uriForFile2 = FileProvider.getUriForFile(shareActivity, shareActivity.getPackageName() + ".fileprovider", file2);
                            Intent intent2 = new Intent();
                            intent2.setAction("android.intent.action.SEND");
                            intent2.putExtra("android.intent.extra.STREAM", uriForFile2);
                            intent2.setType("image/jpeg");
                            shareActivity.startActivityForResult(Intent.createChooser(intent2, "Share File"), 33);
                            return;
                        }
                        shareActivity.Downloadimage();
                        return;
                    }
                } else {
                    Toast.makeText(shareActivity, "No internet connection", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                iPhoneImagePreviewActivity setActivity = this.activity;
                // The try covers only the set-as branch: any exception it throws is printed and
                // the click ends without further feedback.
                try {
                    if (ApplicationClass.isConnected(setActivity)) {
                        // The shared `AllAdCommonClass` flag is set to true on every online set-as
                        // click, before the file check.
                        AllAdCommonClass.isAppOpenshowornot = true;
                        if (setActivity.isshow) {
                            setActivity.action = 2;
                            File file3 = new File(setActivity.getExternalFilesDir("") + "/" + setActivity.getPackageName() + "/iPhone 12 Wallpaper/" + WallpaperListActivity.arrayList.get(setActivity.viewPager.getCurrentItem()).imagename + ".jpg");
                            if (file3.exists()) {
                                Uri uriForFile3 = FileProvider.getUriForFile(setActivity, setActivity.getPackageName() + ".fileprovider", file3);
                                // `ATTACH_DATA` with an image URI offers the picture to apps that
                                // can use it, for example as wallpaper.
                                Intent intent3 = new Intent("android.intent.action.ATTACH_DATA");
                                intent3.setDataAndType(uriForFile3, "image/jpg");
                                intent3.putExtra("mimeType", "image/jpg");
                                intent3.addFlags(1);
                                setActivity.startActivity(Intent.createChooser(intent3, "Set As"));
                                return;
                            }
                            setActivity.Downloadimage();
                            return;
                        }
                        // Reached only when `isshow` is false; it repeats the set-as steps above
                        // unchanged.
                        setActivity.action = 2;
                        File file4 = new File(setActivity.getExternalFilesDir("") + "/" + setActivity.getPackageName() + "/iPhone 12 Wallpaper/" + WallpaperListActivity.arrayList.get(setActivity.viewPager.getCurrentItem()).imagename + ".jpg");
                        if (file4.exists()) {
                            Uri uriForFile4 = FileProvider.getUriForFile(setActivity, setActivity.getPackageName() + ".fileprovider", file4);
                            Intent intent4 = new Intent("android.intent.action.ATTACH_DATA");
                            intent4.setDataAndType(uriForFile4, "image/jpg");
                            intent4.putExtra("mimeType", "image/jpg");
                            intent4.addFlags(1);
                            setActivity.startActivity(Intent.createChooser(intent4, "Set As"));
                            return;
                        }
                        setActivity.Downloadimage();
                        return;
                    }
                    Toast.makeText(setActivity, "No internet connection", Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
