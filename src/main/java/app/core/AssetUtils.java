/*
 * Static helpers that read files from the app's assets, either as a raw stream or as one
 * concatenated string.
 */
package app.core;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetUtils {
	
	/**
	 * Returns null when the asset cannot be opened, and the caller is responsible for closing the
	 * returned stream.
	 */
	public static InputStream openAsset(Context context, String fileName) {
		InputStream is = null;
		try {
			is = context.getResources().getAssets().open(fileName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return is;
	}

	public static String readAssetText(Context context, String fileName) {
		String result = "";
		try (InputStreamReader inputReader = new InputStreamReader(context
					.getResources().getAssets().open(fileName));
				BufferedReader bufReader = new BufferedReader(inputReader)) {
			String line = "";
			// Line terminators are dropped, so the lines "a" and "b" become "ab".
			while ((line = bufReader.readLine()) != null)
				result += line;
		}

		catch (Exception e) {
			e.printStackTrace();
			result = "";
		}
		return result;
	}
}
