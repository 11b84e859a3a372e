package com.qualerix.daroodsharif;

/**
 * One list row: a placeholder icon, a name and the url of its image ("" when there is none).
 */
public class SingleItem {
	/**
	 * A drawable resource id, shown until the url's image loads.
	 */
	int icon;
	String name;
	String url;

	public SingleItem(int icon, String name, String url) {
		this.icon = icon;
		this.name = name;
		this.url = url;
	}
}
