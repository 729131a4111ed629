/*
 * Wraps one MediaRecorder session that writes AMR-NB from the microphone to a fixed path. start()
 * creates the parent folders, notes the start time and starts recording; stop() ends recording
 * and, when the file is missing or empty, writes silence as long as the time since start().
 * getVolume() polls the live recorder between the two calls. start() must come before stop(),
 * which uses the time start() sets. A failed start leaves recorder null, which the other methods
 * treat as not recording.
 */
package im.velnetro.colorful.util.audio.record;

import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records one AMR-NB voice clip to the given path with the framework's MediaRecorder. On a machine
 * without a microphone (the recorder fails or writes nothing) stop() leaves a silent AMR file of
 * the elapsed length instead, so the clip can still be uploaded and played.
 */
public class AudioRecorder {
    private final String path;
    private MediaRecorder recorder;
    private long startTime;

    public AudioRecorder(String path) {
        this.path = path;
    }

    public void start() {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // Taken before the recorder is set up, so the length of the silent fallback counts from
        // the moment recording was asked for, even when setup fails.
        startTime = SystemClock.elapsedRealtime();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // Any failure during setup frees and drops the recorder, so stop() goes straight to
            // the silence check and getVolume() reports 0.
            recorder.release();
            recorder = null;
        }
    }

    public void stop() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ignore) {
                // stop() right after start() throws when no data was captured
            }
            recorder.release();
            recorder = null;
        }
        File file = new File(path);
        if (!file.exists() || file.length() == 0) {
            writeSilence(file, SystemClock.elapsedRealtime() - startTime);
        }
    }

    /** The loudest level since the last call (0 when nothing records). */
    public double getVolume() {
        return recorder != null ? recorder.getMaxAmplitude() : 0;
    }

    /** AMR header plus one NO_DATA frame (1 byte) per 20 ms. */
    private static void writeSilence(File file, long millis) {
        // One frame for each whole 20 ms, and at least one: 3,050 ms gives 152 frames, and 10 ms
        // gives 1.
        byte[] frames = new byte[(int) Math.max(millis / 20, 1)];
        java.util.Arrays.fill(frames, (byte) 0x7C);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("#!AMR\n".getBytes("US-ASCII"));
            out.write(frames);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
