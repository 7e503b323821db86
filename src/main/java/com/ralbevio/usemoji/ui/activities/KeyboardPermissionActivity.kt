package com.ralbevio.usemoji.ui.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import com.ralbevio.usemoji.R
import com.ralbevio.usemoji.databinding.ActivityKeyboardPermissionBinding
import com.ralbevio.usemoji.ui.utils.AppUtils

/**
 * Runnable fields are filled only by KeyboardPermissionActivityLambda2 case 0 and stay null until
 * the switch card has shown the picker once. Once this keyboard is the current one, case 3 ends the step.
 */
class KeyboardPermissionActivity : AppCompatActivity() {

    lateinit var binding: ActivityKeyboardPermissionBinding

    var keyboardCheckHandler: Handler? = null
    var keyboardCheckRunnable: Runnable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The locale is set before inflating so the layout strings resolve in the chosen language.
        AppUtils.setLocale(this, this.get_language())
        binding = ActivityKeyboardPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Initialize buttons based on current state
        if (AppUtils.isInputEnabled(this)) {
            binding.cardEnable.isEnabled = false
            binding.cardEnable.clearAnimation()
            binding.cardEnable.setCardBackgroundColor(getColor(R.color.colorgreen))
            binding.txtEnableKeyboard.setTextColor(getColor(R.color.white))
            val zoomInOut = AnimationUtils.loadAnimation(this, R.anim.zoom_in_out)
            binding.cardSwitch.startAnimation(zoomInOut)
            binding.cardSwitch.setCardBackgroundColor(getColor(R.color.purple_200))
            binding.txtSwitch.setTextColor(getColor(R.color.white))
        } else {
            // Blink only the enable button if permission is not enabled
            val blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in_out)
            binding.cardEnable.startAnimation(blinkAnimation)
        }

        // Send the user to the settings to enable the keyboard, or show the picker if it is already enabled
        binding.cardEnable.setOnClickListener {
            // Checked again at click time because the keyboard may have been enabled after
            // onCreate ran.
            if (!AppUtils.isInputEnabled(this)) {
                AppUtils.launchNotificationAccessSettings(this, object : AppUtils.OnKeyboardEnabledCallback {
                    override fun onKeyboardEnabled() {
                        // Case 2 brings this screen back and restyles the cards for the switch step.
                        KeyboardPermissionActivityLambda2(this@KeyboardPermissionActivity, 2).run()
                        Handler(Looper.getMainLooper()).postDelayed({
                            AppUtils.showInputMethodPicker(this@KeyboardPermissionActivity)

                        }, 50)
                    }
                })
            } else {
                // Case 1 shows the picker after 50 ms without checking focus, since the keyboard
                // is already enabled.
                Handler(Looper.getMainLooper()).postDelayed(KeyboardPermissionActivityLambda2(this, 1), 50)

            }
        }

        // Once the keyboard is enabled, let the user switch to it
        binding.cardSwitch.setOnClickListener {

            if (AppUtils.isInputEnabled(this)) {
                Log.i("TAG", "onResume:1111111 ")
                val handler = Handler(Looper.getMainLooper())
                // Case 0 waits 500 ms and then shows the picker only if this activity still has
                // window focus.
                handler.postDelayed(KeyboardPermissionActivityLambda2(this, 0), 500)

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Remove callbacks to prevent memory leaks
        keyboardCheckRunnable?.let {
            keyboardCheckHandler?.removeCallbacks(it)
        }
        keyboardCheckHandler = null
        keyboardCheckRunnable = null
    }
}
