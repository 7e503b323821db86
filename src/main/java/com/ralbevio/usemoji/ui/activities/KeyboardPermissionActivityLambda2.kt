package com.ralbevio.usemoji.ui.activities

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import com.google.gson.Gson
import com.ralbevio.usemoji.R
import com.ralbevio.usemoji.ui.utils.AppUtils

/**
 * Posts one of four actions, chosen by classId. 0 shows the picker and starts a 1 s check loop
 * kept on the activity. 1 shows the picker and starts a local 500 ms loop. Both loops run case 3
 * once this keyboard is the current one. 2 brings the activity
 * forward and marks the enable step done. Any other value clears the first-permission flag and
 * finishes.
 */
class KeyboardPermissionActivityLambda2(
        val activity: KeyboardPermissionActivity,
        val classId: Int,
) : Runnable {
        override fun run() {
                when (classId) {
                        0 -> {
                                Log.i("TAG", "onResume:22222 ")

                                // Without focus, for example when another window is on top,
                                // nothing is shown and no loop starts.
                                if (!activity.isFinishing && activity.hasWindowFocus()) {

                                        val imeManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                                        imeManager?.showInputMethodPicker()
                                        // Any earlier loop is cancelled before it is replaced, so
                                        // repeated taps never leave two loops posting.
                                        activity.keyboardCheckRunnable?.let {
                                                activity.keyboardCheckHandler?.removeCallbacks(it)
                                        }
                                        activity.keyboardCheckHandler = null
                                        activity.keyboardCheckRunnable = null

                                        // Reinitialize handler and runnable
                                        activity.keyboardCheckHandler = Handler(Looper.getMainLooper())
                                        // The count lives in the closure. The runnable reschedules
                                        // 18 times, so it runs 19 times, about 1 s to 19 s after
                                        // this post.
                                        var checkCount = 0
                                        val maxChecks = 18
                                        activity.keyboardCheckRunnable = object : Runnable {

                                                override fun run() {
                                                        // The loop stops on isFinishing, and onDestroy also
                                                        // removes it.
                                                        if (checkCount < maxChecks && !activity.isFinishing) {
                                                                // Once this keyboard is current, case 3 ends the step.
                                                                if (AppUtils.checkCurrentInputMethod(activity)) {
                                                                        KeyboardPermissionActivityLambda2(activity, 3).run()
                                                                        return
                                                                }
                                                                checkCount++
                                                                // Check again in 1 second (1000 ms)
                                                                activity.keyboardCheckHandler?.postDelayed(this, 1000)
                                                        }
                                                }
                                        }
                                        // The runnable was assigned just above on the main thread,
                                        // so it is non-null here.
                                        activity.keyboardCheckHandler?.postDelayed(activity.keyboardCheckRunnable!!, 1000)
                                }
                        }

                        1 -> {
                                // Unlike case 0, this case checks neither focus nor isFinishing
                                // before showing the picker.
                                val imeManager = activity.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                imeManager.showInputMethodPicker()

                                val handler = Handler(Looper.getMainLooper())
                                val checkDelay = 500L // Interval between checks
                                var checkCount = 0
                                // 20 reschedules at 500 ms give 21 runs, from 0.5 s to about 10.5
                                // s. The handler is local, so it ends by count, on finishing, or once the keyboard is current.
                                val maxChecks = 20

                                val openKeyboardRunnable = object : Runnable {
                                        override fun run() {
                                                if (checkCount < maxChecks && !activity.isFinishing) {
                                                        if (AppUtils.checkCurrentInputMethod(activity)) {
                                                                KeyboardPermissionActivityLambda2(activity, 3).run()
                                                                return
                                                        }
                                                        checkCount++
                                                        // Check again after a short delay
                                                        handler.postDelayed(this, checkDelay)
                                                }
                                        }
                                }
                                // Start the loop
                                handler.postDelayed(openKeyboardRunnable, checkDelay)
                        }

                        2 -> {
                                try {
                                        Log.e("TAG", "Bringing app to front...")

                                        // Use an intent to bring the activity to the top of the stack
                                        val intent = Intent(activity, KeyboardPermissionActivity::class.java)
                                        intent.apply {
                                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                // SINGLE_TOP reuses the instance if it is on top,
                                                // and REORDER_TO_FRONT moves an existing one forward
                                                // instead of creating another.
                                                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP) // Reuses the instance on top
                                                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) // Moves the app to the front
                                        }
                                        activity.startActivity(intent)

                                        // Applies the same enabled-state styling as onCreate, on
                                        // this instance.
                                        activity.binding.cardEnable.isEnabled = false
                                        activity.binding.cardEnable.clearAnimation()
                                        activity.binding.cardEnable.setCardBackgroundColor(activity.getColor(R.color.colorgreen))
                                        activity.binding.txtEnableKeyboard.setTextColor(activity.getColor(R.color.white))
                                        val zoomInOut = AnimationUtils.loadAnimation(activity, R.anim.zoom_in_out)
                                        activity.binding.cardSwitch.startAnimation(zoomInOut)
                                        activity.binding.cardSwitch.setCardBackgroundColor(activity.getColor(R.color.purple_200))
                                        activity.binding.txtSwitch.setTextColor(activity.getColor(R.color.white))

                                } catch (e: Exception) {
                                        Log.e("TAG", "Error bringing app to front: ${e.message}")
                                }
                        }

                        else -> {
                                val editor: SharedPreferences.Editor =
                                        activity.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE).edit()
                                Gson()
                                // commit writes synchronously, so the flag is stored before finish
                                // closes the activity.
                                editor.putBoolean("isFirstPermissionTime", false).commit()
                                activity.finish()
                        }
                }
        }
}
