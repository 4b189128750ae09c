// Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGAParser: opens an SVGA file by name from the app's
// assets and reads the movie's length (frames, fps) from its header, in either SVGA format (a zlib-deflated
// MovieEntity protobuf, or a zip holding movie.binary or movie.spec) or from a plain placeholder file of
// "frames=" and "fps=" lines; it decodes no images. A missing or unreadable file fails through the callback's
// onError. Callbacks arrive on the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private static final int DEFAULT_FPS = 20;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void parse(String assetName, final ParseCompletion callback) {
        // The asset is read and decoded on the calling thread, and only the result is posted;
        // SVGAPlayer's parser does the decoding on a background thread.
        final SVGAVideoEntity entity = decode(assetName);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (entity != null) {
                    callback.onComplete(entity);
                } else {
                    callback.onError();
                }
            }
        });
    }

    /** The movie in the named asset, or null when the asset is missing or not an SVGA file. */
    private SVGAVideoEntity decode(String assetName) {
        try {
            byte[] data = readAll(context.getAssets().open(assetName));
            if (data.length > 4 && data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4) {
                return fromZip(data);
            }
            try {
                return fromMovieEntity(inflate(data));
            } catch (DataFormatException notDeflated) {
                return fromPlaceholder(data);
            }
        } catch (IOException | JSONException | NumberFormatException e) {
            return null;
        }
    }

    /** A placeholder file: "frames=" and "fps=" lines ("#" lines are comments). */
    private static SVGAVideoEntity fromPlaceholder(byte[] data) throws IOException {
        Properties lines = new Properties();
        lines.load(new ByteArrayInputStream(data));
        String frames = lines.getProperty("frames");
        if (frames == null) {
            return null;
        }
        return new SVGAVideoEntity(Integer.parseInt(frames.trim()), fps(Integer.parseInt(lines.getProperty("fps", "0").trim())));
    }

    private static SVGAVideoEntity fromZip(byte[] data) throws IOException, JSONException {
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data));
        try {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                if ("movie.binary".equals(entry.getName())) {
                    return fromMovieEntity(readAll(zip));
                }
                if ("movie.spec".equals(entry.getName())) {
                    JSONObject movie = new JSONObject(new String(readAll(zip), "UTF-8")).getJSONObject("movie");
                    return new SVGAVideoEntity(movie.optInt("frames", 0), fps(movie.optInt("fps", 0)));
                }
            }
            return null;
        } finally {
            zip.close();
        }
    }

    /** Reads MovieEntity.params (field 2): MovieParams.fps (field 3) and MovieParams.frames (field 4). */
    private static SVGAVideoEntity fromMovieEntity(byte[] movieEntity) throws IOException {
        CodedInputStream in = CodedInputStream.newInstance(movieEntity);
        for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
            if (WireFormat.getTagFieldNumber(tag) != 2
                    || WireFormat.getTagWireType(tag) != WireFormat.WIRETYPE_LENGTH_DELIMITED) {
                in.skipField(tag);
                continue;
            }
            CodedInputStream params = CodedInputStream.newInstance(in.readByteArray());
            int fps = 0;
            int frames = 0;
            for (int field = params.readTag(); field != 0; field = params.readTag()) {
                if (WireFormat.getTagFieldNumber(field) == 3) {
                    fps = params.readInt32();
                } else if (WireFormat.getTagFieldNumber(field) == 4) {
                    frames = params.readInt32();
                } else {
                    params.skipField(field);
                }
            }
            return new SVGAVideoEntity(frames, fps(fps));
        }
        return null;
    }

    private static int fps(int fps) {
        return fps > 0 ? fps : DEFAULT_FPS;
    }

    private static byte[] inflate(byte[] data) throws DataFormatException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!inflater.finished()) {
            int n = inflater.inflate(buffer);
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                throw new DataFormatException("truncated SVGA data");
            }
            out.write(buffer, 0, n);
        }
        inflater.end();
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        if (!(in instanceof ZipInputStream)) {
            in.close();
        }
        return out.toByteArray();
    }
}
