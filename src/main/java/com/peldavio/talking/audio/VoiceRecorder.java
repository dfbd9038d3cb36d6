/*
 * Records microphone audio to a file as raw 16-bit samples, keeping only stretches judged to be
 * speech. startRecording blocks its calling thread in a read loop until recording turns false,
 * through stopRecording or through markSpeechEnd after silence. In voice-activated mode a sample
 * above 7000 starts speech, and speech ends once no such sample has come for silenceTimeoutMs,
 * which also stops the loop. The listener hears of speech start and end, and maxAmplitude keeps
 * the loudest sample seen during speech.
 */
package com.peldavio.talking.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class VoiceRecorder {

	public interface SpeechListener {
		public void onSpeechStart();
		public void onSpeechEnd();
	}
	private String filePath;
	private int maxAmplitude = 0;
	private long silenceTimeoutMs;
	private boolean recording;
	private SpeechListener listener;
	private boolean voiceActivated;
	/**
	 * Reset to now at each sample of 7000 or more during speech; the silence timeout is measured
	 * from it.
	 */
	private long lastSoundTime;
	
	
	private boolean inSpeech;

	private void markSpeechStart() {
		
		this.inSpeech = true;
		this.lastSoundTime = System.currentTimeMillis();
		if(listener != null) {
			listener.onSpeechStart();
		}
	}
	private void markSpeechEnd() {
		inSpeech = false;
		recording = false;
		if(listener != null) {
			listener.onSpeechEnd();
		}
	}
	public int getMaxAmplitude() {
		return maxAmplitude;
	}
	public void setMaxAmplitude(int amp) {
		maxAmplitude = amp;
	}
	public void setSpeechListener(SpeechListener l) {
		listener = l;
	}
	public VoiceRecorder(String filePath) {
		this.filePath = filePath;
		// 1.5 seconds without a sample of 7000 or more ends a speech segment.
		this.silenceTimeoutMs = 1500;
	}
	public void setVoiceActivated(boolean v) {
		voiceActivated = v;
	}
	public boolean isRecording() {
		return recording;
	}
	public void stopRecording() {
		recording = false;
	}
	public void startRecording() {
		FileOutputStream os = null;
		AudioRecord audioRecord = null;
		inSpeech = false;
		lastSoundTime = System.currentTimeMillis();
		recording = true;
		File f = new File(filePath);
		if (f.exists()) {
			f.delete();
		}
		// filePath must contain '/', or substring(0, -1) throws; e.g. /sdcard/rec/a.raw gives
		// /sdcard/rec, and mkdir creates only that last level.
		String parentPath = filePath.substring(0, filePath.lastIndexOf("/"));
		File parent = new File(parentPath);
		
		if(!parent.exists()) {
			parent.mkdir();
		}
		try {
			f.createNewFile();
		} catch (IOException e) {
			// The only setup error passed to the caller; later failures are caught below.
			throw new IllegalStateException("Failed to create " + f.toString());
		}
		try {
			os = new FileOutputStream(f);

			BufferedOutputStream bos = new BufferedOutputStream(os);
			DataOutputStream dos = new DataOutputStream(bos);

			// 11025 Hz, stereo, 16-bit PCM; the minimum buffer size from the platform sizes both
			// the recorder and the short array read into.
			int bufferSize = AudioRecord.getMinBufferSize(11025,
					AudioFormat.CHANNEL_CONFIGURATION_STEREO,
					AudioFormat.ENCODING_PCM_16BIT);
			audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
					11025, AudioFormat.CHANNEL_CONFIGURATION_STEREO,
					AudioFormat.ENCODING_PCM_16BIT, bufferSize);

			short[] buffer = new short[bufferSize];
			audioRecord.startRecording();
			while (recording) {
				int bufferReadResult = audioRecord.read(buffer, 0, bufferSize);
				for (int i = 0; i < bufferReadResult; i++) {
					
					// Checked per sample so that markSpeechEnd stops writing at once, even
					// mid-buffer.
					if(!this.recording) {
						break;
					}
					// Samples are written only while voiceActivated and inSpeech are both true.
					if (voiceActivated) {
						if (inSpeech == false) {
							if (buffer[i] > 7000) {
								markSpeechStart();
							}
						}
						if (inSpeech) {
							// Quiet samples before the timeout are written too, each as two
							// big-endian bytes by DataOutputStream.
							dos.writeShort(buffer[i]);
							if (buffer[i] < 7000) {
								// E.g. with the last loud sample at t=1000 ms, quiet samples keep
								// being written until after t=2500, when the segment ends.
								if ((System.currentTimeMillis() - lastSoundTime) > silenceTimeoutMs) {
									markSpeechEnd();
								}
							} else {
								if(maxAmplitude < buffer[i]) {
									setMaxAmplitude(buffer[i]);
								}
								lastSoundTime = System.currentTimeMillis();
							}

						}
					}

				}

			}
			audioRecord.stop();
			dos.flush();
			dos.close();
			

		} catch (Throwable t) {
			// Any Throwable from setup, reading or writing is logged and swallowed, so the caller
			// just sees startRecording return.
			Log.e("AudioRecord", "Recording Failed");
		} finally {
			// The recorder and the file are let go on every path, failed or not.
			if (audioRecord != null) {
				audioRecord.release();
			}
			try {
				if (os != null) {
					os.close();
				}
			} catch (IOException e) {
			}
		}
		 
	}

}
