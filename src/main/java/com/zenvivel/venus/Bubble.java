/*
 * Holds one bubble style's colors and lazily loads its images from the bubble list directory, each
 * named baseName + suffix + extension. Every getter keeps its bitmap in a field once a load
 * succeeds. When the file is missing, the getter starts an ImageSaver download and returns null;
 * the download's listener writes the file so a later call finds it. A failed decode also starts a
 * download, whose listener only rewrites the file. Downloads build their URL from the manager's
 * bubbleListData, so that list must be set before any image has to be fetched.
 */
package com.zenvivel.venus;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.android.lib.net.ImageSaver;
import com.zenvivel.venus.model.UsersGetbubblelist.UsersGetbubblelistDataVbubbles;
import com.zenvivel.venus.utli.CommonUtils;

import java.io.File;
import java.io.FileInputStream;

class Bubble extends UsersGetbubblelistDataVbubbles {
    private Bitmap leftBackground;
    private Bitmap picBackground;
    private Bitmap rightBackground;
    private Bitmap leftPic;
    private Bitmap rightPic;
    private Bitmap[] leftNinePatches;
    private Bitmap[] rightNinePatches;
    /**
     * The constructor always replaces this and textColor, either with a parsed color or with
     * opaque black.
     */
    private int backgroundColor = 0xFFFF0000;
    private int textColor = 0xFF000000;
    private Bitmap loadedBitmap;
    private Bitmap decodedBitmap;
    /**
     * Set by loadBitmap from a file on disk, and by BubbleImageListener from downloaded bytes.
     */
    Bitmap downloadedBitmap;
    final BubbleManager manager;
    /**
     * Split from photo in the constructor; every image file name and download URL is built as
     * baseName + suffix + extension.
     */
    String baseName;
    String extension;

    public Bubble(BubbleManager manager, UsersGetbubblelistDataVbubbles vbubble) {
        this.manager = manager;
        id_ = vbubble.id_;
        colorhex = vbubble.colorhex;
        photo = vbubble.photo;
        vname = vbubble.vname;
        // The split is at the last dot, so "a.b.jpg" gives "a.b" and ".jpg". A name with no dot is
        // used whole, with ".png" assumed.
        if (photo.contains(".")) {
            baseName = photo.substring(0, photo.lastIndexOf("."));
            extension = photo.substring(photo.lastIndexOf("."));
        } else {
            baseName = photo;
            extension = ".png";
        }

        try {
            // For six hex digits, subtracting 0x1000000 adds full alpha: "FF8800" parses to
            // 0x00FF8800, and 0x00FF8800 - 0x01000000 is 0xFFFF8800 as an int. A null, empty,
            // "#"-prefixed or eight-digit value above 0x7FFFFFFF throws here and falls back to
            // opaque black.
            backgroundColor = Integer.parseInt(colorhex.trim(), 16) - 0x1000000;
        } catch (Exception e) {
            backgroundColor = 0xFF000000;
        }
        try {
            // Unlike colorhex, this value is not trimmed, so surrounding spaces make it fall back
            // to black.
            textColor = Integer.parseInt(vbubble.textcolor, 16) - 0x1000000;
        } catch (Exception e) {
            textColor = 0xFF000000;
        }
    }

    /**
     * A null result leaves the field null, so the next call checks the file again and may start
     * another download.
     */
    public Bitmap getLeftBackground(View view) {
        if (leftBackground == null) {
            // The ".9" belongs to the suffix, so the file name is baseName + "_left_p_bg.9" +
            // extension.
            leftBackground = loadBitmapIntoView("_left_p_bg.9", view);
        }
        return leftBackground;
    }

    public Bitmap getPicBackground(View view) {
        if (picBackground == null) {
            picBackground = loadBitmapIntoView("_pic_bg.9", view);
        }
        return picBackground;
    }

    public Bitmap getRightBackground(View view) {
        if (rightBackground == null) {
            rightBackground = loadBitmapIntoView("_right_p_bg.9", view);
        }
        return rightBackground;
    }

    public Bitmap getLeftPic(View view) {
        if (leftPic == null) {
            leftPic = loadBitmapIntoView("_left_p", view);
        }
        return leftPic;
    }

