/*
 * Checks that RecordSystem and VoiceRecorder each release their AudioRecord when recording stops.
 * The shadow source provider collects every AudioRecord created and feeds it one buffer, and the
 * recorder's own stop method runs during that read. The test relies on each start call returning
 * after that one buffer.
 */
package com.peldavio.talking.voice;

import static org.junit.Assert.assertEquals;

import android.media.AudioRecord;

import com.peldavio.talking.audio.VoiceRecorder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class RecordSystemTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final List<AudioRecord> microphones = new ArrayList<AudioRecord>();

	/** A microphone that hears one buffer of silence, then runs stop. */
	private void hearOnceThen(Runnable stop) {
		ShadowAudioRecord.setSourceProvider(record -> {
			microphones.add(record);
			return new ShadowAudioRecord.AudioRecordSource() {
				@Override
				public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
					// Stopping from inside the read mimics a stop that arrives while the recorder
					// is waiting on the microphone. The full requested size is still returned as
					// read.
					stop.run();
					return sizeInShorts;
				}
			};
		});
	}

	@Test
	public void bothRecordersLetTheMicrophoneGoWhenARecordingEnds() {
		RecordSystem recordSystem = new RecordSystem(folder.getRoot() + "/voice.pcm");
		hearOnceThen(recordSystem::stopRecord);
		recordSystem.startRecord();

		VoiceRecorder voiceRecorder = new VoiceRecorder(folder.getRoot() + "/speech.pcm");
		hearOnceThen(voiceRecorder::stopRecording);
		voiceRecorder.startRecording();

		assertEquals(2, microphones.size());
		for (AudioRecord microphone : microphones) {
			// An AudioRecord reports STATE_UNINITIALIZED after release, so both microphones must
			// have been released.
			assertEquals(AudioRecord.STATE_UNINITIALIZED, microphone.getState());
		}
	}
}
