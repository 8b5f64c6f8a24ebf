package com.bradeno.tradeowner.tfmessage.business;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * WAV文件头（44字节，小端序），VoiceRecorder把录音的PCM数据转成WAV时写在数据前面
 */
class WaveHeader {
    long riffSize;// RIFF块长度：数据长度+36
    int fmtSize;// fmt块长度，PCM为16
    short format;// 1为PCM
    short channels;// 声道数
    int sampleRate;// 采样率
    int byteRate;// 每秒字节数
    short blockAlign;// 每个采样的字节数
    short bitsPerSample;// 采样位数
    long dataSize;// 数据长度

    byte[] toBytes() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(44);
        writeChars(out, "RIFF");
        writeInt(out, (int) riffSize);
        writeChars(out, "WAVE");
        writeChars(out, "fmt ");
        writeInt(out, fmtSize);
        writeShort(out, format);
        writeShort(out, channels);
        writeInt(out, sampleRate);
        writeInt(out, byteRate);
        writeShort(out, blockAlign);
        writeShort(out, bitsPerSample);
        writeChars(out, "data");
        writeInt(out, (int) dataSize);
        out.flush();
        return out.toByteArray();
    }

    private static void writeChars(ByteArrayOutputStream out, String id) {
        for (int i = 0; i < id.length(); i++) {
            out.write(id.charAt(i));
        }
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value);
        out.write(value >> 8);
        out.write(value >> 16);
        out.write(value >> 24);
    }

    private static void writeShort(ByteArrayOutputStream out, short value) {
        out.write(value);
        out.write(value >> 8);
    }
}
