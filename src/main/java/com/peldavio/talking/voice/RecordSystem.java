/*
 * Records microphone audio as 16-bit stereo PCM at 11025 Hz into a file, keeping only a loud
 * stretch. Writing starts at the first sample above 7000 and stops once quiet has lasted longer
 * than the wait time. startRecord runs the read loop on the calling thread and returns only after
 * isRecording turns false. That happens through stopRecord, called from elsewhere, or through the
 * silence timeout in endListen. Samples are examined only while isCanListen is true, and the
 * listener is told on that same thread when a segment starts and ends.
 */
package com.peldavio.talking.voice;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class RecordSystem
{
    /** LISTEN_TIME */
    public static final long    LISTEN_TIME         = 1500;
    
    /** soundSize */
    private int                 soundSize           = 0;
    
    /** startWaitTime */
    private long                startWaitTime;
                                                                         
    /** fileLocation */
    private String              fileLocation;
    
    /** isRecording */
    private boolean             isRecording;                            // 녹음중인가?
                                                                         
    /** waitListenTime */
    private long                waitListenTime;
    
    /** isListen */
    private boolean             isListen;                               // 듣고 있는중인가

    /** isCanListen */
    private boolean             isCanListen;                            // 들을수 있는중인가?
                                                                         
    /** onVoiceListener */
    private OnVoiceRecordListener onVoiceListener;
    
    /** constructor */
    public RecordSystem(String fileLocation)
    {
        this.fileLocation = fileLocation;
        // The silence limit defaults to 1500 ms. It is read for every quiet sample, so
        // setWaitListenTime takes effect even during a recording.
        this.waitListenTime = LISTEN_TIME;
    }
    
    /** isRecording() */
    public boolean isRecording()
    {
        return isRecording;
    }

    /** setRecording(boolean isRecording) */
    public void setRecording(boolean isRecording)
    {
        this.isRecording = isRecording;
    }
    
    /** isCanListen() */
    public boolean isCanListen()
    {
        return isCanListen;
    }

    /** setCanListen(boolean isCanListen) */
    public void setCanListen(boolean isCanListen)
    {
        this.isCanListen = isCanListen;
    }
    
    /** getWaitListenTime() */
    public long getWaitListenTime()
    {
        return waitListenTime;
    }
    
    /** setWaitListenTime(long waitListenTime) */
    public void setWaitListenTime(long waitListenTime)
    {
        this.waitListenTime = waitListenTime;
    }
    
    /** isListen() */
    public boolean isListen()
    {
        return isListen;
    }
    
    /** setListen(boolean isListen) */
    public void setListen(boolean isListen)
    {
        this.isListen = isListen;
    }
    
    /** stopRecord */
    public void stopRecord()
    {
        // Only clears the flag; the loop in startRecord notices it after the current read returns,
        // then stops and releases the recorder.
        isRecording = false;
    }
    
    /** startRecord */
    public void startRecord()
    {
        // Listening state is reset so each call waits for a fresh loud sample before writing
        // anything.
        isListen = false;
        startWaitTime = System.currentTimeMillis();
        isRecording = true;
        
        int frequency = 11025;
        // In stereo the buffer holds interleaved left and right samples, and the loop below tests
        // each of them the same way.
        int channelConfiguration = AudioFormat.CHANNEL_CONFIGURATION_STEREO; // stereo channel configuration
        int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
        // Any old file at the path is removed so the recording starts from an empty file.
        File file = new File(fileLocation);
        if(file.exists())
        {
            file.delete();
        }
        // The parent is the text before the last '/'. A path without '/' makes lastIndexOf return
        // -1 and substring throw. mkdir creates only the last level, so the directories above it
        // must already exist.
        String parentPath = fileLocation.substring(0,fileLocation.lastIndexOf("/"));
        File dire = new File(parentPath);
        if(!dire.exists())
        {
            dire.mkdir();
        }
        
        try
        {
            file.createNewFile();
        }
        catch(IOException e)
        {
            // A file that cannot be created ends the call with an unchecked exception before the
            // microphone is opened.
            throw new IllegalStateException("Failed to create " + file.toString());
        }
        
        OutputStream os = null;
        AudioRecord audioRecord = null;
        try
        {
            os = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(os);
            DataOutputStream dos = new DataOutputStream(bos);
            // The minimum size, measured in bytes, serves both as the recorder's buffer size and
            // as the number of shorts asked for per read.
            int bufferSize = AudioRecord.getMinBufferSize(frequency,channelConfiguration,audioEncoding);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,frequency,channelConfiguration,audioEncoding,bufferSize);
            short[] buffer = new short[bufferSize];
            audioRecord.startRecording();
            while(isRecording)
            {
                int bufferReadResult = audioRecord.read(buffer,0,bufferSize);
                // The inner test of isRecording lets endListen stop mid-buffer; the samples left
                // in that buffer are dropped.
                for(int i = 0; i < bufferReadResult && isRecording; i++)
                {
                    // While isCanListen is false, samples are still read from the microphone but
                    // discarded.
                    if(isCanListen)
                    {
                        // The test is on the signed value, so only positive peaks count: a sample
                        // of 7500 starts listening, while one of -9000 does not.
                        if(!isListen && buffer[i] > 7000) // 녹음 시작 시간
                        {
                            startListen();
                        }
                        
                        if(isListen)
                        {
                            // The sample that triggered listening is written as well. writeShort
                            // stores each sample high byte first, and the file gets no header.
                            dos.writeShort(buffer[i]);
                            if(buffer[i] < 7000)
                            {
                                // Time is measured from the last loud sample. For example, with
                                // the last loud sample at 10000 ms, a wait of 1500 and a quiet
                                // sample at 11600, the gap is 1600 > 1500, so listening ends.
                                if(System.currentTimeMillis() - startWaitTime > waitListenTime) // 녹음 토탈 시간 콘트롤
                                {
                                    endListen();
                                }
                            }
                            else
                            {
                                // soundSize keeps the loudest sample seen. It is not reset by
                                // startRecord, so it carries over between recordings on the same
                                // instance.
                                if(soundSize < buffer[i])
                                {
                                    setSoundSize(buffer[i]);
                                }
                                // Every loud sample restarts the silence timer.
                                startWaitTime = System.currentTimeMillis();
                            }
                        }
                    }
                }
            }
            // Reached only when the loop ends without error. Flushing before close pushes the
            // buffered samples into the file.
            audioRecord.stop();
            dos.flush();
            dos.close();
        }
        catch(Throwable t)
        {
            // Any error, from reading, writing or stopping, is only logged, and whatever was
            // written stays in the file.
            Log.e("AudioRecord","Recording Failed");
        }
        finally
        {
            // The recorder and the file are let go on every path, failed or not.
            if(audioRecord != null)
            {
                audioRecord.release();
            }
            try
            {
                if(os != null)
                {
                    // On the normal path this stream was already closed through dos, and closing a
                    // FileOutputStream a second time has no effect.
                    os.close();
                }
            }
            catch(IOException e)
            {
            }
        }
    }
    
    /** getSoundSize() */
    public int getSoundSize()
    {
        return soundSize;
    }
    
    /** setSoundSize(int soundSize) */
    public void setSoundSize(int soundSize)
    {
        this.soundSize = soundSize;
    }

    /** startListen */
    private void startListen()
    {
        isListen = true;
        // Restarting the timer here makes the silence limit count from the first loud sample.
        startWaitTime = System.currentTimeMillis();
        if(onVoiceListener != null)
        {
            onVoiceListener.onVoiceListenStart();
        }
    }
    
    /** endListen */
    private void endListen()
    {
        isListen = false;
        // Ending a segment also ends the recording, so one startRecord call captures at most one
        // voice segment.
        isRecording = false;
        if(onVoiceListener != null)
        {
            onVoiceListener.onVoiceListenEnd();
        }
    }
    
    /** getOnVoiceListener() */
    public OnVoiceRecordListener getOnVoiceListener()
    {
        return onVoiceListener;
    }
    
    /** setOnVoiceListener(OnVoiceRecordListener onVoiceListener) */
    public void setOnVoiceListener(OnVoiceRecordListener onVoiceListener)
    {
        this.onVoiceListener = onVoiceListener;
    }

    /** interface OnVoiceRecordListener */
    public interface OnVoiceRecordListener
    {
        /** onVoiceListenStart */
        public void onVoiceListenStart();
        
        /** onVoiceListenEnd */
        public void onVoiceListenEnd();
    }
}
