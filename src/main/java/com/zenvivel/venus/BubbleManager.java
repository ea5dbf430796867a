/*
 * Keeps the process-wide registry of bubble styles. The bubble list is read from a JSON file at
 * construction and turned into Bubble objects keyed by id. Server fetches through
 * BubbleDownloadTask save the list back, refresh the map and unzip a per-version archive into the
 * same directory. Views ask the manager for a bubble's images, backgrounds and colors. An unknown
 * id, a disabled manager, or an image not yet on disk each fall back to built-in resources; an
 * unknown id is also queued once in loadingIds and fetched in the background.
 */
package com.zenvivel.venus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;

import com.zenvivel.venus.model.UsersGetbubblelist;
import com.zenvivel.venus.model.UsersGetbubblelist.UsersGetbubblelistData;
import com.zenvivel.venus.model.UsersGetbubblelist.UsersGetbubblelistDataVbubbles;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.utli.NinePatchChunk;
import com.zenvivel.venus.widget.BubbleFrameSet;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.HDBubbleView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@SuppressLint("UseSparseArrays")
public class BubbleManager {
    private final String fileName ="bubblelist.dat";
    /**
     * The list directory plus "/bubblelist.dat".
     */
    private String filePath;
    /**
     * The list as last read or fetched; it stays null until the file has content or a fetch
     * succeeds. Its url is the base for every image and zip download, and BubbleDownloadTask
     * writes this field.
     */
    UsersGetbubblelistData bubbleListData;
    /**
     * Ids map to Bubble objects. loadBubbles only adds missing ids, so an entry is never replaced
     * once created.
     */
    private HashMap<Integer, Bubble> bubbles;
    /**
     * getInstance creates this on first use and checks it without locking.
     */
    public static BubbleManager instance;
    /**
     * When true, refresh does nothing, and image and background lookups fall back to the resource
     * defaults.
     */
    private boolean disabled = false;
    Context context;
    /**
     * Decoded resource bitmaps, keyed by the resource id as a string.
     */
    private Map<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();

    /**
     * The directory and an empty file are created first, so the read that follows sees the file;
     * an empty file yields a null list. context is assigned after loadBubbles. That order works
     * because the Bubble constructor only stores the manager, and context is read only when an
     * image is loaded.
     */
    private BubbleManager(Context context) {
        filePath = AppConfig.getHdBubbleListDir(context) + File.separator + fileName;
        File file = new File(filePath);
        file.getParentFile().mkdirs();
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        bubbles = new HashMap<Integer, Bubble>();
        bubbleListData = readBubbleListFile();
        loadBubbles();
        this.context = context;
        if (bubbleListData != null) {
        }
        bitmapCache.clear();
    }

    /**
     * The context from the first call is kept for the life of the process.
     */
    public static BubbleManager getInstance(Context context) {
        if (instance == null) {
            instance = new BubbleManager(context);
        }
        return instance;
    }

    public void refresh(int bubbleVersion) {
        if (disabled) {
            return;
        }
        // The version names the newest bubble; its list is fetched when that bubble is not known yet.
        if (bubbleVersion > 0 && bubbles.get(bubbleVersion) == null) {
            // Passing false makes BubbleDownloadTask replace the whole list with the response.
            fetchBubbleList(bubbleVersion, false);
        }
    }

    /**
     * Sends users/getbubblelist with mergetype and rtype fixed at 1. BubbleDownloadTask handles
     * the response: it stores the list, downloads the zip, then saves the list and reloads the
     * map.
     */
    public void fetchBubbleList(int bubble_version, boolean loadsingle) {

        ApiAsyncTask<UsersGetbubblelist> task = new BubbleDownloadTask(this,context,bubble_version,loadsingle);
        UsersGetbubblelist.Input input = new UsersGetbubblelist.Input();
        input.setBubbleversion(bubble_version);
        input.setMergetype(1);
        input.setRtype(1);
        task.send("users/getbubblelist", input);
    }

