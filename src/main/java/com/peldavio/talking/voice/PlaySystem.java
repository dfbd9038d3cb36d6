package com.peldavio.talking.voice;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Plays back the file RecordSystem wrote (big-endian 16-bit stereo samples, no header) through an
 * AudioTrack at the frequency given to startPlay, on the calling thread.
 */
public class PlaySystem
{
    /** fileLocation */
    private String              fileLocation;
    
    /** isPlaying */
    private boolean             isPlaying;
    
    /** onVoicePlayListener */
    private OnVoicePlayListener onVoicePlayListener;
    
    /** constructor */
    public PlaySystem(String fileLocation)
    {
        this.fileLocation = fileLocation;
    }
    
    /** stopPlay : startPlay ends after its current write */
    public void stopPlay()
    {
        isPlaying = false;
    }
    
    /** startPlay : blocks until the file has played, stopPlay is called or playing fails */
    public void startPlay(int frequency)
    {
        isPlaying = true;
        notifyPlay(true);
        AudioTrack audioTrack = null;
        try
        {
            File file = new File(fileLocation);
            byte[] data = new byte[(int) file.length()];
            DataInputStream dis = new DataInputStream(new FileInputStream(file));
            dis.readFully(data);
            dis.close();
            // AudioTrack takes 16-bit samples in the device's byte order.
            ByteBuffer samples = ByteBuffer.allocate(data.length).order(ByteOrder.nativeOrder());
            // ByteBuffer reads the file big-endian by default, and the put rewrites each sample in
            // native order. For example, bytes 01 02 are sample 0x0102, stored as 02 01 on a
            // little-endian device. An odd trailing byte is dropped and its slot stays 0.
            samples.asShortBuffer().put(ByteBuffer.wrap(data).asShortBuffer());
            byte[] pcm = samples.array();
            
            // An empty file opens no AudioTrack, but the listener still gets true and then false.
            if(pcm.length > 0)
            {
                int channelConfiguration = AudioFormat.CHANNEL_OUT_STEREO; // as RecordSystem records
                int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
                int bufferSize = AudioTrack.getMinBufferSize(frequency, channelConfiguration, audioEncoding);
                audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, frequency, channelConfiguration, audioEncoding, bufferSize, AudioTrack.MODE_STREAM);
                audioTrack.play();
                // bufferSize is in bytes, and the last chunk takes what is left. For example,
                // 10000 bytes with a 4096-byte buffer are written as 4096, 4096 and 1808.
                for(int offset = 0; offset < pcm.length && isPlaying; offset += bufferSize)
                {
                    audioTrack.write(pcm, offset, Math.min(bufferSize, pcm.length - offset));
                }
                audioTrack.stop();
            }
        }
        catch(Throwable t)
        {
            Log.e("AudioTrack","Playback Failed");
        }
        finally
        {
            // This runs after a full play, a stop or any failure, so the track is always released
            // and every startPlay ends with exactly one false to the listener.
            if(audioTrack != null)
            {
                audioTrack.release();
            }
            isPlaying = false;
            notifyPlay(false);
        }
    }
    
    /** notifyPlay */
    private void notifyPlay(boolean isPlay)
    {
        if(onVoicePlayListener != null)
        {
            onVoicePlayListener.onVoicePlay(isPlay);
        }
    }
    
    /** setOnVoicePlayListener(OnVoicePlayListener onVoicePlayListener) */
    public void setOnVoicePlayListener(OnVoicePlayListener onVoicePlayListener)
    {
        this.onVoicePlayListener = onVoicePlayListener;
    }
    
    /** interface OnVoicePlayListener */
    public interface OnVoicePlayListener
    {
        /** onVoicePlay : true when playing starts, false when it ends */
        public void onVoicePlay(boolean isPlay);
    }
}
