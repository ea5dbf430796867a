/*
 * Static helpers used across the app's screens: input checks for names, passwords and emails,
 * bitmap sampling and shaping, relative and chat-style time labels, count and size formatting,
 * JSON and pinyin conversion, chat thread keys, and small view and navigation shortcuts. Most
 * methods stand alone; the one piece of shared mutable state is the lazily created MD5 digest,
 * which is why md5 is synchronized. Several groups chain together: the validators rely on
 * getDisplayWidth, decodeSampledBitmap relies on calculateSampleOptions, the string date
 * formatters parse and then delegate to the millisecond ones, and getChatKeyForUser feeds
 * buildChatKey. Most methods near the end forward to earlier helpers under other names.
 */
package com.zenvivel.venus.utli;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.AppSession;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.manual.Packet;
import com.zenvivel.venus.socket.NetService;
import com.zenvivel.venus.ui.channelv2.ChannelSingleActivity;
import com.zenvivel.venus.ui.usercenter.UsercenterActivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

public class CommonUtils {

	/**
	 * One MessageDigest reused by every md5 call, created on first use; MessageDigest instances
	 * are not thread-safe, so access goes only through the synchronized md5.
	 */
	private static MessageDigest md5Digest;
	private static final Canvas sCanvas = new Canvas();
	private static final Rect sTempRect = new Rect();

	private static float fontSizeSmall = 15f;
	private static float fontSizeLarge = 15f;
	private static int defaultSpacing = 10;

    public static final void log(String msg) {
    }

    public static final void logWithTag(String tag, String msg) {
    }

    /**
     * Null input gives "" and so does a missing MD5 provider; otherwise the result is always 32
     * uppercase hex characters.
     */
    public static synchronized String md5(String string) {
		byte[] hash;
		if (string == null) {
			return "";
		}

		try {
			// getBytes uses the platform default charset, so non-ASCII input hashes according to
			// that charset.
			hash = string.getBytes();
			if (md5Digest == null)
				md5Digest = MessageDigest.getInstance("MD5");

			// digest() also resets the shared instance, so the next call starts from a clean
			// state.
			hash = md5Digest.digest(hash);

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return "";

		}

		StringBuilder hex = new StringBuilder();
		for (byte b : hash) {
			// %02X prints each signed byte as two unsigned hex digits, e.g. -1 becomes "FF" and 10
			// becomes "0A".
			hex.append(String.format("%02X", b));

		}
		return hex.toString();

	}

	public static boolean isEmail(String email) {
		String regex = "[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}";
		Pattern p = Pattern.compile(regex);

		Matcher m = p.matcher(email);
		return m.matches();

	}

	/**
	 * Accepts 4 to 12 display units (see getDisplayWidth) made only of CJK ideographs, ASCII
	 * letters, digits and underscore; e.g. "ab中" has width 1+1+2 = 4 and passes, while "abc" has
	 * width 3 and fails.
	 */
	public static boolean isValidUsername(String username) {
		int width = getDisplayWidth(username);
		if (width < 4 || width > 12 || width == -1) {
			return false;
		}
		String regex = "[\\u4e00-\\u9fa5\\w]+$";
		Pattern p = Pattern.compile(regex);

		Matcher m = p.matcher(username);
		return m.matches();

	}

	/**
	 * Same character rule as isValidUsername with a 4 to 16 unit range, so eight CJK characters is
	 * the longest all-Chinese nickname.
	 */
	public static boolean isValidNickname(String nickname) {
		int width = getDisplayWidth(nickname);
		if (width < 4 || width > 16) {
			return false;
		}
		String regex = "[\\u4e00-\\u9fa5\\w]+$";
		Pattern p = Pattern.compile(regex);

		Matcher m = p.matcher(nickname);
		return m.matches();

	}
	
	
	public static boolean isValidPassword(String pwd) {
		// Any six to sixteen characters; "." does not match line terminators, so a password
		// containing a newline fails.
		String regex = ".{6,16}";
		Pattern p = Pattern.compile(regex);

		Matcher m = p.matcher(pwd);
		return m.matches();

	}

	public static boolean isChineseOrWordChar(char c) {
		// Java's \w is ASCII-only by default, so this matches ASCII letters, digits, underscore
		// and the CJK range U+4E00 to U+9FA5.
		String regex = "[\\u4e00-\\u9fa5\\w]";
		return String.valueOf(c).matches(regex);
	}

