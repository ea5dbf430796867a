/*
 * Maps the letters of an alphabet string to rows of a cursor sorted by one column, for a
 * fast-scroll list. The constructor makes one single-character section per letter and registers
 * itself on the cursor. getPositionForSection binary-searches that column for the first row whose
 * first character matches a letter, and caches the row per letter. getSectionForPosition goes the
 * other way with a linear scan. onChanged and onInvalidated clear the cache whenever the cursor's
 * data changes, and both lookups restore the cursor position they moved.
 */
package com.zenvivel.venus.utli;

import android.database.Cursor;
import android.database.DataSetObserver;
import android.util.SparseIntArray;
import android.widget.SectionIndexer;

import java.text.Collator;

/** 字母列表索引部分 */
public class AlphabetIndexer extends DataSetObserver implements SectionIndexer {

	protected Cursor cursor;
	protected CharSequence alphabet;
	protected int column;
	private int alphabetLength;
	private SparseIntArray positionCache;
	private String[] sections;
	private Collator collator;
	private int sectionOffset;

	/**
	 *构造子函数，需要传入一个Cursor 在这个Cursor中存储着数据 好让程序找到相应的位置
	 */
	public AlphabetIndexer(Cursor cursor, int column,
			CharSequence alphabet_content) {
		this.cursor = cursor;

		this.column = column;
		alphabet = alphabet_content;
		// 获取字母表中有多少个字符
		alphabetLength = alphabet_content.length();
		// 构造sections数组
		sections = new String[alphabetLength];
		for (int i = 0; i < alphabetLength; i++) {
			sections[i] = Character.toString(alphabet.charAt(i));

		}
		positionCache = new SparseIntArray(alphabetLength);
		if (cursor != null) {
			cursor.registerDataSetObserver(this);
		}

		collator = Collator.getInstance();
		// PRIMARY strength makes comparisons ignore case and accents, so "a" and "A" fall into the
		// same section.
		collator.setStrength(Collator.PRIMARY);
	}

	@Override
	public Object[] getSections() {
		return sections;
	}

	/**
	 *自定义的比较方法 作用主要是用来比较区域项和要搜索的信息的关系
	 * @param virtualSection : 在Cursor中移动时读取到的某一个Item上的对应相应字段的值
	 * @param targetSection : 传递过来的带比较字符串 只能是字母表中的某个字符
	 */
	protected int compareSections(String virtualSection, String targetSection) {
		// An empty value compares as a space, and any other value only by its first character, so
		// "Banana" against "B" gives 0.
		if (virtualSection.length() == 0) {
			virtualSection = " ";
		} else {
			virtualSection = virtualSection.substring(0, 1);
		}
		return collator.compare(virtualSection, targetSection);
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		int start = 0;
		SparseIntArray positions = positionCache;
		Cursor newCursor = cursor;
		// Section 0, a negative index, a null cursor or a null alphabet all map to row 0 without
		// touching the cache.
		if (newCursor == null || alphabet == null || sectionIndex <= 0) {
			return start;
		}

		int end;
		if (sectionIndex >= alphabetLength) {
			sectionIndex = alphabetLength - 1;// if sectionIndex overflowed
												// alphabet length, take last
												// character
		}

		int origCursorPos = newCursor.getPosition();// 为了能够使用cursor.getString(column)
													// 先要保存当前的位置
		int count = newCursor.getCount();// 获得游标所有
		char searchChar = alphabet.charAt(sectionIndex);// 获得关键字符
		String sectionLetter = Character.toString(searchChar);
		// Integer.MIN_VALUE marks a letter with no cache entry. A non-negative entry is returned
		// at once, and a negative one is negated to give the exclusive upper bound.
		int prevLetterPos = positions.get(searchChar, Integer.MIN_VALUE);

		if (Integer.MIN_VALUE != prevLetterPos) {// 关键字在positionCache中找到了
			if (prevLetterPos >= 0) {// 关键字在positionCache中是肯定匹配的
				return prevLetterPos;
			} else {// 当关键字在positionCache中最后又是为负时，确定接下来搜索的范围！
				end = -prevLetterPos;
			}
		} else {
			end = count;
		}

		// The previous letter's cached row raises the lower bound, since this letter's rows sort
		// after it; e.g. if "B" was found at row 12, the search for "C" starts at 12.
		if (sectionIndex > 0) {
			char prevLetter = alphabet.charAt(sectionIndex - 1);
			prevLetterPos = positions.get(prevLetter, Integer.MIN_VALUE);
			if (prevLetterPos != Integer.MIN_VALUE) {
				// 通过这个方式确定了搜索开始的起点
				start = Math.abs(prevLetterPos);
			}
		}

		// Binary search over [start, end): a row that sorts before the letter moves start past it,
		// and a row at or after it moves end down. pos ends on the first matching row or on the
		// insertion point, and a row with a null value is skipped by stepping pos back.
		int pos = (start + end) / 2;
		// Do binary search	接下为折半查找
		while (pos < end) {
			cursor.moveToPosition(pos);
			String curName = cursor.getString(column);
			if (curName == null) {
				if (pos == 0) {
					break;
				} else {
					pos--;
					continue;
				}
			}

			int diff = compareSections(curName, sectionLetter);

			if (diff != 0) {
				if (diff < 0) {
					start = pos + 1;
					// The letter sorts after every row, so the result is count.
					if (start >= count) {
						pos = count;
						break;
					}

				} else {
					end = pos;
				}

			} else {
				if (start == pos) {
					break;
				} else {
					end = pos;
				}

			}
			pos = (start + end) / 2;
		}

		// From index 27 onward the search result is replaced by the offset set through
		// setSectionOffset.
		if (sectionIndex >= 27) {
			pos = sectionOffset;
		}

		positions.put(searchChar, pos);// 保存到positionCache中去

		newCursor.moveToPosition(origCursorPos);

		return pos;
	}

	public void setSectionOffset(int sectionOffset) {
		this.sectionOffset = sectionOffset;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the first letter that matches the row's first character; a null value, or one
		// that matches no letter, gives section 0.
		int curPos = cursor.getPosition();
		cursor.moveToPosition(position);
		String curLetter = cursor.getString(column);
		int letterPos = 0;
		for (int i = 0; i < alphabetLength; i++) {
			String l = Character.toString(alphabet.charAt(i));
			if (curLetter != null && compareSections(curLetter, l) == 0) {
				letterPos = i;
				break;
			}
		}
		cursor.moveToPosition(curPos);
		return letterPos;
	}

	@Override
	public void onChanged() {
		super.onChanged();
		positionCache.clear();
	}

	@Override
	public void onInvalidated() {
		super.onInvalidated();
		positionCache.clear();
	}

}
