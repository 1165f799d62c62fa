/*
 * Records microphone audio as AAC in an ADTS stream into one fixed cache file, which each start
 * overwrites. start stops any running session and deletes the old file first. stop ends the
 * session and returns the file, and release frees the MediaRecorder.
 */
package com.meltara.speech.voicereadsdk.mutual;

import android.content.Context;
import android.media.MediaRecorder;

import java.io.File;

/**
 * Records the user's voice from the microphone into a cache file.
 */
public class VoiceRecorder {

    public final File file;
    public MediaRecorder mediaRecorder;

    public VoiceRecorder(Context context) {
        file = new File(context.getCacheDir(), "voice_record.aac");
    }

    public void start() {
        stop();
        file.delete();
        try {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(file.getPath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            release();
            // Setup failures free the recorder and are rethrown as IllegalStateException, with the
            // original cause kept.
            throw new IllegalStateException("Recording could not start", e);
        }
    }

    /** Stops recording; the file holds what was recorded. */
    public File stop() {
        if (mediaRecorder != null) {
            try {
                // MediaRecorder.stop throws when no valid audio was captured; that is ignored so
                // that release still runs.
                mediaRecorder.stop();
            } catch (Exception ignored) {
            }
            release();
        }
        return file;
    }

    public void release() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }
}