	public static boolean isAsciiWordChar(char c) {
		String regex = "[0-9a-zA-Z_]";
		return String.valueOf(c).matches(regex);
	}

	/**
	 * Sums display units per character: ASCII letters, digits and underscore count 1, CJK
	 * ideographs count 2, anything else counts 1; e.g. "ab中文" gives 1+1+2+2 = 6. The ASCII part of
	 * isChineseOrWordChar is already caught by the first test, so only CJK characters reach the
	 * second branch.
	 */
	public static int getDisplayWidth(String text) {
		int len = text.length();
		int displayLen = 0;
		for (int i = 0; i < len; i++) {
			char c = text.charAt(i);
			if (CommonUtils.isAsciiWordChar(c)) {
				displayLen++;
			} else if (CommonUtils.isChineseOrWordChar(c)) {
				displayLen = displayLen + 2;
			} else {
				displayLen++;
			}
			
		}
		return displayLen;
	}
	
	/**
	 * Decodes through a buffered stream with the computed sample options and closes both streams
	 * in finally; a missing file returns null. calculateSampleOptions reads the same path itself
	 * beforehand, so the file is opened twice.
	 */
	public static Bitmap decodeSampledBitmap(String filePath, int width,
			int height) {
		Bitmap bmp = null;
		FileInputStream fis = null;
		BufferedInputStream bis = null;
		try {
			fis = new FileInputStream(filePath);

			bis = new BufferedInputStream(fis);
			bmp = BitmapFactory.decodeStream(bis, null,
					calculateSampleOptions(filePath, width, height));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				if (bis != null) {
					bis.close();
					bis = null;
				}
				if (fis != null) {
					fis.close();
					fis = null;

				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bmp;
	}

	public static BitmapFactory.Options calculateSampleOptions(String filePath, int width,
			int height) {
		// Raw height and width of image
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		final int outHeight = options.outHeight;
		final int outWidth = options.outWidth;
		int be = 1;

		if (outHeight > height || outWidth > width) {

			// The starting factor comes from the shorter side: landscape uses height over
			// requested height, portrait or square uses width over requested width. E.g. 4000x3000
			// requested at 800x600 starts at round(3000/600) = 5.
			if (outWidth > outHeight) {
				final int heightRatio = Math.round((float) outHeight
						/ (float) height);

				be = heightRatio;
			} else {
				final int widthRatio = Math.round((float) outWidth
						/ (float) width);
				be = widthRatio;

			}

			// Grow the sample size until the decoded pixel count fits pixel_num times the requested area
			final int pixel_num = 2;
			// Raises the factor until the sampled pixel count is at most twice the requested area.
			// For 4000x3000 at 800x600, 12,000,000/25 = 480,000 fits within 960,000, so be stays
			// 5; for 1000x3000 at 800x600 the start is round(1000/800) = 1, 3,000,000 is too many,
			// and be rises to 2, giving 750,000.
			while ((float) (outWidth * outHeight) / (be * be) > width * height
					* pixel_num) {
				be++;
			}

		}

		logWithTag("Helper","outWidth:" + outWidth + ",outHeight:" + outHeight
				+ ", width:" + width + ", height:" + height + ", be:" + be);
		options.inDither = false;
		// RGB_565 stores two bytes per pixel with no alpha channel, so transparent areas of the
		// source are not kept.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inSampleSize = be;
		// Turned back off so the returned options perform a full decode in decodeSampledBitmap.
		options.inJustDecodeBounds = false;
		return options;
	}

	/**
	 * A null context or no active network gives false; only an active network that reports
	 * isAvailable gives true.
	 */
	public static boolean isNetworkAvailable(Context context) {
		if (context != null) {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null) {
				if (info.isAvailable()) {
					return true;
				}
			}
		}
		return false;
	}

	public static byte[] toPngBytes(Bitmap bmp, boolean recycle) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument has no effect; recycling happens after
		// compressing, and a recycled bitmap must not be drawn by the caller afterward.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
		if (recycle) {
			bmp.recycle();
		}
		byte[] bytes = baos.toByteArray();

		try {
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bytes;
	}

	public static String getVersionName(Context ctx) {
		String version = null;
		try {
			PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(
					ctx.getPackageName(), 0);
			version = pInfo.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			// can't find
		}
		// Null when the package lookup fails.
		return version;
	}

	/**
	 * Get the name of the current process
	 * 
	 * @param ctx
	 *            The context of the calling program
	 * @param pid
	 *            This process ID
	 * @return String The name of the process.
	 */
	public static String getProcessName(Context ctx, int pid) {
		ActivityManager mActivityManager = (ActivityManager) ctx
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> runningProcesses = mActivityManager
				.getRunningAppProcesses();
		// Scans this app's running processes for the given pid and returns null when none matches.
		for (ActivityManager.RunningAppProcessInfo process : runningProcesses) {
			if (pid == process.pid) {
				return process.processName;
			}
		}
		return null;
	}

	public static int dpToPx(float dp, Context ctx) {
		// The cast truncates, e.g. 1.5 px becomes 1, whereas pxToDp rounds.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				ctx.getResources().getDisplayMetrics());
	}

	public static int pxToDp(float px, Context ctx) {
		final float scale = ctx.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to nearest, e.g. 45 px at density 2.0 gives (int)(22.5
		// + 0.5) = 23.
		return (int) (px / scale + 0.5f);
	}
	
	public static Bitmap toRoundedCorners(Bitmap bitmap, final int cornerRadius) {
		// ARGB_8888 so the corners outside the rounded rectangle stay transparent.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF rectF = new RectF(rect);
		float roundPx = (float) cornerRadius;

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		// The rounded rectangle acts only as an alpha mask; its color never shows in the result.
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// SRC_IN keeps the source bitmap's pixels only where the mask was drawn, cutting the image
		// to the rounded shape.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	// "yyyy-MM-dd HH:mm:ss"
	public static String formatRelativeDateString(String dateString) {
		// Null or unparsable input falls back to the current time, which formatRelativeDate shows
		// as "刚刚".
		if (dateString != null) {
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			Date prDate;
			try {
				prDate = format.parse(dateString);
				return formatRelativeDate(prDate.getTime());
			} catch (ParseException e) {

				e.printStackTrace();

			}
		}
		return formatRelativeDate(System.currentTimeMillis());

	}

	public static String formatRelativeDate(long dateMillis) {

		// A day or more in the past shows "MM-dd", more than 365 whole days shows "yyyy-MM-dd",
		// and under a day uses formatElapsedTime ("刚刚", minutes or hours ago).
		Calendar currentDate = Calendar.getInstance();
		Calendar prDate = Calendar.getInstance();
		prDate.setTimeInMillis(dateMillis);
		currentDate.setTimeInMillis(System.currentTimeMillis());
		String dateStrMonth = new SimpleDateFormat("MM-dd").format(dateMillis);
		String dateStrToday = "今天  "
				+ new SimpleDateFormat("HH:mm").format(dateMillis);
		String dateStrYear = new SimpleDateFormat("yyyy-MM-dd")
				.format(dateMillis);
		long distance = currentDate.getTimeInMillis()
				- prDate.getTimeInMillis();
		long minute = 1000 * 60;
		long day = 24 * 60 * minute;

		// days is truncated, so 30 hours ago counts as 1 day and shows "MM-dd". A future time
		// makes distance negative, so it lands in the else branch and shows "刚刚".
		long days = (distance / day);
		String timeStr = dateStrToday;
		if (days > 0) {
			if (days > 365) {
				timeStr = dateStrYear;
			} else {
				timeStr = dateStrMonth;
			}
		} else {
			String elapsed = formatElapsedTime(distance);
			if (!"".equals(elapsed)) {
				timeStr = elapsed;
			}

		}

		return timeStr;

	}

	public static String formatElapsedTime(long distance) {
		String elapsed = "";
		long second = 1000;
		long minute = second * 60;
		long hour = minute * 60;
		long day = 24 * hour;

		long minutes, hours;

		// E.g. 90,000 ms gives "1分钟前" and 7,500,000 ms gives "2小时前"; a day or more gives "",
		// leaving the caller to choose another label. Negative distances are below a minute and
		// give "刚刚".
		if (distance < minute) {
			elapsed = "刚刚";
		} else if (distance < hour) {
			minutes = distance / second / 60;
			elapsed = minutes + "分钟前";
		} else if (distance < day) {
			hours = distance / 60 / 60 / 1000;
			elapsed = hours + "小时前";
		} else {
			elapsed = "";

		}
		return elapsed;
	}

	public static String formatMessageTime(long defaultValue, boolean noSec, boolean noMin) {
		// Both times are packed into yyyyMMddHHmmss numbers so that integer division strips
		// trailing fields: dividing by 10^10 leaves the year, by 10^8 year and month, by 10^6 the
		// full date, by 10^4 up to the hour and by 100 up to the minute. The branches compare
		// these prefixes from year down to minute.
		long myTime = Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()));
		long otherTime = Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(defaultValue));
		String dateTimeStr = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(defaultValue);
		String dateStr = dateTimeStr.split(" ")[0];
		String timeStr = dateTimeStr.split(" ")[1];
		String result = dateStr;
		try {
			long myYYYY = myTime / 10000000000L;
			long otherYYYY = otherTime / 10000000000L;
			if (otherTime == 0) {
				result = "";
			} else if (myYYYY - otherYYYY > 0) {
				// 非同年显示全日期
				if (!noSec) {
					result = dateTimeStr;
				}
			} else {
				long myMM = myTime / 100000000;
				long otherMM = otherTime / 100000000;
				if (myMM - otherMM > 0) {
					// 非同月，显示日期
					if (!noSec) {
						result = dateTimeStr;
					}
				} else {
					long myDD = myTime / 1000000;
					long otherDD = otherTime / 1000000;
					long intervalDD = myDD - otherDD;
					// Days are compared as yyyyMMdd within the same month, so a difference of
					// exactly 1 is the previous calendar day and shows "昨天 HH:mm".
					if (intervalDD > 1) {
						// 相差天（多天）
						if (!noSec) {
							result = dateTimeStr;
						}
					} else if (intervalDD > 0 && intervalDD < 2) {
						// 大于1小于2，算昨天
						result = "昨天 " + timeStr;
					} else if (intervalDD < 0) {
						// 消息时间是未来时间，显示日期
						if (!noSec) {
							result = dateTimeStr;
						}
					} else {
						long myHH = myTime / 10000;
						long otherHH = otherTime / 10000;
						if (myHH - otherHH > 0) {
							// 同天，不同小时，消息时间<系统时间，显示时分 今天
							result = "今天 " + timeStr;
						} else {
							// 同小时
							long myMin = myTime / 100;
							long otherMin = otherTime / 100;
							long intervalMin = myMin - otherMin;
							// Within the same hour, when noMin is true and the minute prefixes
							// differ by 0 to 5, the label is "刚刚"; other same-day times show "今天
							// HH:mm".
							if (intervalMin >= 0 && intervalMin < 6 && noMin) {
								result = "刚刚";
							} else if (intervalMin > 0) {
								result = "今天 " + timeStr;
							} else {
								result = "今天 " + timeStr;
							}
						}
					}
				}
			}

		} catch (Exception e) {
			// Any runtime failure during the comparison yields "未知时间".
			result = "未知时间";
		}
		return result;
	}

