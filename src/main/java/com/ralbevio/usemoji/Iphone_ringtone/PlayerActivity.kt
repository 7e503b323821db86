/*
 * Plays one of the bundled raw audio tones, chosen by the "position" extra, and lets the user make
 * it the ringtone, notification or alarm sound. onCreate picks entries from three arrays by that
 * one index, starts the MediaPlayer held in the companion object, and drives the seek bar and
 * elapsed-time label by reposting runnables on one Handler. Setting a tone first checks the Write
 * Settings grant. Without it, alertDialoge sends the user to the system page through
 * writeSettingsLauncher. With it, savedTones copies the raw resource to app storage, inserts a
 * MediaStore audio row, streams the file into it and makes that row the default for the chosen
 * type.
 */
package com.ralbevio.usemoji.Iphone_ringtone

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView

import com.google.android.ads.nativetemplates.TemplateView
import com.google.gson.Gson
import com.ralbevio.usemoji.R
import com.ralbevio.usemoji.adsworld.AllAdCommonClass
import com.ralbevio.usemoji.ui.activities.get_language
import com.ralbevio.usemoji.ui.utils.AppUtils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class PlayerActivity : AppCompatActivity() {
    lateinit var btnPlay: ImageView
    lateinit var btnFastBackWard: ImageView
    lateinit var btnFastForward: ImageView
    lateinit var txtsongName: TextView
    lateinit var txtSongName: TextView
    lateinit var txtSongStart: TextView
    lateinit var txtSongEnd: TextView
    lateinit var seekMusicBar: SeekBar
    /**
     * Declared as a Thread but also used as a Runnable. onCreate starts it once, which gives one
     * background run, and later posts it to handler. Each run copies the player position into the
     * seek bar and reposts itself after 500 ms, but only while the player is playing, so it stops
     * on pause and must be posted again on resume.
     */
    lateinit var updateSeekBar: Thread
    /**
     * Index from the launching intent, used for all three lists below. Only 0..10 is valid in
     * every list.
     */
    var position: Int = 0
    /**
     * Raw resource id of the current tone; savedTones hands it to copyRawToExternal.
     */
    var rawring: Int=0
    /**
     * Save name of the current tone. It serves as the .mp3 file base name and as the MediaStore
     * DISPLAY_NAME and ARTIST.
     */
    var name: String? =null
    lateinit var writeSettingsLauncher: ActivityResultLauncher<Intent>
    /**
     * Parallel lists read with the same index: position 2 plays R.raw.iphone3, saves as "iphone3"
     * and shows the third display name.
     */
    val RawNameList: IntArray= intArrayOf(R.raw.iphone1, R.raw.iphone2, R.raw.iphone3, R.raw.iphone4, R.raw.iphone5, R.raw.iphone6, R.raw.iphone7, R.raw.iphone8, R.raw.iphone9, R.raw.iphone10, R.raw.iphone11)
    val saveNameList: Array<String> = arrayOf("iphone1",  "iphone2",  "iphone3",  "iphone4",  "iphone5",  "iphone6",  "iphone7",  "iphone8",  "iphone9",  "iphone10",  "iphone11","iphone12")
    val ShowNameList: Array<String> = arrayOf("Iphone Rigntone 1", "Iphone Rigntone 2", "Iphone Rigntone 3", "Iphone Rigntone 4", "Iphone Rigntone 5", "Iphone Rigntone 6", "Iphone Rigntone 7", "Iphone Rigntone 8", "Iphone Rigntone 9", "Iphone Rigntone 10", "Iphone Rigntone 11")
    /**
     * Built while the activity is constructed, so it posts to the main thread's looper. Both
     * UI-updating runnables run on it.
     */
    val handler = Handler()
    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var mediaPlayer: MediaPlayer? = null
        @SuppressLint("DefaultLocale")
        @JvmStatic
        fun createDuration(duration: Int): String {
            val seconds = (duration / 1000) % 60
            val minutes = (duration / 1000) / 60
            var time = ""
            time += "$minutes:"
            // Pads single-digit seconds so 5 shows as "05".
            if (seconds < 10) {
                time += "0"
            }
            time += seconds
            return time
        }
    }
    /**
     * Explains why the grant is needed. The button labelled Cancel only closes the dialog. The one
     * labelled OK opens this package's Write Settings page through writeSettingsLauncher.
     */
    private fun alertDialoge(context: PlayerActivity){
        try {
            val alert = AlertDialog.Builder(context)
            alert.setTitle("Set Ringtones")
            alert.setMessage("Ringtone make requireds permission to 'Write Settings' in order to set your ringtone.\nAfter granting permission, try setting your again.")
            alert.setCancelable(false)
            alert.setPositiveButton("Cancel") { dialog, _ ->
                dialog.cancel()
            }
            alert.setNegativeButton("OK") { dialog, _ ->
                AllAdCommonClass.isAppOpenshowornot = true
                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                intent.data = Uri.parse("package:${context.packageName}")
                // Started in this task, so the result arrives when the user comes back.
                context.writeSettingsLauncher.launch(intent)
                dialog.cancel()
            }
            alert.create().show()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    /**
     * The id selects the sound type: 1 ringtone, 2 alarm, 3 notification. Any other id still
     * inserts and fills a MediaStore row, but it sets no type flag, no default and shows no toast.
     * Every exception ends in the "Error setting ringtone." toast.
     */
    private fun savedTones(context: PlayerActivity, id: Int) {
        try {
            val folder = File(context.getExternalFilesDir(null).toString() + "/myRingtonFolder/Audio/")
            if (!folder.exists()) {
                folder.mkdirs()
            }
            val fileName = context.name
            // Makes sure the .mp3 exists in the folder above. If name were null, the !! would
            // throw and the catch below would report it.
            context.copyRawToExternal(context.rawring, fileName!!)
            val file = File(folder, "${context.name}.mp3")
            Log.e("Ringtone", "File Path: ${file.absolutePath}")
            // copyRawToExternal swallows IOException, so a failed copy only shows up here, as a
            // missing or empty file.
            if (!file.exists() || file.length() <= 0) {
                Toast.makeText(context, "File not found or empty.", Toast.LENGTH_SHORT).show()
                return
            }
            // The click handlers already check the grant. If it is missing here, the settings page
            // opens directly in a new task and nothing is set.
            if (!Settings.System.canWrite(context)) {
                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                intent.data = Uri.parse("package:${context.packageName}")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                return
            }
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, "${context.name}.mp3")
                put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg")
                put(MediaStore.Audio.Media.ARTIST, context.name)
                put(MediaStore.Audio.Media.IS_MUSIC, false)
                when (id) {
                    1 -> put(MediaStore.Audio.Media.IS_RINGTONE, true)
                    2 -> put(MediaStore.Audio.Media.IS_ALARM, true)
                    3 -> put(MediaStore.Audio.Media.IS_NOTIFICATION, true)
                }
            }
            // Each call inserts a new row, so repeated taps add one row per tap.
            val uri = context.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
            if (uri != null) {
                // A null stream throws here and falls to the outer catch.
                val outputStream = context.contentResolver.openOutputStream(uri)!!
                val inputStream = FileInputStream(file)
                val buffer = ByteArray(1024)
                var bytesRead: Int
                // read returns -1 at end of stream, which ends the loop. Only the bytes actually
                // read are written.
                while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                    outputStream.write(buffer, 0, bytesRead)
                }
                inputStream.close()
                outputStream.close()
                when (id) {
                    1 -> {
                        // Needs the Write Settings grant checked above, or the system rejects the
                        // change.
                        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri)
                        Toast.makeText(context, "Ringtone Set Successfully", Toast.LENGTH_SHORT).show()
                    }
                    2 -> {
                        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, uri)
                        Toast.makeText(context, "Alarm Sound Set Successfully", Toast.LENGTH_SHORT).show()
                    }
                    3 -> {
                        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION, uri)
                        Toast.makeText(context, "Notification Sound Set Successfully", Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                Toast.makeText(context, "Failed to set ringtone.", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "Error setting ringtone.", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Copies a raw resource once to <external files dir>/myRingtonFolder/Audio/<name>.mp3. A
     * non-empty file already there is kept as is. use closes both streams even when the copy
     * fails. Only IOException is caught and logged, so callers must check the file themselves.
     */
    fun copyRawToExternal(rawResourceId: Int, destinationFileName: String) {
        try {
            val folder = File(this.getExternalFilesDir(null).toString() + "/myRingtonFolder/Audio/")
            if (!folder.exists()) {
                folder.mkdirs()
            }
            val destinationFile = File(folder, "$destinationFileName.mp3")
            // An empty file from an earlier failed copy does not count, so the copy is tried
            // again.
            if (destinationFile.exists() && destinationFile.length() > 0) {
                Log.e("Ringtone", "File already exists: ${destinationFile.absolutePath}")
                return
            }
            this.resources.openRawResource(rawResourceId).use { inputStream ->
                FileOutputStream(destinationFile).use { outputStream ->
                    val buffer = ByteArray(1024)
                    var bytesRead: Int

                    while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                        outputStream.write(buffer, 0, bytesRead)
                    }

                    outputStream.flush()
                    Log.e("Ringtone", "File copied successfully to: ${destinationFile.absolutePath}")
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Log.e("Ringtone", "Error copying file: ${e.message}")
        }
    }
    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setLocale(this, this@PlayerActivity.get_language())
        this@PlayerActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_player)
        val templateView: TemplateView = findViewById(R.id.my_template)
        val sharedPreferences = this.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE)
        sharedPreferences.edit()
        Gson()
        // Passes the stored "SmallNative" preference, defaulting to "1", along with the template
        // and shimmer views.
        AllAdCommonClass.NativeLoad(
            this, templateView, sharedPreferences.getString("SmallNative", "1")!!,
            findViewById(R.id.shimmer_view_container)
        )
        findViewById<View>(R.id.img_back).setOnClickListener {
            onBackPressed()
        }

        btnPlay = findViewById(R.id.BtnPlay)
        val btnNext: ImageView = findViewById(R.id.BtnNext)
        val btnPrevious: ImageView = findViewById(R.id.BtnPrevious)
        val Musiclogo: AppCompatImageView = findViewById(R.id.musiclogo)
        btnFastForward = findViewById(R.id.BtnFastForward)
        btnFastBackWard = findViewById(R.id.BtnFastRewind)
        txtsongName = findViewById(R.id.songName)
        txtSongName = findViewById(R.id.SongTxt)
        txtSongStart = findViewById(R.id.TxtSongStart)
        txtSongEnd = findViewById(R.id.TxtSongEnd)
        seekMusicBar = findViewById(R.id.SeekBar)
        // Releases a player left by an earlier screen. onDestroy only stops it.
        if (mediaPlayer != null) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
        }
        // A missing extra falls back to the first tone.
        position = intent.getIntExtra("position", 0)
        txtSongName.isSelected = true
        txtSongName.text = null
        txtsongName.text = ShowNameList[position]
        // MediaPlayer.create returns an already prepared player, or null on failure, in which case
        // the !! below throws.
        mediaPlayer = MediaPlayer.create(applicationContext, RawNameList[position])
        name = saveNameList[position]
        rawring = RawNameList[position]
        mediaPlayer!!.start()
        val durationTotal = createDuration(mediaPlayer!!.duration)
        txtSongEnd.text = durationTotal
        mediaPlayer!!.audioSessionId
        try {
            updateSeekBar = object : Thread() {
                override fun run() {
                    if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                        seekMusicBar.progress = mediaPlayer!!.currentPosition
                        handler.postDelayed(this, 500)
                    }
                }
            }
            // Because create has already prepared the player, this listener may not fire, so max
            // is also set directly below.
            mediaPlayer!!.setOnPreparedListener { mp ->
                seekMusicBar.max = mp.duration
                handler.post(updateSeekBar)
            }
            seekMusicBar.max = mediaPlayer!!.duration
            // Gives the first seek-bar update. Later ones arrive through handler.
            updateSeekBar.start()
            seekMusicBar.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                // Seeks only when the thumb is released, not on every progress change during a
                // drag.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    mediaPlayer!!.seekTo(seekBar.progress)
                }
            })
            // Refresh the elapsed time label every second
            val handler1 = handler
            // Reposts every 1000 ms whether or not audio is playing, until onDestroy clears
            // handler. If the player call throws, postDelayed is skipped and the label updates
            // stop.
            handler1.postDelayed(object : Runnable {
                override fun run() {
                    try {
                        val currentDuration = createDuration(mediaPlayer!!.currentPosition)
                        txtSongStart.text = currentDuration
                        handler1.postDelayed(this, 1000)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }, 1000)
        } catch (e: Exception) {
            Log.e("TAG", "onCreate: " + e.message)
        }
        // Resuming posts updateSeekBar again, because that runnable stops reposting once playback
        // pauses.
        btnPlay.setOnClickListener { v: View? ->
            val isPlaying = mediaPlayer!!.isPlaying
            if (isPlaying) {
                btnPlay.setBackgroundResource(R.drawable.play_song_icon)
                mediaPlayer?.pause()
            } else {
                btnPlay.setBackgroundResource(R.drawable.pause_song_icon)
                mediaPlayer?.start()
                handler.post(updateSeekBar)
            }
        }
        // On completion the seek updates are removed, and the bar and icon reset so the next tap
        // starts over.
        mediaPlayer!!.setOnCompletionListener { mp: MediaPlayer? ->
            btnPlay.setBackgroundResource(R.drawable.play_song_icon)
            seekMusicBar.progress = 0
            handler.removeCallbacks(updateSeekBar)
        }
        // Jumps 10 s, only while playing: from 25,000 ms it seeks to 35,000.
        btnFastForward.setOnClickListener {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.seekTo(mediaPlayer!!.currentPosition + 10000)
            }
        }
        btnFastBackWard.setOnClickListener {
            if (mediaPlayer!!.isPlaying) {
                // From 4,000 ms this passes -6,000 to seekTo.
                mediaPlayer!!.seekTo(mediaPlayer!!.currentPosition - 10000)
            }
        }
        // Each of the four buttons checks the grant first. ringTuneImg passes 1, notificationImg
        // and smsImg pass 3, and alarmImg passes 2.
        findViewById<View>(R.id.ringTuneImg).setOnClickListener {
            if (!Settings.System.canWrite(this@PlayerActivity))
                alertDialoge(this@PlayerActivity)
            else{
                savedTones(this,1)
            }
        }
        findViewById<View>(R.id.notificationImg).setOnClickListener {
            if (!Settings.System.canWrite(this@PlayerActivity))
                alertDialoge(this@PlayerActivity)
            else{
                savedTones(this,3)
            }
        }
        findViewById<View>(R.id.smsImg).setOnClickListener {
            if (!Settings.System.canWrite(this@PlayerActivity))
                alertDialoge(this@PlayerActivity)
            else{
                savedTones(this,3)
            }
        }
        findViewById<View>(R.id.alarmImg).setOnClickListener {
            if (!Settings.System.canWrite(this@PlayerActivity))
                alertDialoge(this@PlayerActivity)
            else{
                savedTones(this,2)
            }
        }

        // Registered in onCreate, before the activity starts, as the result API requires. It is
        // launched only from the dialog.
        writeSettingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { _ ->
            // The settings page returns no result code of its own, so the grant is read back.
            if (!Settings.System.canWrite(this)) {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }
    /**
     * Stops but does not release the static player. The next onCreate releases it.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The seek bar and elapsed-time updates post to handler; none outlives the screen.
        handler.removeCallbacksAndMessages(null)
        if (mediaPlayer!!.isPlaying) {
            mediaPlayer!!.stop()
        }    }
}