    /**
     * Extracts every file entry into descDir, overwriting existing files and creating parent
     * directories as needed. Any exception propagates before the final delete, so the zip is
     * removed only after a full extraction.
     */
    public void unzip(File zipFile, String descDir) throws IOException {
        File pathFile = new File(descDir);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        // The trailing separator stops a sibling such as "/dir/bubblesX" from passing the prefix
        // check meant for "/dir/bubbles".
        String basePath = pathFile.getCanonicalPath() + File.separator;
        ZipFile zip = new ZipFile(zipFile);
        try {
            for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements();) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                if (!entry.isDirectory()) {
                    String zipEntryName = entry.getName();
                    String outPath = descDir + File.separator + zipEntryName;
                    File file = new File(outPath);
                    // Entries whose canonical path leaves descDir, such as "../x", are skipped.
                    if (!file.getCanonicalPath().startsWith(basePath)) {
                        continue;
                    }
                    InputStream in = zip.getInputStream(entry);
                    try {
                        if (!file.exists()) {
                            File parentFile = file.getParentFile();
                            if (!parentFile.exists()) {
                                parentFile.mkdirs();
                            }
                            file.createNewFile();
                        }

                        OutputStream out = new FileOutputStream(file);
                        try {
                            byte[] buf1 = new byte[1024];
                            int len;
                            while ((len = in.read(buf1)) > 0) {
                                out.write(buf1, 0, len);
                            }
                        } finally {
                            out.close();
                        }
                    } finally {
                        in.close();
                    }
                }
            }
        } finally {
            zip.close();
        }
        zipFile.delete();
    }

    /**
     * Only ids not yet mapped get a new Bubble. Known ids keep their old colors and cached images
     * even after a re-fetch, and with duplicate ids in the list the first one wins. A null list
     * adds nothing.
     */
    final void loadBubbles() {
        if (bubbleListData != null) {
            for (int i = 0; i < bubbleListData.vbubbles.size(); i++) {
                UsersGetbubblelistDataVbubbles vbubble = bubbleListData.vbubbles.get(i);
                if (bubbles.get(vbubble.getId_()) == null) {
                    Bubble b = new Bubble(BubbleManager.this, vbubble);
                    bubbles.put(b.getId_(), b);
                }
            }
        }
    }

    /**
     * Lines are joined without their line breaks. An empty file gives null, and so does an
     * IOException, which is the only exception caught here.
     */
    private UsersGetbubblelistData readBubbleListFile() {
        UsersGetbubblelistData result = null;
        File file = new File(filePath);
        if (!file.exists()) {
            return result;
        }
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line = "";
            String json = "";
            while ((line = reader.readLine()) != null) {
                json += line;
            }
            if (reader != null) {
                reader.close();
            }
            if (json.length() == 0) {
                result = null;
            } else {
                result = CommonUtils.fromJson(json, UsersGetbubblelistData.class);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Overwrites the whole file with the JSON of data, encoded in the platform default charset,
     * which is also the charset FileReader reads back.
     */
    void saveBubbleList(UsersGetbubblelistData data) {
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(new File(filePath));
            outputStream.write(CommonUtils.toJson(data).getBytes());
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ids of zero or less always use the default images. A known id takes its side's picture and
     * frames. An unknown id is fetched once: while it sits in loadingIds, repeat calls just apply
     * defaults. BubbleDownloadTask and BubbleZipListener remove the id from the set.
     */
    public void applyBubbleImages(BubbleSide side,int bubbleId,BubbleFrameSet frames,HDBubbleView view) {

        
        if (bubbleId <= 0) {
            applyDefaultImages(side,bubbleId,frames);
            return;
        }
        
        if (!disabled && bubbles != null && bubbles.get(bubbleId) != null) {
            
            Bubble bubble = bubbles.get(bubbleId);
            
            if (side == BubbleSide.LEFT) {
                frames.image = bubble.getLeftPic(view);
                // The frames are loaded against view.imageView, not view, so a third-frame
                // download sets the imageView's background.
                frames.frames = bubble.getLeftNinePatches(view.imageView);
            } else {
                frames.image = bubble.getRightPic(view);
                frames.frames = bubble.getRightNinePatches(view.imageView);
            }
            
            // Only the picture is checked; when it is null, the defaults replace both the picture
            // and any frames already loaded.
            if (frames.image == null) {
                applyDefaultImages(side,bubbleId,frames);
            }
            
        } else {
            
            boolean loading = false;
            for (Iterator<Integer> iterator = loadingIds.iterator(); iterator.hasNext();) {
                int val = iterator.next();
                if (bubbleId == val) {
                    loading = true;
                    break;
                }
            }
            if (loading) {
                applyDefaultImages(side,bubbleId,frames);
                return;
            }
            loadingIds.add(bubbleId);
            // The id is passed as a string because BubbleLoadTask parses params[0].
            new BubbleLoadTask(this).execute2(bubbleId + "");

            applyDefaultImages(side,bubbleId,frames);
        }
    }
    
    /**
     * Every call builds a new array, but its bitmaps come from bitmapCache, so callers share the
     * same Bitmap instances.
     */
    public void applyDefaultImages(BubbleSide side,int bubbleId,BubbleFrameSet frames) {
        frames.frames = new Bitmap[3];
        
        if (side == BubbleSide.LEFT) {
            frames.image = loadResourceBitmap(R.drawable.dial_leftwhite);
            frames.frames[0] = loadResourceBitmap(R.drawable.dial_leftplay_1);
            frames.frames[1] = loadResourceBitmap(R.drawable.dial_leftplay_2);
            frames.frames[2] = loadResourceBitmap(R.drawable.dial_leftplay_3);
        } else {
            frames.image = loadResourceBitmap(R.drawable.dial_rightwhite);
            frames.frames[0] = loadResourceBitmap(R.drawable.dial_rightplay_1);
            frames.frames[1] = loadResourceBitmap(R.drawable.dial_rightplay_2);
            frames.frames[2] = loadResourceBitmap(R.drawable.dial_rightplay_3);
        }
        
    }

    /**
     * Ids with a single-bubble fetch in flight, used to avoid sending duplicate requests.
     */
    HashSet<Integer> loadingIds = new HashSet<Integer>();

    /**
     * Uses a NinePatchDrawable only when the bubble's bitmap carries a nine-patch chunk. A missing
     * bubble, a file not yet on disk, a bitmap without a chunk, or any exception all fall through
     * to the resource backgrounds. When a download was started, its listener later replaces that
     * fallback.
     */
    public void setBubbleBackground(View view, int bubble_id, boolean isPic, boolean isLeft) {
        try {
            if (!disabled && bubbles != null && bubbles.get(bubble_id) != null) {
                Bitmap bitmap = null;
                if (isPic) {
                    bitmap = bubbles.get(bubble_id).getPicBackground(view);
                } else {
                    if (isLeft) {
                        bitmap = bubbles.get(bubble_id).getLeftBackground(view);
                    } else {
                        bitmap = bubbles.get(bubble_id).getRightBackground(view);
                    }
                }
                CommonUtils.log("setImageBackGround--------bitmap:" + bitmap);
                if (bitmap != null && bitmap.getNinePatchChunk() != null ) {
                    // The chunk is decoded only to get the padding for the drawable.
                    NinePatchChunk chunk = NinePatchChunk.decode(bitmap.getNinePatchChunk());
                    view.setBackgroundDrawable(new NinePatchDrawable(context.getResources(), bitmap, bitmap.getNinePatchChunk(), chunk.getPadding(), null));
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isPic) {
            view.setBackgroundResource(R.drawable.dial_talk_pic_bg);
        } else if (isLeft) {
            view.setBackgroundResource(R.drawable.dial_talk_left_bg);

        } else {
            view.setBackgroundResource(R.drawable.dial_talk_right_bg);

        }
    }

    public int getBackgroundColor(int bubble_id) {
        // An unknown id gets 0xFFFF702B here and 0xFF666666 for text, not the per-bubble fallback
        // of black.
        return bubbles != null && bubbles.get(bubble_id) != null ? bubbles.get(bubble_id).getBackgroundColor() : 0xFFFF702B;
    }

    public int getTextColor(int bubble_id) {
        return bubbles != null && bubbles.get(bubble_id) != null ? bubbles.get(bubble_id).getTextColor() : 0xFF666666;
    }

    /**
     * A null decode result is stored too, but get then returns null, so the next call decodes
     * again.
     */
    public Bitmap loadResourceBitmap(int resId) {
        Bitmap bm = bitmapCache.get(String.valueOf(resId));
        if (bm == null) {
            bm = BitmapFactory.decodeResource(context.getResources(), resId);
            bitmapCache.put(String.valueOf(resId), bm);
        }
        return bm;
    }

}