	public static String formatShortDateTimeString(String dateString) {
		// Null or unparsable input formats the current time instead.
		if (dateString != null) {
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			try {
				Date prDate = format.parse(dateString);
				return formatShortDateTime(prDate.getTime());
			} catch (ParseException e) {
				e.printStackTrace();
			}

		}
		return formatShortDateTime(System.currentTimeMillis());
	}

	public static long parseDateTimeMillis(String dateString) {
		long time = 0l;
		// Returns 0 for null, empty or unparsable input, so a failure looks the same as the epoch.
		if (dateString != null && dateString.length() > 0) {
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			try {
				Date prDate = format.parse(dateString);
				return prDate.getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}

		}
		return time;
	}

	public static String formatShortDateTime(long dateMillis) {
		Calendar currentDate = Calendar.getInstance();
		Calendar prDate = Calendar.getInstance();
		prDate.setTimeInMillis(dateMillis);
		currentDate.setTimeInMillis(System.currentTimeMillis());

		// Formatted in the default time zone; the year never appears.
		String dateTime = new SimpleDateFormat("MM-dd HH:mm").format(dateMillis);

		return dateTime;
	}

	/**
	 * Under 1024 gives bytes, then KB and MB with up to two decimals; e.g. 1536 gives "1.5KB" and
	 * 1,048,576 gives "1.0MB", because Double.valueOf reparses the rounded text and prints at
	 * least one decimal.
	 */
	public static String formatFileSize(long size) {

		String strings = "";
		DecimalFormat df = new DecimalFormat("#.##");
		if (size < 1024) {
			strings = size + " B";
		}

		if (size >= 1024 && size < 1024 * 1024) {
			strings = Double.valueOf(df.format((double) size / 1024)) + "KB";
		} else if (size >= 1024 * 1024) {
			strings = Double.valueOf(df.format((double) size / (1024 * 1024)))
					+ "MB";
		}
		return strings;
	}

