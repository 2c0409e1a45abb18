package com.quaravia.utils;

import java.util.Locale;

public class MoneyFormat {
	/** Two decimals: 1234.5 gives "1234.50". */
	public static String formatAmount(double amount) {
		// Locale.US fixes the decimal separator as "." whatever the device's locale is.
		return String.format(Locale.US, "%.2f", amount);
	}
}
