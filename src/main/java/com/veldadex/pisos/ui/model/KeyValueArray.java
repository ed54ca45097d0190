package com.veldadex.pisos.ui.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Ordered key/value list (codes to names) read from the catalogue resources. Entries keep their
 * insertion order; generateKeyIndex fixes the position of every key, which spinners and lists use
 * to go from a row position to its key and back.
 */
public class KeyValueArray extends LinkedHashMap<String, String> implements Serializable {

	private static final long serialVersionUID = 1L;

	private ArrayList<String> keyIndex = new ArrayList<String>();

	/**
	 * Records the current order of the keys. Entries put or removed afterwards are not seen by
	 * getKeyByIndex and getPositionByKey until this runs again.
	 */
	public void generateKeyIndex() {
		keyIndex = new ArrayList<String>(keySet());
	}

	/**
	 * The key at position, or null when position is outside the index.
	 */
	public String getKeyByIndex(int position) {
		if (position < 0 || position >= keyIndex.size()) return null;
		return keyIndex.get(position);
	}

	/**
	 * The position of key in the index, or -1 when the key is not in it.
	 */
	public int getPositionByKey(String key) {
		return keyIndex.indexOf(key);
	}

	@Override
	public Object clone() {
		KeyValueArray copy = (KeyValueArray) super.clone();
		copy.keyIndex = new ArrayList<String>(keyIndex);
		return copy;
	}
}
