/*
 * Gate screen for write access to external storage: it shows a native ad and an explanation line.
 * It opens StartActivity and finishes at once if the permission is already held, or if the device
 * is below Android M, where it is granted at install. Otherwise it waits for btn_allow, whose
 * AllowClickListener receives this activity. onRequestPermissionsResult moves on once request code
 * 1 returns a grant.
 */
package com.ralbevio.usemoji.ui.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.ralbevio.usemoji.R;

import ads.AdManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import listeners.AllowClickListener;

import androidx.core.content.ContextCompat;

public class FPermissionActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fpermission);
        AdManager.showNativeAd(FPermissionActivity.this, findViewById(R.id.my_template), findViewById(R.id.ad_rl), findViewById(R.id.fb_container), findViewById(R.id.bannerimg), findViewById(R.id.framcustom));
        String txt1 = getResources().getString(R.string.permission_txt1);
        String app_name = getResources().getString(R.string.app_name);
        String txt2 = getResources().getString(R.string.permission_txt2);
        TextView txtDec = (TextView) findViewById(R.id.txt_dec);
        txtDec.setText(txt1 + " " + app_name + " " + txt2);

        boolean isStoragePermissionGranted = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                isStoragePermissionGranted = false;
            } else {
                isStoragePermissionGranted = true;
            }

        }
        if (isStoragePermissionGranted) {
            goToStartActivity();
        }
        findViewById(R.id.btn_allow).setOnClickListener(new AllowClickListener(this));
    }

    /**
     * Adds a permission not yet held to permissions, so callers can collect what to request.
     * Returns false only when the permission is missing and shouldShowRequestPermissionRationale
     * says no rationale is due; returns true otherwise, including below M.
     */
    public final boolean checkPermission(List<String> permissions, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(  checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission);

                if (!shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        }
        return true;
    }


    public final void goToStartActivity() {
        Intent intent = new Intent(this, StartActivity.class);
        startActivity(intent);
        // Finishing takes this screen off the back stack, so pressing back in StartActivity does
        // not return here.
        finish();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1) {

            // Only the first result is checked, so a grant of the first requested permission is
            // enough to continue.
            if (permissions.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                goToStartActivity();
        }
    }
}
