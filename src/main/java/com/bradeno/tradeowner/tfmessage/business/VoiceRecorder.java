/*
 * Records microphone audio to a PCM file, then converts it to WAV and from WAV to AMR. The
 * constructor picks a sample rate and builds one AudioRecord. recordPcm blocks its caller and
 * writes samples until the volatile recording flag is cleared. stop clears the flag and then
 * converts. The PCM and WAV files use fixed temporary paths on external storage; only the AMR path
 * comes from the caller.
 */
package com.bradeno.tradeowner.tfmessage.business;

import android.media.AmrInputStream;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;

import com.bradeno.baselib.utils.LogUtil;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class VoiceRecorder
{
    /** 音频源 */
    private final int audioSource = MediaRecorder.AudioSource.MIC;
    /** 采样率 */
    private int sampleRate = 8000;
    /** 声道 设置为单声道 */
    private final int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    /** 音频格式 为16bit 1字节等于8位 */
    private final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    /** 录音时缓冲数组的大小 */
    private int bufferSize;
    /** 录音对象 */
    private AudioRecord audioRecord;
    /** 录音状态 */
    private volatile boolean recording;

    /**
     * These three streams form one chain, data over buffered over the raw file; recordPcm opens
     * them and closes them outermost first so buffered bytes reach the file.
     */
    private DataOutputStream dataStream;
    private BufferedOutputStream bufferedStream;
    private OutputStream rawStream;

    /** amr音频文件路径 */
    private String amrPath;
    /** pcm音频文件路径 */
    private String pcmPath = Environment.getExternalStorageDirectory() + "/temp.pcm";
    /** wav音频文件路径 */
    private String wavPath = Environment.getExternalStorageDirectory() + "/temp.wav";

    public VoiceRecorder()
    {
        this("");
    }

    public VoiceRecorder(String outputPath)
    {
        rawStream = null;
        bufferedStream = null;
        dataStream = null;
        amrPath = outputPath;

        // 依次尝试各采样率,取第一个可用的
        int[] sampleRates;
        // Rates are tried from lowest to highest, and the first with a positive minimum buffer
        // size wins. For example, if 8000 returns an error code and 11025 a positive size,
        // sampleRate becomes 11025. If none qualifies, sampleRate keeps 8000 and bufferSize keeps
        // the last non-positive result.
        int count = (sampleRates = new int[] { 8000, 11025, 16000, 22050, 44100}).length;
        for (int i = 0; i < count; i++)
        {
            int rate = sampleRates[i];
            bufferSize = AudioRecord.getMinBufferSize(rate, channelConfig, audioFormat);// 计算录音缓冲区大小
            if (bufferSize > 0)
            {
                sampleRate = rate;
                break;
            }
        }
        audioRecord = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSize);// 创建录音对象
    }

    public void setAmrPath(String path)
    {
        amrPath = path;
    }

    /** 录制PCM文件 */
    public synchronized void recordPcm()
    {
        try
        {
            // Any earlier PCM data is discarded, so each recording starts from an empty file.
            File file = new File(pcmPath);// 如果文件存在,就删除文件
            if (file.exists()) file.delete();
            file.createNewFile();// 再重新创建
            rawStream = new FileOutputStream(file);// 建立FileOutputStream对象并传入pcmPath
            bufferedStream = new BufferedOutputStream(rawStream);// 建立BufferedOutputStream对象
            dataStream = new DataOutputStream(bufferedStream);// 建立DataOutputStream对象
            short[] samples = new short[bufferSize];// 创建16位的short数组
            audioRecord.startRecording();// 开始录音

            // stop clears this flag from another thread, and the loop checks it once per read, so
            // the read already in progress is still written.
            recording = true;
            while (recording)// 循环读取数据
            {
                // read returns the number of shorts it filled; a negative error code skips the
                // inner loop, so nothing is written.
                int read = audioRecord.read(samples, 0, bufferSize);
                for (int j = 0; j < read; j++)
                    dataStream.write(shortToBytes(samples[j]));// 把读出来的16位分两个存入文件
            }
            audioRecord.release();// 关闭录音
        }
        catch (Exception e)
        {
            LogUtil.e("14500", "Failed to recording pcm File:" + e.getMessage());
            audioRecord.release();
        }
        // Cleanup runs after both success and failure, and each field is nulled so a later
        // recording opens fresh streams.
        try
        {
            if (dataStream != null)
            {
                dataStream.close();// 关闭文件
                dataStream = null;
            }
            if (bufferedStream != null)
            {
                bufferedStream.close();// 关闭文件
                bufferedStream = null;
            }
            if (rawStream != null)
            {
                rawStream.close();// 关闭文件
                rawStream = null;
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public void stop()
    {
        // recordPcm holds the lock that convertToAmr needs, so clearing the flag first lets the
        // loop exit and release it. This call must come from a thread other than the recording
        // one.
        recording = false;
        convertToAmr();
    }

    public synchronized void convertToAmr()
    {
        if (pcmToWav()) wavToAmr();
    }

    /** pcm 转 wave */
    private boolean pcmToWav()
    {
        boolean converted = false;
        File file = new File(pcmPath);
        long length = file.length();
        // A PCM file that is missing or empty has length 0, so the method returns false and writes
        // no WAV file.
        if (file.length() != 0L)
        {
            try (FileInputStream inputStream = new FileInputStream(file);
                 FileOutputStream outputStream = new FileOutputStream(wavPath))
            {
                byte[] buffer = new byte[4096];
                WaveHeader wavHeader = new WaveHeader();
                // The header describes 16-bit mono PCM at 8000 Hz. For 16000 bytes of PCM,
                // riffSize is 16036 (the 44-byte header minus the 8-byte RIFF id and size),
                // blockAlign is 1 * 16 / 8 = 2, and byteRate is 2 * 8000 = 16000.
                wavHeader.riffSize = (length + 36L);
                wavHeader.fmtSize = 16;
                wavHeader.bitsPerSample = 16;
                wavHeader.channels = 1;
                wavHeader.format = 1;
                wavHeader.sampleRate = 8000;
                wavHeader.blockAlign = ((short) (wavHeader.channels * wavHeader.bitsPerSample / 8));
                wavHeader.byteRate = (wavHeader.blockAlign * wavHeader.sampleRate);
                wavHeader.dataSize = length;
                byte[] header = wavHeader.toBytes();
                assert (header.length == 44);
                outputStream.write(header, 0, header.length);
                for (int read = inputStream.read(buffer); read != -1; read = inputStream.read(buffer))
                    outputStream.write(buffer, 0, read);
                inputStream.close();
                outputStream.close();
                converted = true;
            }
            catch (Exception e)
            {
                LogUtil.e("14500", "Failed to convert pcm to wav:" + e.getMessage());
            }

        }

        return converted;
    }

    /** wave 转 AMR */
    private void wavToAmr()
    {
        // AmrInputStream encodes the bytes it reads from the WAV file, and both input streams
        // close when the block exits, even on error.
        try (FileInputStream inputStream = new FileInputStream(wavPath);
             AmrInputStream amrInputStream = new AmrInputStream(inputStream))
        {
            File file = new File(amrPath);
            file.createNewFile();
            try (OutputStream outputStream = new java.io.FileOutputStream(file))
            {
                byte[] buffer = new byte[1024];
                // AMR 文件头 "#!AMR\n"
                outputStream.write(35);
                outputStream.write(33);
                outputStream.write(65);
                outputStream.write(77);
                outputStream.write(82);
                outputStream.write(10);
                int read;
                while ((read = amrInputStream.read(buffer)) > 0)
                    outputStream.write(buffer, 0, read);
                outputStream.close();
            }
            amrInputStream.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            LogUtil.e("14500", "wavToAmr---Fail");
        }
    }

    /** 按小端序把 short 拆成两个字节 */
    private byte[] shortToBytes(short value)
    {
        byte[] bytes = new byte[2];
        // The low byte goes first. For 0x1234 the result is {0x34, 0x12}, and for -2 it is {0xFE,
        // 0xFF}; with only two passes, sign extension from the shift never reaches the output.
        for (int i = 0; i < bytes.length; i++)
        {
            bytes[i] = (byte) (value & 0xFF);
            value >>= 8;
        }
        return bytes;
    }
}
