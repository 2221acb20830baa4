/*
 * Converts between millisecond counts and clock-style text, and limits a Swing text field to the
 * characters such text uses. The two static conversions keep no state. The nested filter, once
 * built with a field, runs on every insert and replace in that field's document.
 */
package LiveShowObjectPackage;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

/**
 * Times as text: "hh:mm:ss.mmm", e.g. 83456 ms is "00:01:23.456". Negative times get a leading
 * "-".
 */
public class TimeString
{
	// **********************************************************************************************************************
	// class - methods
	// **********************************************************************************************************************
	public static String getTimeStringFromMillis(long p_Milliseconds)
	{
		StringBuilder stringBuilder = new StringBuilder();
		long longMillis = p_Milliseconds;
		if(longMillis < 0)
		{
			stringBuilder.append("-");
			longMillis = -longMillis;
		}
		// Hours are not wrapped, so 360000000 ms gives "100:00:00.000", with more than two hour
		// digits.
		long longHours = longMillis / 3600000;
		long longMinutes = (longMillis / 60000) % 60;
		long longSeconds = (longMillis / 1000) % 60;
		long longRest = longMillis % 1000;
		stringBuilder.append(String.format("%02d:%02d:%02d.%03d", longHours, longMinutes, longSeconds, longRest));
		return stringBuilder.toString();
	}

	/**
	 * Reads "h:m:s.mmm", "h:m:s:mmm", "m:s.mmm", "s.mmm" or "s". Missing parts count as 0, unreadable text as 0.
	 * The fraction is read as part of a second: ".5" is 500 ms.
	 */
	public static long getMillisFromTimeString(String p_TimeString)
	{
		if(p_TimeString == null) return 0;
		String stringTime = p_TimeString.trim();
		if(stringTime.length() == 0) return 0;

		boolean boolNegative = false;
		// The sign is removed first and applied at the very end, so "-1.5" is read as 1500 and
		// returned as -1500.
		if(stringTime.startsWith("-"))
		{
			boolNegative = true;
			stringTime = stringTime.substring(1);
		}

		long longMillis = 0;
		try
		{
			String stringFraction = "";
			int intPoint = stringTime.indexOf('.');
			if(intPoint >= 0)
			{
				stringFraction = stringTime.substring(intPoint + 1);
				stringTime = stringTime.substring(0, intPoint);
			}
			// The limit -1 keeps trailing empty parts, so "1:" has two parts and is read as 60
			// seconds.
			String[] stringParts = stringTime.split(":", -1);
			// "hh:mm:ss:mmm", the form the program settings ask for: the fourth part is the milliseconds
			if(stringParts.length == 4 && stringFraction.length() == 0)
			{
				// The part is left-padded to three digits, so "hh:mm:ss:5" means 5 ms, unlike
				// ".5", which means 500 ms.
				stringFraction = ("000" + stringParts[3].trim()).substring(stringParts[3].trim().length());
				stringParts = new String[] {stringParts[0], stringParts[1], stringParts[2]};
			}
			long longSeconds = 0;
			for(int intPart = 0; intPart < stringParts.length; intPart++)
			{
				String stringPart = stringParts[intPart].trim();
				long longValue = 0;
				if(stringPart.length() > 0) longValue = Long.parseLong(stringPart);
				// Each part shifts the earlier ones by one base-60 place: "1:2:3" gives
				// ((1*60)+2)*60+3 = 3723 seconds.
				longSeconds = longSeconds * 60 + longValue;
			}// for
			longMillis = longSeconds * 1000;
			if(stringFraction.length() > 0)
			{
				// only the first three digits count
				String stringDigits = (stringFraction + "000").substring(0, 3);
				longMillis += Long.parseLong(stringDigits);
			}
		}// try
		catch(NumberFormatException e)
		{
			// Any non-numeric part, such as "1:x", makes the whole result 0, even when the text
			// had a sign.
			return 0;
		}
		if(boolNegative) longMillis = -longMillis;
		return longMillis;
	}

	// **********************************************************************************************************************
	// external - classes
	// **********************************************************************************************************************
	/**
	 * Lets a text field take only digits, ':' and '.'; it installs itself on the field.
	 */
	public static class DocumentFilter_TimeString extends DocumentFilter
	{
		public DocumentFilter_TimeString(JTextComponent p_JTextComponent)
		{
			// Without a component, no filter is installed.
			if(p_JTextComponent == null) return;
			// Only an AbstractDocument accepts a DocumentFilter; any other document is left
			// without one.
			if(p_JTextComponent.getDocument() instanceof AbstractDocument)
			{
				((AbstractDocument)p_JTextComponent.getDocument()).setDocumentFilter(this);
			}
		}

		private static String filter(String p_String)
		{
			// Null is passed on unchanged to the default insert or replace.
			if(p_String == null) return null;
			StringBuilder stringBuilder = new StringBuilder();
			for(int intChar = 0; intChar < p_String.length(); intChar++)
			{
				char charValue = p_String.charAt(intChar);
				// Besides digits, ':' and '.', the minus sign is also kept, so negative times can
				// be typed.
				if(Character.isDigit(charValue) || charValue == ':' || charValue == '.' || charValue == '-')
				{
					stringBuilder.append(charValue);
				}
			}// for
			return stringBuilder.toString();
		}

		@Override
		public void insertString(FilterBypass p_FilterBypass, int p_Offset, String p_String, AttributeSet p_AttributeSet) throws BadLocationException
		{
			// Typed or pasted text is stripped before insertion, so pasting "1m 2s" inserts "12".
			super.insertString(p_FilterBypass, p_Offset, filter(p_String), p_AttributeSet);
		}

		@Override
		public void replace(FilterBypass p_FilterBypass, int p_Offset, int p_Length, String p_String, AttributeSet p_AttributeSet) throws BadLocationException
		{
			// Replacing a selection uses the same filtering, so a paste over a selection follows
			// the same rule.
			super.replace(p_FilterBypass, p_Offset, p_Length, filter(p_String), p_AttributeSet);
		}
	}
}
