/*
 * Plays a short bundled sound to signal a passed or failed check, through one MediaPlayer held in
 * a static field. Each call first stops and frees any player still sounding, so a later sound cuts
 * off an earlier one. A sound that plays to the end frees its own player.
 */
package com.altador.inventory.tools;

import android.media.MediaPlayer;

import com.altador.inventory.MyApplication;
import com.altador.inventory.R;

public class DingUtils {

    private static MediaPlayer mediaPlayer;

    public static void checkSuccess() {
            playLocalFile(R.raw.success);
    }

    public static void checkFailed() {
        playLocalFile(R.raw.fail);
    }

    private static void playLocalFile(int resId){
        if(mediaPlayer!=null){
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        mediaPlayer = MediaPlayer.create(MyApplication.getContext(), resId);
        mediaPlayer.setLooping(false);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Clearing the field here means the next call finds it null and skips the release
                // block.
                if(mediaPlayer!=null){
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        mediaPlayer.start();
    }
}
