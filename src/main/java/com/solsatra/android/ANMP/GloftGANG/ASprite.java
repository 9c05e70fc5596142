package com.solsatra.android.ANMP.GloftGANG;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.Vector;

/**
 * The installer's sprite: frames listed as text, image as PNG. The other variants' ASprite
 * extends it.
 */
public class ASprite {

	// PaintFrame clips to the setClip rectangle only while overrideClip is false.
	public static boolean overrideClip = true;
	private static Rect mClip = new Rect();

	// Part of the text that the draws show; -1, -1 shows all of it.
	private static int mSubStart = -1;
	private static int mSubEnd = -1;

	private Bitmap mImage;
	// Per frame: x, y, w, h in the image, then the offset ox, oy at which it is drawn.
	private int[][] mFrames;
	// Start and end index of each line made by WrapText.
	private Vector<int[]> mLines = new Vector<int[]>();

	/**
	 * The raw resource rawId holds one line "x y w h ox oy" per frame; rawId + 1 (its _01
	 * resource) is the PNG image. A font's frame 0 is its character cell.
	 */
	public void Load(int rawId) {
		Load(rawId, InstallerView.mContext);
	}

	/**
	 * Load through the given context: each variant's ASprite hands in its own InstallerView's.
	 */
	protected void Load(int rawId, Context context) {
		String[] lines = new String(GLResLoader.getRawResource(rawId,
				context)).trim().split("\n");
		mFrames = new int[lines.length][6];
		for (int i = 0; i < lines.length; i++) {
			String[] values = lines[i].trim().split("\\s+");
			for (int j = 0; j < 6; j++) {
				mFrames[i][j] = Integer.parseInt(values[j]);
			}
		}
		byte[] png = GLResLoader.getRawResource(rawId + 1, context);
		mImage = BitmapFactory.decodeByteArray(png, 0, png.length);
	}

	public int GetFrameWidth(int frame) {
		return mFrames[frame][2];
	}

	public int GetFrameHeight(int frame) {
		return mFrames[frame][3];
	}

	/**
	 * rect gets x, y, width and height of the frame drawn at (x, y). flags, p1 and p2 are not
	 * used.
	 */
	public void GetFrameRect(int[] rect, int frame, int x, int y, int flags,
			int p1, int p2) {
		rect[0] = x + mFrames[frame][4];
		rect[1] = y + mFrames[frame][5];
		rect[2] = mFrames[frame][2];
		rect[3] = mFrames[frame][3];
	}

	/**
	 * flags, p1 and p2 are not used.
	 */
	public void PaintFrame(Canvas canvas, int frame, int x, int y, int flags,
			int p1, int p2, Paint paint) {
		int[] f = mFrames[frame];
		Rect src = new Rect(f[0], f[1], f[0] + f[2], f[1] + f[3]);
		Rect dst = new Rect(x + f[4], y + f[5], x + f[4] + f[2], y + f[5] + f[3]);
		if (!overrideClip) {
			canvas.save();
			canvas.clipRect(mClip);
		}
		canvas.drawBitmap(mImage, src, dst, paint);
		if (!overrideClip) {
			canvas.restore();
		}
	}

	public static void setClip(int x, int y, int w, int h) {
		mClip.set(x, y, x + w, y + h);
	}

	public static void SetSubString(int start, int end) {
		mSubStart = start;
		mSubEnd = end;
	}

	/**
	 * Breaks the first length chars of text into lines no wider than width: at the last space
	 * that fits, else (a long word, or text without spaces) at the last char that fits, and at
	 * each '\n'.
	 */
	public void WrapText(String text, int length, int width) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.SERIF);
		paint.setTextSize(mFrames[0][3]);
		mLines.clear();
		length = Math.min(length, text.length());
		int start = 0;
		while (start < length) {
			int i = start;
			int space = -1;
			while (i < length && text.charAt(i) != '\n') {
				if (text.charAt(i) == ' ')
					space = i;
				if (paint.measureText(text, start, i + 1) > width)
					break;
				i++;
			}
			int end;
			int next;
			if (i == length || text.charAt(i) == '\n') {
				end = i;
				next = i + 1;
			} else if (space > start) {
				end = space;
				next = space + 1;
			} else {
				end = Math.max(i, start + 1);
				// Japanese: no line starts with a closing mark nor ends with an opening one.
				while (end - 1 > start
						&& ("、。」』）！？ー".indexOf(text.charAt(end)) >= 0
						|| "「『（".indexOf(text.charAt(end - 1)) >= 0))
					end--;
				next = end;
			}
			mLines.add(new int[] { start, end });
			start = next;
			while (start < length && text.charAt(start) == ' ')
				start++;
		}
	}

	/**
	 * Draws lines firstLine to lastLine (-1: to the end) of the last WrapText, one cell height
	 * plus lineSpacing apart.
	 */
	public void DrawWrap(Canvas canvas, String text, int x, int y, int firstLine,
			int lastLine, int anchor, int lineSpacing, Paint paint) {
		if (text == null)
			return;
		if (lastLine < 0 || lastLine >= mLines.size())
			lastLine = mLines.size() - 1;
		setTextPaint(paint);
		int lineHeight = mFrames[0][3] + lineSpacing;
		if ((anchor & 2) != 0)
			y -= (lastLine - firstLine + 1) * lineHeight / 2;
		for (int i = firstLine; i <= lastLine; i++) {
			int[] line = mLines.get(i);
			drawLine(canvas, subString(text, line[0], line[1]), x,
					y + (i - firstLine) * lineHeight, anchor, paint);
		}
	}

	/**
	 * Anchor 1 centres x, 2 centres y, 3 both; 0 makes (x, y) the top left.
	 */
	public void DrawString(Canvas canvas, String text, int x, int y, int anchor,
			Paint paint) {
		if (text == null)
			return;
		setTextPaint(paint);
		if ((anchor & 2) != 0)
			y -= mFrames[0][3] / 2;
		drawLine(canvas, subString(text, 0, text.length()), x, y, anchor, paint);
	}

	public void FreeAll() {
		if (mImage != null) {
			mImage.recycle();
			mImage = null;
		}
		mFrames = null;
		mLines.clear();
	}

	private void setTextPaint(Paint paint) {
		paint.setTextSize(mFrames[0][3]);
		paint.setColor(0xFF000000);
	}

	/**
	 * The chars start to end of text that SetSubString leaves shown.
	 */
	private static String subString(String text, int start, int end) {
		if (mSubStart >= 0) {
			start = Math.max(start, mSubStart);
			end = Math.min(end, mSubEnd);
		}
		return start < end ? text.substring(start, end) : "";
	}

	/**
	 * Draws one line in a cell-high box whose top is y, centred vertically in it.
	 */
	private void drawLine(Canvas canvas, String line, int x, int y, int anchor,
			Paint paint) {
		if ((anchor & 1) != 0)
			x -= (int) paint.measureText(line) / 2;
		canvas.drawText(line, x, y + (mFrames[0][3] - paint.ascent() - paint.descent()) / 2,
				paint);
	}
}
