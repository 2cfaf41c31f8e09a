/*
 * Works out once which vendor ROM the device runs and caches the answer in two static fields that
 * every query shares. matchesRomType reads a fixed series of system properties through
 * readSystemProperty, then falls back to Build.DISPLAY and finally Build.MANUFACTURER. It compares
 * the cached type with the key it is given. The isX helpers and getRomValue all reach
 * matchesRomType, so whichever is called first runs the detection and later calls reuse the cached
 * answer.
 */
package com.test.rommatch.util;

import android.os.Build;
import android.text.TextUtils;

import com.eltaria.callshow.StringDecryptor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomDetector {
	public static final String HUAWEI_KEY = StringDecryptor.decrypt("");
	public static final String MIUI_KEY = StringDecryptor.decrypt("");
	public static final String DISPLAY_KEY = StringDecryptor.decrypt("");
	public static final String VIVO_KEY = StringDecryptor.decrypt("");
	public static final String OPPO_KEY = StringDecryptor.decrypt("");
	public static final String FLYME_KEY = StringDecryptor.decrypt("");

	static {
		StringDecryptor.decrypt("");
	}

	private static final String emuiProp = StringDecryptor.decrypt("");
	private static final String miuiProp = StringDecryptor.decrypt("");
	private static final String vivoProp = StringDecryptor.decrypt("");
	private static final String oppoProp = StringDecryptor.decrypt("");
	private static final String flymeProp = StringDecryptor.decrypt("");
	/**
	 * Stays null until the first detection; once set, matchesRomType never probes again and only
	 * compares.
	 */
	private static String romType;
	/**
	 * The text that identified the ROM: a property value, the display string, or the value set in
	 * the manufacturer fallback.
	 */
	private static String romValue;

	public static boolean isHuawei() {

		return matchesRomType(HUAWEI_KEY);
	}

	public static boolean isHuaweiOreo() {
		return StringDecryptor.decrypt("").equals(getRomValue()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
	}

	public static boolean isHuaweiQ() {
		return StringDecryptor.decrypt("").equals(getRomValue()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
	}

	public static boolean isFlyme() {
		return matchesRomType(FLYME_KEY);
	}

	public static boolean isVivo() {
		return matchesRomType(VIVO_KEY);
	}

	public static boolean isMiui() {
		return matchesRomType(MIUI_KEY);
	}

	public static String getRomValue() {
		// A null value means detection has not run yet, so a lookup is forced here.
		if (romValue == null) {
			// The key is passed only to trigger detection, and the boolean result is ignored.
			matchesRomType("");
		}
		return romValue;
	}

	// Detects the ROM on the first call and caches its type and value.
	public static boolean matchesRomType(String key) {
		if (romType != null) {
			return romType.equals(key);
		} else {
			// The probe order decides the type. The first property that returns a non-empty value
			// wins, so a device exposing several is classed by the earliest in this chain.
			romValue = readSystemProperty(emuiProp);
			if (!TextUtils.isEmpty(romValue)){
				romType = HUAWEI_KEY;
			}else {
				romValue = readSystemProperty(miuiProp);
				if (!TextUtils.isEmpty(romValue)){
					romType = MIUI_KEY;
				}else {
					romValue = readSystemProperty(vivoProp);
					if (!TextUtils.isEmpty(romValue)){
						romType = VIVO_KEY;
					}else {
						romValue = readSystemProperty(flymeProp);
						if(!TextUtils.isEmpty(romValue)){
							romType = FLYME_KEY;
						}else {
							romValue = readSystemProperty(oppoProp);
							if (!TextUtils.isEmpty(romValue)){
								romType = OPPO_KEY;
							}else {
								// When no property matches, the build display string is uppercased
								// and searched for DISPLAY_KEY as a substring.
								romValue = Build.DISPLAY;
								if(romValue.toUpperCase().contains(DISPLAY_KEY)) {
									romType = DISPLAY_KEY;
								}else {
									romValue = StringDecryptor.decrypt("");
									// In the last fallback the type is the uppercased manufacturer
									// name, so later key comparisons match against that name
									// instead.
									romType = Build.MANUFACTURER.toUpperCase();
								}
							}
						}
					}
				}
			}
			// Every branch above assigns romType, so it is non-null here.
			return romType.equals(key);
		}
	}

	// Runs a command for the given key and returns the first output line, or null on failure.
	public static String readSystemProperty(String key) {
		// Only the first output line is read. An IOException is swallowed and turns into a null
		// return, which TextUtils.isEmpty in the caller treats like an absent property.
		BufferedReader br = null;
		try {
			Process process = Runtime.getRuntime()
					.exec(StringDecryptor.decrypt("") + key);
			br = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
			String output = br.readLine();
			// The reader is closed here and again in finally; the second close covers the path
			// where readLine throws.
			br.close();
			return output;
		} catch (IOException ex) {
		} finally {
			try {
				if (br != null) {
					br.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}



}