	/**
	 * Looks only at the top task: true when its package differs from this app, false when the list
	 * is empty.
	 */
	public static boolean isAppInBackground(Context context) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
		if (!tasksInfo.isEmpty()) {
			String topActivityName = tasksInfo.get(0).topActivity
					.getPackageName();
			if (!topActivityName.equals(context.getPackageName())) {
				return true;
			}

		}
		return false;
	}

	public static android.graphics.drawable.PaintDrawable createRoundedDrawable(
			int color, int radius) {
		android.graphics.drawable.PaintDrawable drawable = new PaintDrawable(
				0xff000000 + color);
		drawable.setCornerRadius(radius);
		return drawable;
	}

	public static android.graphics.drawable.PaintDrawable createRoundedDrawableFromHex(
			String hexValue, int radius) {
		// Fallback used whenever hexValue fails to parse as base 16, including null.
		int color = 0x3399cc;
		try {
			color = Integer.parseInt(hexValue, 16);
		} catch (Exception e) {

		}

		return createRoundedDrawable(color, radius);
	}

	public static void showToast(Context context, String text) {
		if (context != null) {
			Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
			// Centered on screen instead of the default bottom position.
			toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
			toast.show();
		}

	}

	public static String getUserAgent(int seq) {
		AppSession app = VenusApplication.getInstance().getPushManager();
		String networkName = VenusApplication.getInstance().getNetworkTypeName();
		if (app != null) {
			// Joins the app version and channel, OS version, brand and model, SIM operator and
			// network type, and device ID into semicolon-separated fields; an odd seq (see
			// isLowBitSet) picks the lowercase "venus" prefix, an even one "Venus". Without a
			// session the result is a fixed short string.
			return String.format(
							 (isLowBitSet(seq) ?"v" : "V") + "enus" +
								":%s/%s;os:%s/%s;hardware:%s/%s;net:%s/%s;e:%s;",
							app.versionName, app.channelId, "Android",
							app.osVersion, app.brand, app.model,
							app.simOperator, networkName, app.deviceId);
		}
		return "Venus:Android";
	}

	public static int measureTextWidth(String text, int textSize) {
		// A fresh Paint with the default typeface, so the width can differ from a TextView using
		// another font.
		Paint textPaint = new Paint();
		textPaint.setTextSize(textSize);
		
		return (int) textPaint.measureText(text);
		
	}
	
	/**
	 * Returns {full pinyin, initials}: ASCII letters and digits go to both, characters above 127
	 * use their first toneless lowercase reading with ü written as v, and other ASCII characters
	 * add "[". E.g. "中a" gives {"zhonga", "za"}; an empty result, from empty input or only
	 * characters without a reading, becomes {"[", "["}.
	 */
	public static String[] getPinyinPair(String chineseLang) {
		String[] result = { "", "" };
		try {
			char[] charArray = chineseLang.toCharArray();
			HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
			defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
			defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
			defaultFormat.setVCharType(HanyuPinyinVCharType.WITH_V);

			for (int i = 0; i < charArray.length; i++) {
				if ((charArray[i] >= '0' && charArray[i] <= '9')
						|| (charArray[i] >= 'a' && charArray[i] <= 'z')
						|| (charArray[i] >= 'A' && charArray[i] <= 'Z')) {
					result[0] += charArray[i];
					result[1] += charArray[i];
				} else if (charArray[i] > 127) {
					try {
						String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(charArray[i],
								defaultFormat);
						// pinyin4j returns null for characters without a Chinese reading, which
						// then add nothing.
						if (pinyinArray != null) {
							result[0] += pinyinArray[0];
							result[1] += pinyinArray[0].charAt(0);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					result[0] += "[";
					result[1] += "[";

				}
			}
		} catch (NoSuchFieldError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result[0].length() == 0) {
			result[0] += "[";
			result[1] += "[";
		}

		return result;
	}

	public static String wrapColorFont(String color, String text) {
		// color and text are inserted without any escaping, so markup characters in text become
		// part of the HTML.
		return "<font color='" + color + "'>" + text + "</font>";
	}
	
	public static String wrapSizedColorFont(String color, int size, String text) {
		return "<font size='" + size +"' color='" + color + "'>" + text + "</font>";
	}
	
	public static <T> T fromJson(String json, Class<T> cls) {
		// A new Gson per call, using Gson's default field naming.
		return new Gson().fromJson(json, cls);
	}
	
	public static String toJson(Object object) {
		return new Gson().toJson(object);
	}
	
	public static JsonElement toJsonTree(Object object) {
		return new Gson().toJsonTree(object);
	}
	
	public static JsonObject parseJsonObject(String json) {
		JsonParser parser = new JsonParser();
		// getAsJsonObject throws when the parsed JSON is not an object, e.g. an array or a plain
		// value.
		return parser.parse(json).getAsJsonObject();
	}
	
	public static void startSocketServiceIfConfigured(Context context) {
		SharedPreferences sp = PrefsUtil.getPrefs(context, "socketinfo");
		String ip = sp.getString("socket_ip", "");
		// NetService is started only when the "socketinfo" preferences hold a non-empty socket_ip;
		// otherwise nothing happens.
		if (ip != null && ip.length() > 0) {
			// start socket service
			context.startService(new Intent(context, NetService.class));
		}
	}
	
	public static String buildChatKey(int uid1, int uid2) {
		StringBuffer sb = new StringBuffer();
		sb.append("TG:4:");
		//小ID在前
		if (uid1 < uid2) {
			sb.append(uid1);
			sb.append(":");
			sb.append(uid2);
		} else {
			sb.append(uid2);
			sb.append(":");
			sb.append(uid1);
		}
		return sb.toString();
	}
	
	public static String getChatKeyForUser(int otherId) {
		// The logged-in account id comes from the application's user session.
		int myId = VenusApplication.getInstance().getUserSession().accountId;
		return buildChatKey(myId, otherId);
	}
	
	public static String formatUserMessage(int uid, int mid, String mime) {
		// Fills the format with mid, uid and mime in that order; a null or empty mime gives "".
		return !TextUtils.isEmpty(mime) ? String.format(AppConfig.fileUrlFormat, mid, uid, mime) : "";
	}
	
	public static String formatUserMessageWithExtra(int uid, int mid, String mime, String transport) {
		return !TextUtils.isEmpty(mime) ? String.format(AppConfig.threadFileUrlFormat, mid, uid, mime, transport) : "";
	}
	
	public static boolean copyFile(String oldPath$Name,  
	        String newPath$Name) {  
	    File oldfile = new File(oldPath$Name);  
	    // false if the source is missing or the target cannot be created.
	    if (!oldfile.exists()) {  
	        return false; 
	    }  
	    File newfile = new File(newPath$Name);
	    File newFileParent = newfile.getParentFile();
	    // Creates any missing parent directories of the target before creating it.
	    newFileParent.mkdirs();
	    if (!newfile.exists()) {  
	        try {  
	        	newfile.createNewFile();  
	        } catch (IOException e) {  
	            e.printStackTrace();  
	            return false; 
	        }  
	    }  
	    FileInputStream in = null;
	    BufferedInputStream instream = null;
	    FileOutputStream out = null;
	    BufferedOutputStream outstream = null;
	    boolean isSucess = false;
	    try {  
	        in = new FileInputStream(oldfile);  
	        instream = new BufferedInputStream(in);

	        // Opening the target truncates it, so an existing file's old content is replaced.
	        out = new FileOutputStream(newfile);
	        outstream = new BufferedOutputStream(out);
	        
	        byte[] buffer = new byte[1024*5];
	      
	        int length = -1;  
	      

	        while ( (length = instream.read(buffer)) != -1) {
	        	outstream.write(buffer, 0, length);  
	        }  
	        outstream.flush();
	        // true only after every 5 KB chunk is written and flushed; any exception leaves false.
	        isSucess = true;
	    } catch (Exception e) {  
	        e.printStackTrace();  
	        isSucess = false;
	    }  finally {
	    	try {
				// Buffered wrappers are closed before the raw streams; all closes share one try,
				// so an exception on one skips the rest.
				if (instream != null)
					instream.close();
				if (outstream != null)
					outstream.close();
				if (out != null)
					out.close();
				if (in != null)
					in.close();
				
			} catch (Exception e2) {
				e2.printStackTrace();
			}
	    	
	    }
	    return isSucess;
	}
	
	
	public static void setUnreadBadge(int num, TextView tv) {
		// Over 99 shows "99+", 1 to 99 shows the number, and zero or negative hides the view.
		if (num > 0) {
			if (num > 99) {
				tv.setText("99+");
			} else {
				tv.setText(String.valueOf(num));
			}
			tv.setVisibility(View.VISIBLE);
		} else {
			tv.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * Multiplies seconds by 1000, e.g. "1700" gives 1,700,000; an empty string returns the current
	 * time, which is already in milliseconds. Non-numeric text throws NumberFormatException.
	 */
	public static Long parseSecondsToMillis(String string) {
		Long seconds = 0L;
		if (string.equals("")) {
			seconds = System.currentTimeMillis();
		} else {
			seconds = Long.valueOf(string) * 1000;
		}
		return seconds;
	}
	
	public static String getMessagePreview(Common.MessagePayload payload) {
		String preview = payload.TXT;
		Packet.TMessage tmessage = CommonUtils.fromJson(payload.M, Packet.TMessage.class);
		// The first non-blank field wins in the order voice, photo, face image, gift count, then
		// text; text wrapped as "ve:...:ev" counts as a sticker. If none applies, the payload's
		// TXT stays as the preview.
		if (tmessage.voice.trim().length() > 0) {
			preview = "[语音]";
		} else if (tmessage.photo.trim().length() > 0) {
			preview = "[图片]";
		} else if (tmessage.faceurl.trim().length() > 0) {
			preview = "[表情]";
		} else if (tmessage.giftcount > 0) {
			preview = "[" + tmessage.giftname + "]";
		} else if (tmessage.msg.trim().length() > 0) {
			if (tmessage.msg.startsWith("ve:") && tmessage.msg.endsWith(":ev")) {
				preview = "[表情]";
			} else {
				preview = tmessage.msg;
			}
			
		}
		return preview;
	}
	
	
	public static String extractDigits(String src) {
		// Removes every non-digit, e.g. "a1-b2" gives "12".
		String regEx = "[^0-9]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(src);
		return m.replaceAll("").trim();
	}
	
	public static String appendSuffixToFileName(String name, int width, int height) {
		String fileName = name;
		final int index = name.lastIndexOf(".");
		// Inserts nonzero sizes before the last dot: "pic.jpg" with 200 and 0 gives "pic_200.jpg",
		// with 0 and 100 gives "pic_100.jpg", with both gives "pic_200_100.jpg"; both zero returns
		// the name unchanged. Whenever a size is nonzero the name must contain a dot, since
		// substring(0, -1) throws.
		if (width != 0 || height != 0) {
			if(width == 0) {
				fileName = fileName.substring(0, index) + "_" + height 
						+ fileName.substring(index, fileName.length());
			} else if (height == 0) {
				fileName = fileName.substring(0, index) + "_" + width 
						+ fileName.substring(index, fileName.length());
			} else {

				fileName = fileName.substring(0, index) + "_" + width 
					+ "_" + height
					+ fileName.substring(index, fileName.length());
			}
		}

		return fileName;
	}
	
	/**
	 * 大于4位数，转“万”
	 */
	public static String formatCountWan(String count) {
		String countWan = null;
		// Keeps one decimal by truncation, not rounding: "123456" gives "12" + "." + "3" + "万" =
		// "12.3万", and "1234567890" gives "12.3亿". An empty string returns null; input is expected
		// to be digits only.
		int countLength = count.length();
		if (countLength > 0) {
			if (countLength < 5) {
				countWan = count;
			} else if (countLength >= 5 && countLength < 9) {
				countWan = count.substring(0, countLength - 4) + "." + count.substring(countLength - 4, countLength - 3) + "万";
			} else if (countLength >= 9){
				countWan = count.substring(0, countLength - 8) + "." + count.substring(countLength - 8, countLength - 7) + "亿";
			}else {
				countWan = null;
			}
		} 
		return countWan;
	} 
	
	/**
	 * 大于4位数，最大只到99.9万+
	 */
	public static String formatCountWanPlus(String count) {
		String countWan = null;
		// Like formatCountWan but capped: five or six digits give e.g. "12.3万+" for "123456", and
		// seven or more digits always give "99.9万+".
		int countLength = count.length();
		if (countLength > 0) {
			if (countLength < 5) {
				countWan = count;
			} else if (countLength >= 5 && countLength < 7) {
				countWan = count.substring(0, countLength - 4) + "." + count.substring(countLength - 4, countLength - 3) + "万+";
			} else if (countLength >= 7){
				countWan = "99.9万+";
			}else {
				countWan = null;
			}
		} 
		return countWan;
	}
	
	
	
	//设置话题span
	public static SpannableString buildTopicSpan(Context ctx, int style, int fmid, String link, String text) {
		LinkClickSpan clickSpan = null;
		SpannableString ss = null;
		CategoryClickListener clickListener = new CategoryClickListener(style, ctx, fmid, text);
		String prefix = "#";
		String tail = "# ";
		// Displays "#text# " followed by link; the click and golden color spans cover only
		// "#text#", text.length() + 2 characters, e.g. 5 for "abc".
		ss = new SpannableString(prefix + text + tail + link);
		clickSpan = new LinkClickSpan(clickListener);
		ss.setSpan(clickSpan, 0, text.length()+2, 33);
		ss.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(R.color.golden_color)), 0, text.length()+2, 33);
		return ss;
	}
	
	public static void setLeftDrawable(Context ctx, int resId, TextView tv) {
		// resId 0 clears all four compound drawables, not only the left one.
		if (resId == 0) {
			tv.setCompoundDrawables(null, null, null, null);
		} else {
			Drawable iconDrawable = ctx.getResources().getDrawable(resId);
			// setCompoundDrawables draws with the bounds already on the drawable, so they are set
			// to its minimum size first.
			iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
			tv.setCompoundDrawables(iconDrawable, null, null, null);
		}
	}
	
	public static void setRightDrawable(Context ctx, int resId, TextView tv) {
		if (resId == 0) {
			tv.setCompoundDrawables(null, null, null, null);
		} else {
			Drawable iconDrawable = ctx.getResources().getDrawable(resId);
			iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
			tv.setCompoundDrawables(null, null, iconDrawable, null);
		}
	}
	
	public static void openChannel(Context ctx, int fmid) {
		Intent intent = new Intent(ctx, ChannelSingleActivity.class);
		// The target screen reads the channel id under "extra_fmid".
		intent.putExtra("extra_fmid", fmid);
		ctx.startActivity(intent);
	}
	
	public static void openUserCenter(Context ctx, int uid) {
		Intent intent = new Intent(ctx, UsercenterActivity.class);
		// The target screen reads the user id under "user_id".
		intent.putExtra("user_id", uid);
		ctx.startActivity(intent);
	}
	
	public static boolean isLowBitSet(int seq) {
		// true for odd values, negative odd ones included, since two's complement keeps the low
		// bit set.
		return (seq & 1) != 0;
	}

	public static int dip2px(float dp, Context ctx) {
		return dpToPx(dp, ctx);
	}

	public static int dipToPx(float dp, Context ctx) {
		return dpToPx(dp, ctx);
	}

	/** The decode width the image lists ask for, from the screen width. */
	public static int getImageWidth(int widthPixels, Context ctx) {
		return widthPixels;
	}

	public static int convertSize(int widthPixels, Context ctx) {
		return getImageWidth(widthPixels, ctx);
	}

	public static void showMessage(Context context, String text) {
		showToast(context, text);
	}

	/** Channel names follow the nickname rule. */
	public static boolean isValidName(String name) {
		return isValidNickname(name);
	}

	/** Length with a CJK character counting 2 (see getDisplayWidth). */
	public static int getCharLength(String text) {
		return getDisplayWidth(text);
	}

	public static String formatSize(long size) {
		return formatFileSize(size);
	}

	public static String colorize(String color, String text) {
		return wrapColorFont(color, text);
	}

	public static String toColoredHtml(String color, int size, String text) {
		return wrapSizedColorFont(color, size, text);
	}

	public static String formatFont(String color, int size, String text) {
		return wrapSizedColorFont(color, size, text);
	}

	/** The chat thread with this user. */
	public static String getThreadId(int otherId) {
		return getChatKeyForUser(otherId);
	}

	/**
	 * Tagged overload; same as calling logWithTag.
	 */
	public static void log(String tag, String msg) {
		logWithTag(tag, msg);
	}

	/** Width in pixels of the relative date shown for this "yyyy-MM-dd HH:mm:ss" time. */
	public static int measureDateWidth(String dateString, int textSize) {
		// The date is formatted first by formatRelativeDateString, so a null or bad date measures
		// the label for the current time.
		return measureTextWidth(formatRelativeDateString(dateString), textSize);
	}

	/** "yyyy-MM-dd HH:mm:ss" as a relative time ("刚刚", ...). */
	public static String formatTime(String dateString) {
		return formatRelativeDateString(dateString);
	}
}
