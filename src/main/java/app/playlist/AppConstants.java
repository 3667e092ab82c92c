/*
 * Holds the DEFAULT_VALUE constant of 0; the static block builds lists of short code strings
 * without storing them.
 */
package app.playlist;

import java.util.ArrayList;
import java.util.Arrays;

public class AppConstants {

	public static final int DEFAULT_VALUE = 0;

	static {
		new ArrayList<>();
		new ArrayList<>(Arrays.asList("T", "A"));
		new ArrayList<>(Arrays.asList("T", "A"));
		new ArrayList<>(Arrays.asList("T", "A", "M", "H", "K", "CL", "HI"));
	}
}
