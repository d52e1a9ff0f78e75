/*
 * Callback taking a photo's item id to open its detail screen.
 */
package com.calvibex.floresconfrasesdeamor;

public interface PhotoClickListener {
	void openPhotoDetail(int itemId);
}
