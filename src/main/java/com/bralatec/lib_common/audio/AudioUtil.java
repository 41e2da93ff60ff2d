/*
 * Turns media files into raw audio data on Android. extractAudioForVideo copies the first audio
 * track of a video into an MPEG-4 file without re-encoding it. decodeAudioToPcm decodes the first
 * audio track to raw PCM, then can resample it through SSRC and convert mono to stereo or stereo
 * to mono. The channel helpers read a whole PCM file into memory, rewrite the interleaved samples
 * and write the result to a second path; decodeAudioToPcm chains them through a working file and a
 * scratch file, copying the scratch file back after each step. convertPcm2Wav puts a 44-byte
 * RIFF/WAVE header built by writeWaveFileHeader in front of a PCM file.
 */
package com.bralatec.lib_common.audio;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.util.Log;

import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_common.audio.ssrc.SSRC;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;

public class AudioUtil
{
    private static final String TAG = "AudioUtil";

    /**
     * Copies the encoded samples as they are, so the output keeps the source codec and timestamps.
     * Only the first track whose MIME type starts with "audio/" is used, because the loop breaks
     * once it selects one.
     */
    public static boolean extractAudioForVideo(String videoFilePath, String audioFilePath) {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer mediaMuxer = null;
        try {
            extractor.setDataSource(videoFilePath);
            int audioTrackIndex = -1;
            MediaFormat audioFormat = null;

            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                // Every track format is logged here, including video tracks, before the MIME type
                // is checked.
                LogUtils.e(TAG, "format = " + format);

                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("audio/")) {
                    printFormatInfo(format);

                    audioFormat = format;
                    extractor.selectTrack(i);
                    // The muxer is created, given the audio track and started only after an audio
                    // track is found. A null muxer afterwards therefore means the file has no
                    // audio track.
                    mediaMuxer = new MediaMuxer(audioFilePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                    audioTrackIndex = mediaMuxer.addTrack(format);
                    mediaMuxer.start();
                    break;
                }
            }
            if (mediaMuxer == null) {
                extractor.release();
                return false;
            }

            // The read buffer defaults to 512000 bytes and takes the track's KEY_MAX_INPUT_SIZE
            // instead when the format declares one, so it matches the largest sample the track
            // announces.
            int maxBufferSize = 512000;
            if (audioFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                maxBufferSize = audioFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
            }
            Log.e(TAG, "最大输入量： " + maxBufferSize);

            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            info.presentationTimeUs = 0;
            ByteBuffer inputBuffer = ByteBuffer.allocate(maxBufferSize);
            while (true) {
                // readSampleData returns -1 once the selected track is exhausted; any result of
                // zero or less ends the copy.
                int sampleSize = extractor.readSampleData(inputBuffer, 0);
                if (sampleSize <= 0) {
                    break;
                }
                info.offset = 0;
                info.size = sampleSize;
                info.flags = extractor.getSampleFlags();
                // Each sample keeps the extractor's flags and presentation time, so the muxer
                // writes the same timing and sync marks as the source.
                info.presentationTimeUs = extractor.getSampleTime();

                mediaMuxer.writeSampleData(audioTrackIndex, inputBuffer, info);
                extractor.advance();
            }
            extractor.release();
            // The muxer is stopped before it is released, so it finishes writing the MP4 file
            // before its resources go.
            mediaMuxer.stop();
            mediaMuxer.release();
        } catch (IOException e) {
            e.printStackTrace();
            extractor.release();
            if (mediaMuxer != null) {
                mediaMuxer.release();
            }
            return false;
        }
        return true;
    }

    public static boolean decodeAudioToPcm(String audioFilePath, String outputPcmFilePath) {
        // Target rate 0 and target channels 0 match none of the conversion conditions below, so
        // this overload only decodes and copies the PCM to the output path.
        return decodeAudioToPcm(audioFilePath, outputPcmFilePath, 0, 0);
    }

    /**
     * Returns true after decoding and any requested conversion, and false if there is no audio
     * track or if any exception occurs. A target rate of 0 or less keeps the source rate. A target
     * channel count other than 1 or 2 keeps the source channels.
     */
    public static boolean decodeAudioToPcm(String audioFilePath, String outputPcmFilePath, int targetSampleRate, int targetChannels) {
        FileOutputStream fileOutputStream = null;
        // The decoded PCM is written to this working file first; each conversion step then
        // rewrites it in place through a scratch copy.
        String audioOutputFilePath = outputPcmFilePath + ".decode";
        MediaExtractor extractor = null;
        MediaCodec decoder = null;
        try {
            extractor = new MediaExtractor();
            extractor.setDataSource(audioFilePath);
            int audioTrackIndex = -1;
            MediaFormat audioFormat = null;
            for (int i = 0; i < extractor.getTrackCount(); ++i) {
                audioFormat = extractor.getTrackFormat(i);
                String mime = audioFormat.getString(MediaFormat.KEY_MIME);
                // The first track whose MIME type contains "audio" is selected; this test is
                // looser than the "audio/" prefix used in extractAudioForVideo.
                if (mime.contains("audio")) {
                    audioTrackIndex = i;
                    printFormatInfo(audioFormat);
                    extractor.selectTrack(audioTrackIndex);
                    break;
                }
            }
            if (audioTrackIndex == -1) {
                extractor.release();
                return false;
            }
            String mimeType = audioFormat.getString(MediaFormat.KEY_MIME);
            Log.e(TAG, "音频mimeType： " + mimeType);

            int sampleRate = audioFormat.getInteger("sample-rate");
            Log.e(TAG, "采样率： " + sampleRate);

            int channelCount = audioFormat.getInteger("channel-count");
            Log.e(TAG, "通道数： " + channelCount);

            decoder = MediaCodec.createDecoderByType(mimeType);
            decoder.configure(audioFormat, null, null, 0);
            decoder.start();

            fileOutputStream = new FileOutputStream(audioOutputFilePath);
            int channelConfig;
            // The channel configuration is only used to size the buffer below, so any count of two
            // or more is sized as stereo.
            if (channelCount < 2) {
                channelConfig = AudioFormat.CHANNEL_OUT_MONO;
            } else {
                channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
            }
            // The AudioTrack minimum buffer size for the source rate and channels becomes the size
            // of the extractor read buffer.
            int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            ByteBuffer inputBuffer = ByteBuffer.allocate(minBufferSize);
            int sampleSize = 0;
            boolean inputDone = false;
            boolean outputDone = false;
            while (!outputDone) {

                if (!inputDone) {
                    // A sample is read on every pass, but extractor.advance runs only after the
                    // sample is queued. If no decoder input buffer is free, the same sample is
                    // read again on the next pass.
                    sampleSize = extractor.readSampleData(inputBuffer, 0);
                    int inputIndex = decoder.dequeueInputBuffer(0);
                    if (inputIndex >= 0) {
                        ByteBuffer inputBufferTmp = decoder.getInputBuffer(inputIndex);
                        // readSampleData returns -1 at end of stream; an empty buffer flagged
                        // END_OF_STREAM is then queued so the decoder can drain and mark its last
                        // output.
                        if (inputBufferTmp != null && sampleSize == -1) {
                            decoder.queueInputBuffer(inputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else if (inputBufferTmp != null) {
                            // Copies the sample just read into inputBuffer into the codec's own
                            // input buffer, stamped with the extractor's sample time.
                            inputBufferTmp.put(inputBuffer);
                            decoder.queueInputBuffer(inputIndex, 0, sampleSize, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }

                // The zero timeout makes this a poll. Negative indexes, such as try-again or
                // format-changed, are ignored and the loop simply polls again.
                int outputIndex = decoder.dequeueOutputBuffer(info, 0);
                if (outputIndex >= 0) {
                    ByteBuffer outputBuffer = decoder.getOutputBuffer(outputIndex);
                    if (outputBuffer != null) {
                        // info.size bytes are copied from position 0 and written straight to the
                        // working file, then the buffer is handed back to the codec.
                        byte[] bytes = new byte[info.size];
                        outputBuffer.position(0);
                        outputBuffer.get(bytes);
                        outputBuffer.clear();

                        fileOutputStream.write(bytes, 0, bytes.length);
                        decoder.releaseOutputBuffer(outputIndex, false);
                    }
                    // The loop ends only when an output buffer carries the END_OF_STREAM flag;
                    // that buffer's bytes have already been written above.
                    outputDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                }
            }
            extractor.unselectTrack(audioTrackIndex);
            extractor.release();
            extractor = null;
            decoder.release();
            decoder = null;
            // The working file is closed here, before the conversion steps below open it for
            // reading.
            fileOutputStream.close();

            //以上是 解码 输出PCM数据

            //以下是 转码，通道数为 targetChannels，采样率为 targetSampleRate
            String convertAudioFilePath = outputPcmFilePath + "._temp";
            // For example, a 44100 Hz source with targetSampleRate 16000 is resampled, while a
            // target of 44100 or 0 skips this step.
            boolean changeSampleRate = targetSampleRate > 0 && sampleRate != targetSampleRate;
            if (changeSampleRate) {
                LogUtils.e(TAG, "转换采样率 " + sampleRate + " --> " + targetSampleRate);
                // The source channel count is passed on. If the conversion returns false, nothing
                // is copied back and the working file keeps the source rate while decoding still
                // goes on.
                boolean success = AudioUtil.convertSampleRate(audioOutputFilePath, convertAudioFilePath, sampleRate, targetSampleRate, channelCount);
                if (success) {
                    com.blankj.utilcode.util.FileUtils.copy(convertAudioFilePath, audioOutputFilePath);
                }
            }
            // Runs when mono is requested and the source is not mono, for example a stereo source
            // with targetChannels 1. A failure throws RuntimeException, which the catch below
            // turns into false.
            boolean changeStereoToMono = targetChannels == 1 && channelCount != 1;
            if (changeStereoToMono) {
                //变为单声道
                LogUtils.e(TAG, "双声道转单声道");
                AudioUtil.convertStereoToMono(audioOutputFilePath, convertAudioFilePath);
                com.blankj.utilcode.util.FileUtils.copy(convertAudioFilePath, audioOutputFilePath);
            }
            // Runs only for a mono source when two channels are requested; sources that already
            // have two or more channels are left as they are.
            boolean change2Stereo = targetChannels == 2 && channelCount == 1;
            if (change2Stereo) {
                //变为双声道
                LogUtils.e(TAG, "单声道转双声道");
                AudioUtil.convertMonoToStereo(audioOutputFilePath, convertAudioFilePath);
                com.blankj.utilcode.util.FileUtils.copy(convertAudioFilePath, audioOutputFilePath);
            }
            // The working file becomes the output, then the scratch and working files are deleted,
            // whether or not a conversion step ever created the scratch file.
            com.blankj.utilcode.util.FileUtils.copy(audioOutputFilePath, outputPcmFilePath);
            com.blankj.utilcode.util.FileUtils.delete(convertAudioFilePath);
            com.blankj.utilcode.util.FileUtils.delete(audioOutputFilePath);
            LogUtils.e(TAG, "解码转码完成");
            return true;
        } catch (Exception e) {
            Log.e(TAG, "解码失败", e);
            e.printStackTrace();
            if (decoder != null) {
                decoder.release();
            }
            if (extractor != null) {
                extractor.release();
            }
        } finally {
            // On success this stream was already closed above; closing a FileOutputStream a second
            // time has no further effect.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * 转换为双声道
     */
    public static void convertMonoToStereo(String inputPcmFilePath,
                                           String outputWavFilePath) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        byte[] buffer = new byte[1024];
        int length;
        try {
            fis = new FileInputStream(inputPcmFilePath);

            fos = new FileOutputStream(outputWavFilePath);
            // The whole input file is gathered byte by byte into a list, so memory use grows with
            // the size of the file. The result is raw PCM with no header, despite the parameter
            // name.
            List<Byte> list = new ArrayList<>();
            while ((length = fis.read(buffer)) > 0) {
                for (int i = 0; i < length; i++) {
                    list.add(buffer[i]);
                }
            }
            //byte类型转换成byte数组
            byte[] mByte = convertMonoToStereo(list);
            fos.write(mByte, 0, mByte.length);
        } catch (Exception e) {
            e.printStackTrace();
            // Failures are rethrown unchecked after both streams are closed in the finally block,
            // so the caller sees the error.
            throw new RuntimeException(e);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 单通道数转换成双通道数
     * 单通道（mono），两通道（stereo，立体声），pcm为特殊的单通道或多通道格式。选择两通道，
     *
     * @param list pcm原音频数组
     */
    private static byte[] convertMonoToStereo(List<Byte> list) {
        // Treats each pair of bytes as one 16-bit mono sample and writes it twice, as left then
        // right. For example, [0x10, 0x20] becomes [0x10, 0x20, 0x10, 0x20]. The input must have
        // an even byte count, or list.get(i + 1) fails on the last byte.
        int count = list.size();
        List<Byte> readList = new ArrayList<>();
        for (int i = 0; i < count; i = i + 2) {
            //添加原byte
            readList.add(list.get(i));
            readList.add(list.get(i + 1));
            //复制一份
            readList.add(list.get(i));
            readList.add(list.get(i + 1));
        }
        ///获取新的数据
        int readCount = readList.size();
        // The output is exactly twice the length of the input.
        byte[] newByte = new byte[readCount];
        for (int i = 0; i < readCount; i++) {
            newByte[i] = readList.get(i);
        }
        return newByte;
    }

    /**
     * 转换为单通道
     */
    public static void convertStereoToMono(String inputPcmFilePath,
                                           String outputWavFilePath) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        byte[] buffer = new byte[1024];
        int length;
        try {
            fis = new FileInputStream(inputPcmFilePath);

            fos = new FileOutputStream(outputWavFilePath);
            // As in convertMonoToStereo, the whole file is loaded into a list before conversion,
            // and the output path receives raw PCM with no header.
            List<Byte> list = new ArrayList<>();
            while ((length = fis.read(buffer)) > 0) {
                for (int i = 0; i < length; i++) {
                    list.add(buffer[i]);
                }
            }
            //byte类型转换成byte数组
            byte[] mByte = convertStereoToMono(list);
            fos.write(mByte, 0, mByte.length);
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrowing here lets decodeAudioToPcm catch the failure and return false.
            throw new RuntimeException(e);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 双通道数转换成单通道数
     * 单通道（mono），两通道（stereo，立体声），pcm为特殊的单通道或多通道格式。选择两通道，
     *
     * @param list pcm原音频数组
     */
    private static byte[] convertStereoToMono(List<Byte> list) {
        //采样Byte转换成Short变成短整型
        int size = list.size();
        byte[] pcmByte = new byte[size];
        for (int i = 0; i < size; i++) {
            pcmByte[i] = list.get(i);
        }
        // The bytes are read as little-endian 16-bit samples. count is the number of samples, and
        // each left/right pair is taken as two neighbouring samples.
        ShortBuffer sbuf = ByteBuffer.wrap(pcmByte).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        List<Byte> readList = new ArrayList<>();
        int count = sbuf.capacity();
        for (int i = 0; i < count; i = i + 2) {
            // The sum is computed as an int, so two loud samples cannot overflow before the
            // halving. For example, 30000 and 30000 give 60000 / 2 = 30000, and 3 and -4 give -1 /
            // 2 = 0 because division truncates toward zero. An odd sample count makes sbuf.get(i +
            // 1) fail on the last sample.
            short a = (short) ((sbuf.get(i) + sbuf.get(i + 1)) / 2);
            // The low byte is written before the high byte, keeping the little-endian layout the
            // samples were read in. The output is half the length of the input.
            readList.add((byte) (a & 0xff));
            readList.add((byte) ((a >> 8) & 0xff));
        }
        ///获取新的数据
        int readCount = readList.size();
        byte[] newByte = new byte[readCount];
        for (int i = 0; i < readCount; i++) {
            newByte[i] = readList.get(i);
        }
        return newByte;
    }

    /**
     * 将PCM音频文件的采样率从 inputSampleRate 转换为 outputSampleRate
     */
    public static boolean convertSampleRate(String inputPcmFilePath, String outFilePath, int inputSampleRate, int outputSampleRate, int channels) {
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(inputPcmFilePath);
            outputStream = new FileOutputStream(outFilePath);

            // Both open streams and the two rates are handed to SSRC along with the fixed
            // arguments shown. The method reports success unless an IOException is caught.
            new SSRC(inputStream, outputStream, inputSampleRate, outputSampleRate, 2, 2, channels, Integer.MAX_VALUE, 0, 0, true);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Logs the format's fields. The mime type, sample rate, duration, channel count and, on API
     * level N and above, the track id are read without a containsKey check, so the format must
     * carry them. The other integer fields fall back to 0 when missing.
     */
    private static void printFormatInfo(MediaFormat audioFormat) {
        Log.e(TAG, "音频编码器 run: " + audioFormat.toString());
        String mimeType = audioFormat.getString(MediaFormat.KEY_MIME);
        Log.e(TAG, "音频mimeType： " + mimeType);

        int sampleRate = audioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        Log.e(TAG, "采样率： " + sampleRate);
        long duration = audioFormat.getLong(MediaFormat.KEY_DURATION);
        Log.e(TAG, "音频长度： " + duration);
        int channelCount = audioFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        Log.e(TAG, "通道数： " + channelCount);
        String language = audioFormat.getString(MediaFormat.KEY_LANGUAGE);
        Log.e(TAG, "语言： " + language);

        int aacProfile = audioFormat.containsKey(MediaFormat.KEY_AAC_PROFILE) ? audioFormat.getInteger(MediaFormat.KEY_AAC_PROFILE) : 0;
        Log.e(TAG, "AAC配置类型： " + aacProfile);
        int bitrate = audioFormat.containsKey(MediaFormat.KEY_BIT_RATE) ? audioFormat.getInteger(MediaFormat.KEY_BIT_RATE) : 0;
        Log.e(TAG, "比特率： " + bitrate);
        int profile = audioFormat.containsKey(MediaFormat.KEY_PROFILE) ? audioFormat.getInteger(MediaFormat.KEY_PROFILE) : 0;
        Log.e(TAG, "音频配置类型： " + profile);
        int maxBitrate = audioFormat.containsKey("max-bitrate") ? audioFormat.getInteger("max-bitrate") : 0;
        Log.e(TAG, "最大比特率： " + maxBitrate);

        // The track id is read only on Android N and later; older versions log 0.
        int trackId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? audioFormat.getInteger(MediaFormat.KEY_TRACK_ID) : 0;
        Log.e(TAG, "轨道Id： " + trackId);
        int maxInputSize = audioFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE) ? audioFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 0;
        Log.e(TAG, "最大输入量： " + maxInputSize);
    }


    public static void convertPcm2Wav(String inputPcmFilePath,
                                      String outputWavFilePath,
                                      int sampleRate,
                                      int channels) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        long totalAudioLen;
        long totalDataLen;

        // Assumes 16-bit samples: for example, 44100 Hz stereo gives 16 * 44100 * 2 / 8 = 176400
        // bytes per second.
        long byteRate = 16 * sampleRate * channels / 8;

        byte[] buffer = new byte[1024];
        int length;
        try {
            fis = new FileInputStream(inputPcmFilePath);

            fos = new FileOutputStream(outputWavFilePath);

            // The PCM length is taken from the file channel before copying, because the header has
            // to state the data size up front.
            totalAudioLen = fis.getChannel().size();

            // The RIFF size field counts everything after its own 8-byte "RIFF" and size prefix:
            // the 44-byte header plus the data, minus 8. That is the data length plus 36.
            totalDataLen = totalAudioLen + 44 - 8;

            writeWaveFileHeader(fos, totalAudioLen, totalDataLen, sampleRate, channels, byteRate);
            while ((length = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
            }
        } catch (Exception e) {
            // Errors are only printed, so the caller cannot tell whether the WAV file is complete.
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 任何一种文件在头部添加相应的头文件才能够确定的表示这种文件的格式，
     * wave是RIFF文件结构，每一部分为一个chunk，其中有RIFF WAVE chunk，
     * FMT Chunk，Fact chunk,Data chunk,其中Fact chunk是可以选择的
     */
    private static void writeWaveFileHeader(FileOutputStream fos, long totalAudioLen,
                                            long totalDataLen, int longSampleRate, int channels, long byteRate)
            throws IOException {
        // Every multi-byte field is written least significant byte first, as the WAV format needs;
        // the four-character chunk ids are written as ASCII letters.
        byte[] header = new byte[44];
        header[0] = 'R';
        // RIFF
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';
        // ChunkSize
        header[4] =
                (byte) (totalDataLen & 0xff);
        header[5] = (byte) ((totalDataLen >> 8) & 0xff);
        header[6] = (byte) ((totalDataLen >> 16) & 0xff);
        header[7] = (byte) ((totalDataLen >> 24) & 0xff);
        // Format WAVE
        header[8] = 'W';
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        // Subchunk1ID
        header[12] = 'f';
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';
        // Subchunk1Size
        header[16] = 16;
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;
        // AudioFormat PCM(线性调制)非压缩
        header[20] = 1;
        header[21] = 0;
        // NumChannels
        header[22] = (byte) channels;
        header[23] = 0;
        // SampleRate
        header[24] =
                (byte) (longSampleRate & 0xff);
        header[25] = (byte) ((longSampleRate >> 8) & 0xff);
        header[26] = (byte) ((longSampleRate >> 16) & 0xff);
        header[27] = (byte) ((longSampleRate >> 24) & 0xff);
        // ByteRate
        header[28] =
                (byte) (byteRate & 0xff);
        header[29] =
                (byte) ((byteRate >> 8) & 0xff);
        header[30] =
                (byte) ((byteRate >> 16) & 0xff);
        header[31] =
                (byte) ((byteRate >> 24) & 0xff);
        // BlockAlign
        header[32] = (byte) (16 * channels / 8);
        header[33] = 0;
        // BitsPerSample
        header[34] = 16;
        header[35] = 0;
        // Subchunk2ID
        header[36] = 'd';
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        // Sublchunk2Size
        header[40] =
                (byte) (totalAudioLen & 0xff);
        header[41] = (byte) ((totalAudioLen >> 8) & 0xff);
        header[42] = (byte) ((totalAudioLen >> 16) & 0xff);
        header[43] = (byte) ((totalAudioLen >> 24) & 0xff);
        fos.write(header, 0, 44);
    }
}