    public Bitmap getRightPic(View view) {
        if (rightPic == null) {
            rightPic = loadBitmapIntoView("_right_p", view);
        }
        return rightPic;
    }

    /**
     * The array is rebuilt only when slot 0 is null. Slots 0 and 1 come through loadBitmap, whose
     * download only saves the file. Slot 2 comes through loadBitmapIntoView, so its download also
     * sets the view's background.
     */
    @SuppressWarnings("deprecation")
    public Bitmap[] getLeftNinePatches(View view) {
        if (leftNinePatches == null || leftNinePatches.length == 0 || leftNinePatches[0] == null) {
            leftNinePatches = new Bitmap[3];
            leftNinePatches[0] = loadBitmap("_left_n1");
            leftNinePatches[1] = loadBitmap("_left_n2");
            leftNinePatches[2] = loadBitmapIntoView("_left_n", view);
        }
        return leftNinePatches;
    }

    /**
     * With the file present, it decodes synchronously. Otherwise it starts an asynchronous
     * download and returns null at once.
     */
    private Bitmap loadBitmap(String name) {
        Bitmap result = null;
        // For example: the list directory, then "/", then "bubble12_left_n1.png".
        File file = new File(AppConfig.getHdBubbleListDir(manager.context) + File.separator + baseName + name + extension);
        if (!file.exists()) {
            // The list url is joined to the file name with no separator added, so the url itself
            // must supply any trailing slash.
            new ImageSaver(manager.context, new BubbleImageListener(this, name), new BubbleImageErrorListener (this)).download(manager.bubbleListData.url + baseName + name + extension);
            CommonUtils.log("-------------getBitmap_url2:" + manager.bubbleListData.url + baseName + name + extension);
        } else {
            
            downloadedBitmap = decodeBitmap(name, file);

            result = downloadedBitmap;
             
        }
        return result;
    }
    
    /**
     * Same lookup as loadBitmap, but a download's listener applies the image to the view as its
     * background.
     */
    private Bitmap loadBitmapIntoView(String name, View view) {
        Bitmap result = null;
        File file = new File(AppConfig.getHdBubbleListDir(manager.context) + File.separator + baseName + name + extension);
        if (!file.exists()) {
            new ImageSaver(manager.context, new ViewBackgroundImageListener(this, name, view), new ViewBackgroundErrorListener (this)).download(manager.bubbleListData.url + baseName + name + extension);
            CommonUtils.log("-------------getBitmap_url:" + manager.bubbleListData.url + baseName + name + extension);
        } else {
            loadedBitmap = decodeBitmap(name, file);

            result = loadedBitmap;

        }
        return result;
    }


    /**
     * BitmapFactory.decodeStream returns null for data it cannot decode, without throwing. So the
     * catch mainly covers a failure to open the file; it re-fetches the image through
     * PreloadImageListener and returns null.
     */
    private Bitmap decodeBitmap(final String name, File file) {
        
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            decodedBitmap = BitmapFactory.decodeStream(in);
        }catch (Exception e) {
            decodedBitmap = null;
            new ImageSaver(manager.context, new PreloadImageListener(this, name), new PreloadErrorListener (this)).download(manager.bubbleListData.url + baseName + name + extension);
            CommonUtils.log("-------------downLoadBitmap_url:" + manager.bubbleListData.url + baseName + name + extension);
            e.printStackTrace();
        } finally {
            // The stream is closed on both the success path and the failure path; a failure while
            // closing is ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        // The value comes from a shared field, and this call has just set it.
        return decodedBitmap;
    }

    /**
     * Mirror of getLeftNinePatches, using the right-side suffixes.
     */
    public Bitmap[] getRightNinePatches(View view) {
        if (rightNinePatches == null || rightNinePatches.length == 0 || rightNinePatches[0] == null) {
            rightNinePatches = new Bitmap[3];
            rightNinePatches[0] = loadBitmap("_right_n1");
            rightNinePatches[1] = loadBitmap("_right_n2");
            rightNinePatches[2] = loadBitmapIntoView("_right_n", view);
        }
        return rightNinePatches;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

}
