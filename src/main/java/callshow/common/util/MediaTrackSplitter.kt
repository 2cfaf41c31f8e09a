/*
 * Copies the audio and video tracks of one media file into separate files without re-encoding.
 * splitTracks opens a MediaExtractor, checks each track's MIME prefix and hands matching tracks to
 * writeAudioTrack or writeVideoTrack, which share that extractor. Each writer selects its track,
 * copies samples through its own MediaMuxer and stamps them with times rebuilt from a fixed step,
 * not copied from the extractor.
 */
package callshow.common.util

import android.annotation.SuppressLint
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaMuxer
import android.text.TextUtils
import com.eltaria.callshow.StringDecryptor
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer

object MediaTrackSplitter {
    
    /**
     * Returns false if the input cannot be opened or if handling a track throws, but files already
     * written stay on disk. A second matching track replaces the earlier file at the same path.
     * Errors inside the video write loop are swallowed and still count as success.
     */
    @JvmStatic
    fun splitTracks(inputPath: String, audioOutputPath: String, videoOutputPath: String): Boolean {
        val extractor = MediaExtractor()
        
        try {
            try {
                extractor.setDataSource(inputPath)
            } catch (e: IOException) {
                e.printStackTrace()
                return false
            }
            
            val trackCount = extractor.trackCount
            
            for (index in 0 until trackCount) {
                extractor.run {
                    try {
                        val format = getTrackFormat(index)
                        // return@run leaves only the run block, so a track without a MIME string
                        // is skipped and the loop continues.
                        val mime = format.getString(StringDecryptor.decrypt("")) ?: return@run
                        
                        if (mime.startsWith(StringDecryptor.decrypt(""))) {
                            writeAudioTrack(this, index, audioOutputPath)
                        }
                        
                        if (mime.startsWith(StringDecryptor.decrypt(""))) {
                            writeVideoTrack(this, index, videoOutputPath)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return false
                    }
                }
            }
        } finally {
            extractor.release()
        }
        
        return true
    }
    
    @SuppressLint("WrongConstant")
    @Throws(IOException::class)
    private fun writeAudioTrack(extractor: MediaExtractor, trackIndex: Int, outputPath: String) {
        if (TextUtils.isEmpty(outputPath)) return
        
        val outputFile = File(outputPath)
        if (outputFile.exists()) {
            outputFile.delete()
        }
        outputFile.createNewFile()
        
        val format = extractor.getTrackFormat(trackIndex)
        val muxer = MediaMuxer(outputPath, 0)
        val writeIndex = muxer.addTrack(format)
        
        extractor.selectTrack(trackIndex)
        muxer.start()
        
        val sampleSize = format.getInteger(StringDecryptor.decrypt(""))
        val buffer = ByteBuffer.allocate(sampleSize)
        val bufferInfo = MediaCodec.BufferInfo()
        
        // Uses Int division, so a format value of 44,100 gives a step of 22 µs. A failed read, or
        // a divisor of 0, leads to the fallback.
        val minTimestamp: Long = try {
            val sampleRate = format.getInteger(StringDecryptor.decrypt(""))
            (1000000 / sampleRate).toLong()
        } catch (e: Exception) {
            // Fall back to the gap between two consecutive sample timestamps
            extractor.readSampleData(buffer, 0)
            if (extractor.sampleFlags == 1) {
                extractor.advance()
            }
            extractor.readSampleData(buffer, 0)
            val firstTimestamp = extractor.sampleTime
            extractor.advance()
            extractor.readSampleData(buffer, 0)
            val secondTimestamp = extractor.sampleTime
            Math.abs(secondTimestamp - firstTimestamp)
        }
        
        // presentationTimeUs starts at 0 and grows by minTimestamp for each sample, so with a step
        // of 22 the samples are stamped 22, 44, 66 µs. A negative read count ends the loop.
        while (true) {
            val bytesRead = extractor.readSampleData(buffer, 0)
            if (bytesRead < 0) break
            
            bufferInfo.apply {
                size = bytesRead
                offset = 0
                flags = extractor.sampleFlags
                presentationTimeUs += minTimestamp
            }
            
            muxer.writeSampleData(writeIndex, buffer, bufferInfo)
            extractor.advance()
        }
        
        // Unselecting the track lets the shared extractor serve a later track without this one
        // still selected.
        extractor.unselectTrack(trackIndex)
        muxer.stop()
        muxer.release()
    }
    
    @SuppressLint("WrongConstant")
    @JvmStatic
    @Throws(IOException::class)
    fun writeVideoTrack(extractor: MediaExtractor, trackIndex: Int, outputPath: String) {
        if (TextUtils.isEmpty(outputPath)) return
        
        val outputFile = File(outputPath)
        if (outputFile.exists()) {
            outputFile.delete()
        }
        outputFile.createNewFile()
        
        extractor.selectTrack(trackIndex)
        val format = extractor.getTrackFormat(trackIndex)
        
        var frameRate = 30L
        var rotation = -1
        
        try {
            if (format.containsKey(StringDecryptor.decrypt(""))) {
                frameRate = format.getInteger(StringDecryptor.decrypt("")).toLong()
            }
            if (format.containsKey(StringDecryptor.decrypt(""))) {
                rotation = format.getInteger(StringDecryptor.decrypt(""))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        
        val muxer = MediaMuxer(outputPath, 0)
        
        // The hint is set only when a rotation was read, and MediaMuxer accepts it only before
        // start().
        if (rotation >= 0) {
            muxer.setOrientationHint(rotation)
        }
        
        val writeIndex = muxer.addTrack(format)
        muxer.start()
        
        val bufferInfo = MediaCodec.BufferInfo()
        bufferInfo.presentationTimeUs = 0L
        val buffer = ByteBuffer.allocate(1024 * 1024)
        
        // Write errors are printed and not rethrown, and the muxer is released in every case.
        try {
            while (true) {
                val bytesRead = extractor.readSampleData(buffer, 0)
                if (bytesRead <= 0) break
                
                // Uses Long division: at the default of 30 the step is 33,333 µs, so the first
                // sample is stamped 33,333 and the next 66,666.
                bufferInfo.apply {
                    offset = 0
                    size = bytesRead
                    flags = extractor.sampleFlags
                    presentationTimeUs += 1000000 / frameRate
                }
                
                muxer.writeSampleData(writeIndex, buffer, bufferInfo)
                extractor.advance()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                muxer.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
